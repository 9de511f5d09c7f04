/*
 * Abstract base for the placement_support_description layout that exposes its RecyclerView and
 * supplies static factories. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class PlacementSupportDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView placementSupportRv;

  protected PlacementSupportDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView placementSupportRv) {
    super(_bindingComponent, _root, _localFieldCount);
    // placementSupportRv is final and set only here, so a subclass must find the view before
    // calling this constructor.
    this.placementSupportRv = placementSupportRv;
  }

  @NonNull
  public static PlacementSupportDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlacementSupportDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, and a null root is allowed.
    return ViewDataBinding.<PlacementSupportDescriptionBinding>inflateInternal(inflater, R.layout.placement_support_description, root, attachToRoot, component);
  }

  @NonNull
  public static PlacementSupportDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlacementSupportDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is not attached to any container.
    return ViewDataBinding.<PlacementSupportDescriptionBinding>inflateInternal(inflater, R.layout.placement_support_description, null, false, component);
  }

  public static PlacementSupportDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlacementSupportDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for view being a PlacementSupportDescriptionBinding for
    // this layout id.
    return (PlacementSupportDescriptionBinding) bind(component, view, R.layout.placement_support_description);
  }
}
