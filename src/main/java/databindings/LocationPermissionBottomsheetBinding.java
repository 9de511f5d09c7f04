/*
 * Gives typed access to the two MaterialButtons of the location_permission_bottomsheet layout,
 * allowCta and closeButton, and creates the binding by inflating that layout or by attaching to a
 * view inflated from it. Every overload that lacks a component argument supplies DataBindingUtil's
 * default component and calls the overload taking one, which passes the layout id to
 * ViewDataBinding.
 */
package databindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class LocationPermissionBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton allowCta;

  @NonNull
  public final MaterialButton closeButton;

  /**
   * Protected so the binding is only created once both buttons have been found; the forwarded
   * local field count sets how many observed fields the base tracks.
   */
  protected LocationPermissionBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton allowCta, MaterialButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowCta = allowCta;
    this.closeButton = closeButton;
  }

  @NonNull
  public static LocationPermissionBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationPermissionBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the inflated view to root directly; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LocationPermissionBottomsheetBinding>inflateInternal(inflater, R.layout.location_permission_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static LocationPermissionBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationPermissionBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated with no parent, so the returned root is attached by the caller.
    return ViewDataBinding.<LocationPermissionBottomsheetBinding>inflateInternal(inflater, R.layout.location_permission_bottomsheet, null, false, component);
  }

  public static LocationPermissionBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationPermissionBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view's binding is of another type.
    return (LocationPermissionBottomsheetBinding) bind(component, view, R.layout.location_permission_bottomsheet);
  }
}
