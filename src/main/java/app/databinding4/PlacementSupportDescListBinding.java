/*
 * Exposes the single description text view of the placement support description list layout, plus
 * static factories to inflate it or bind an existing instance. The overloads without a component
 * use DataBindingUtil's default component and delegate to the deprecated overloads. Those call the
 * library's inflateInternal or bind with placement_support_desc_list.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PlacementSupportDescListBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTv;

  /**
   * The description view is stored once as a final field; the local field count goes straight to
   * ViewDataBinding.
   */
  protected PlacementSupportDescListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView descriptionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTv = descriptionTv;
  }

  @NonNull
  public static PlacementSupportDescListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlacementSupportDescListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PlacementSupportDescListBinding>inflateInternal(inflater, R.layout.placement_support_desc_list, root, attachToRoot, component);
  }

  @NonNull
  public static PlacementSupportDescListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlacementSupportDescListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the view comes back detached.
    return ViewDataBinding.<PlacementSupportDescListBinding>inflateInternal(inflater, R.layout.placement_support_desc_list, null, false, component);
  }

  public static PlacementSupportDescListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlacementSupportDescListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of placement_support_desc_list, and the result is cast
    // to this type.
    return (PlacementSupportDescListBinding) bind(component, view, R.layout.placement_support_desc_list);
  }
}
