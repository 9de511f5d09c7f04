/*
 * Base type for the include_view_all_layout binding; it declares no view fields and only offers
 * static factories. The inflate overloads without a component fill in DataBindingUtil's default
 * component and forward to the deprecated overloads, which inflate the layout through
 * inflateInternal. bind wraps a view that was already inflated from that layout.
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

public abstract class ViewAllLayoutBinding extends ViewDataBinding {
  protected ViewAllLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is passed straight to ViewDataBinding, which sizes its observer slots from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewAllLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAllLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewAllLayoutBinding>inflateInternal(inflater, R.layout.include_view_all_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAllLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated tree is detached and gets no layout
    // params from a container.
    return ViewDataBinding.<ViewAllLayoutBinding>inflateInternal(inflater, R.layout.include_view_all_layout, null, false, component);
  }

  public static ViewAllLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAllLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding looked up for this layout id being a subclass of this type.
    return (ViewAllLayoutBinding) bind(component, view, R.layout.include_view_all_layout);
  }
}
