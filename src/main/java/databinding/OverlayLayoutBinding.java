/*
 * Offers static factories that inflate the overlay_layout layout or attach to a view built from
 * it. The binding exposes no view fields, so callers get only the root through the base class.
 * Each overload missing a component uses DataBindingUtil.getDefaultComponent().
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

public abstract class OverlayLayoutBinding extends ViewDataBinding {
  /**
   * Only forwards to the base class, since there are no views to store.
   */
  protected OverlayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static OverlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot decides whether the overlay joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The fixed layout id means the result always matches overlay_layout.
    return ViewDataBinding.<OverlayLayoutBinding>inflateInternal(inflater, R.layout.overlay_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OverlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns the overlay detached.
    return ViewDataBinding.<OverlayLayoutBinding>inflateInternal(inflater, R.layout.overlay_layout, null, false, component);
  }

  public static OverlayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OverlayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from overlay_layout.
    return (OverlayLayoutBinding) bind(component, view, R.layout.overlay_layout);
  }
}
