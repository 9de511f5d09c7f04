/*
 * Base binding type for the simple_exo_player_fragment layout, holding its placeholder,
 * playerContainer and playerFrame FrameLayouts as final fields that a subclass constructor sets
 * once. The static inflate and bind methods create or attach a binding for that layout through
 * ViewDataBinding. The overloads without a component pass DataBindingUtil's default component on
 * to the deprecated overloads that take one.
 */
package videobinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SimpleExoPlayerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout placeholder;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final FrameLayout playerFrame;

  /**
   * The subclass passes in the views it found by id. _localFieldCount is the number of observed
   * fields the subclass tracks.
   */
  protected SimpleExoPlayerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout placeholder, FrameLayout playerContainer, FrameLayout playerFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholder = placeholder;
    this.playerContainer = playerContainer;
    this.playerFrame = playerFrame;
  }

  @NonNull
  public static SimpleExoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleExoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SimpleExoPlayerFragmentBinding>inflateInternal(inflater, R.layout.simple_exo_player_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleExoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleExoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<SimpleExoPlayerFragmentBinding>inflateInternal(inflater, R.layout.simple_exo_player_fragment, null, false, component);
  }

  public static SimpleExoPlayerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleExoPlayerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under this layout's id and casts the result to this base type.
    return (SimpleExoPlayerFragmentBinding) bind(component, view, R.layout.simple_exo_player_fragment);
  }
}
