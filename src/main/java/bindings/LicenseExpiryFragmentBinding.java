/*
 * Abstract binding for the license-expiry fragment layout. Its single field is the binding of an
 * included layout, through which that layout's own views are reached. The static inflate and bind
 * overloads all end in the base class's inflateInternal or bind with the license_expiry_fragment
 * resource id, passing DataBindingUtil's default component unless one is supplied.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import databindings.LocationPermissionBottomsheetBinding;

public abstract class LicenseExpiryFragmentBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view; it comes from the databindings package, not this one.
   */
  @NonNull
  public final LocationPermissionBottomsheetBinding includedLayout;

  /**
   * The included binding is assigned once, here, by the subclass that maps the layout.
   */
  protected LicenseExpiryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LocationPermissionBottomsheetBinding includedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedLayout = includedLayout;
  }

  @NonNull
  public static LicenseExpiryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the parent may be null, and attachToRoot controls attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LicenseExpiryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The returned binding is cast to this type based on the resource id.
    return ViewDataBinding.<LicenseExpiryFragmentBinding>inflateInternal(inflater, R.layout.license_expiry_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LicenseExpiryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LicenseExpiryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<LicenseExpiryFragmentBinding>inflateInternal(inflater, R.layout.license_expiry_fragment, null, false, component);
  }

  public static LicenseExpiryFragmentBinding bind(@NonNull View view) {
    // Binds a view already inflated from license_expiry_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LicenseExpiryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws if the view's layout maps to another binding class.
    return (LicenseExpiryFragmentBinding) bind(component, view, R.layout.license_expiry_fragment);
  }
}
