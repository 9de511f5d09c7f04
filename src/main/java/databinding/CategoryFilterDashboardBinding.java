/*
 * Declares a binding for the item_category_filter_dashboard layout, exposing a MaterialCardView
 * and a TextView as final fields. The inflate overloads call ViewDataBinding.inflateInternal with
 * that layout id, and the bind overloads call ViewDataBinding.bind with it, so the concrete
 * subclass is resolved from the id. The overloads without a component forward with
 * DataBindingUtil.getDefaultComponent().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.card.MaterialCardView;

public abstract class CategoryFilterDashboardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView x;

  @NonNull
  public final TextView y;

  /**
   * Stores the two views in the order the subclass casts them: the MaterialCardView first, then
   * the TextView.
   */
  protected CategoryFilterDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView x, TextView y) {
    super(_bindingComponent, _root, _localFieldCount);
    this.x = x;
    this.y = y;
  }

  @NonNull
  public static CategoryFilterDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component, then forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryFilterDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id passed here selects which binding subclass is created.
    return ViewDataBinding.<CategoryFilterDashboardBinding>inflateInternal(inflater, R.layout.item_category_filter_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryFilterDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryFilterDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and with attachToRoot false, so attaching is left to the caller.
    return ViewDataBinding.<CategoryFilterDashboardBinding>inflateInternal(inflater, R.layout.item_category_filter_dashboard, null, false, component);
  }

  public static CategoryFilterDashboardBinding bind(@NonNull View view) {
    // Wraps an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryFilterDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only when view is the root of an item_category_filter_dashboard layout.
    return (CategoryFilterDashboardBinding) bind(component, view, R.layout.item_category_filter_dashboard);
  }
}
