/*
 * Abstract binding for the demo_view_all_item layout that exposes no views of its own, only the
 * root held by ViewDataBinding. Its static factories inflate the layout or bind a view already
 * inflated from it, filling in DataBindingUtil's default component when none is given.
 * DemoViewAllItemBindingImpl extends it with the dirty-flag bookkeeping.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class DemoViewAllItemBinding extends ViewDataBinding {
  /**
   * Forwards the observed-field count unchanged; DemoViewAllItemBindingImpl passes zero.
   */
  protected DemoViewAllItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DemoViewAllItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DemoViewAllItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true with a non-null root adds the view to root; otherwise the view comes back
    // unattached.
    return ViewDataBinding.<DemoViewAllItemBinding>inflateInternal(inflater, R.layout.demo_view_all_item, root, attachToRoot, component);
  }

  @NonNull
  public static DemoViewAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DemoViewAllItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DemoViewAllItemBinding>inflateInternal(inflater, R.layout.demo_view_all_item, null, false, component);
  }

  public static DemoViewAllItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DemoViewAllItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from demo_view_all_item.
    return (DemoViewAllItemBinding) bind(component, view, R.layout.demo_view_all_item);
  }
}
