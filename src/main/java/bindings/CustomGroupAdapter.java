/*
 * Declares typed access to the close image, dismiss text and YouTubePlayerView of the
 * youtubeplayer_dialog_fragment layout. The class is abstract, so callers get an instance through
 * the static inflate or bind methods. Each of these resolves the layout through ViewDataBinding
 * and casts the result, while a subclass supplies the three views to the protected constructor.
 * The overloads without a component forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent().
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

public abstract class CustomGroupAdapter extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView dismissButton;

  @NonNull
  public final YouTubePlayerView youTubePlayerView;

  /**
   * _localFieldCount goes to the base class as the number of observable fields to track; the three
   * views are stored exactly as passed.
   */
  protected CustomGroupAdapter(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeButton, TextView dismissButton, YouTubePlayerView youTubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.dismissButton = dismissButton;
    this.youTubePlayerView = youTubePlayerView;
  }

  @NonNull
  public static CustomGroupAdapter inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, so both paths share one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomGroupAdapter inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CustomGroupAdapter>inflateInternal(inflater, R.layout.youtubeplayer_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CustomGroupAdapter inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomGroupAdapter inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach mean the root comes back unattached; the caller adds it to a
    // hierarchy itself.
    return ViewDataBinding.<CustomGroupAdapter>inflateInternal(inflater, R.layout.youtubeplayer_dialog_fragment, null, false, component);
  }

  public static CustomGroupAdapter bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomGroupAdapter bind(@NonNull View view, @Nullable Object component) {
    return (CustomGroupAdapter) bind(component, view, R.layout.youtubeplayer_dialog_fragment);
  }
}
