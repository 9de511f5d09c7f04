/*
 * Binding type for the item_view_all_full_width layout, exposing its viewMoreBtn as a final
 * MaterialButton field that a subclass constructor sets. The static inflate and bind overloads
 * create or look up a binding for that layout through ViewDataBinding. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads that
 * take one.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class BottomNavBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton viewMoreBtn;

  protected BottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton viewMoreBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewMoreBtn = viewMoreBtn;
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // its layout parameters.
    return ViewDataBinding.<BottomNavBinding>inflateInternal(inflater, R.layout.item_view_all_full_width, root, attachToRoot, component);
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BottomNavBinding>inflateInternal(inflater, R.layout.item_view_all_full_width, null, false, component);
  }

  public static BottomNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomNavBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under this layout's id and casts it to BottomNavBinding.
    return (BottomNavBinding) bind(component, view, R.layout.item_view_all_full_width);
  }
}
