/*
 * Binds the item_no_data_component layout without storing any child views, so callers reach only
 * the root, through the ViewDataBinding base. The inflate and bind overloads without a component
 * fill in DataBindingUtil's default component and forward to the ones that take it, and those pass
 * the layout id to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SingleViewBinding extends ViewDataBinding {
  /**
   * No view fields are kept; subclasses only pass the component, the root and the local field
   * count through to the base.
   */
  protected SingleViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SingleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SingleViewBinding>inflateInternal(inflater, R.layout.item_no_data_component, root, attachToRoot, component);
  }

  @NonNull
  public static SingleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached and the
    // caller must attach it.
    return ViewDataBinding.<SingleViewBinding>inflateInternal(inflater, R.layout.item_no_data_component, null, false, component);
  }

  public static SingleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Raises ClassCastException if the binding found for view is not a SingleViewBinding.
    return (SingleViewBinding) bind(component, view, R.layout.item_no_data_component);
  }
}
