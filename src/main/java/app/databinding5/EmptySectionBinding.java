/*
 * Binds the layout_retry layout and exposes its single retry button. Instances come from inflate,
 * with or without a parent, or from bind on a view already inflated from layout_retry. Every path
 * hands this layout id to the data binding library. The shorter overloads only add the default
 * binding component before delegating.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class EmptySectionBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton retryPlayerBtn;

  /**
   * Only the button is stored. Any other view in the layout must be reached through getRoot.
   */
  protected EmptySectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton retryPlayerBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryPlayerBtn = retryPlayerBtn;
  }

  @NonNull
  public static EmptySectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards parent and attach flag unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptySectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only lends layout params. With true, the view is also added to
    // root.
    return ViewDataBinding.<EmptySectionBinding>inflateInternal(inflater, R.layout.layout_retry, root, attachToRoot, component);
  }

  @NonNull
  public static EmptySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptySectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates the view detached, so the caller must attach it and give it layout params.
    return ViewDataBinding.<EmptySectionBinding>inflateInternal(inflater, R.layout.layout_retry, null, false, component);
  }

  public static EmptySectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptySectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The library uses the layout id to create the right binding for an existing view before the
    // cast.
    return (EmptySectionBinding) bind(component, view, R.layout.layout_retry);
  }
}
