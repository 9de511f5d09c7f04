/*
 * Typed access to the player activity layout, whose single exposed view is a YouTube player view.
 * A subclass supplies that reference through the protected constructor. The inflate and bind
 * overloads follow one pattern: versions without a component pass
 * DataBindingUtil.getDefaultComponent() to deprecated versions. Those versions call
 * ViewDataBinding with the fixed activity_player layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public abstract class ActivityPlayerBinding extends ViewDataBinding {
  /**
   * Typed through the fully qualified player package rather than the imported class of the same
   * simple name, so callers get this exact type.
   */
  @NonNull
  public final com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView youtubePlayer;

  protected ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView youtubePlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.youtubePlayer = youtubePlayer;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot controls whether the inflated player layout is added to root or only sized by
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller must place the returned root view into
    // a hierarchy.
    return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, null, false, component);
  }

  public static ActivityPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Retrieves or creates the binding for a view already inflated from activity_player and casts
    // it to this class.
    return (ActivityPlayerBinding) bind(component, view, R.layout.activity_player);
  }
}
