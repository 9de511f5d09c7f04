/*
 * Typed holder for the R.layout.divider_horizontal layout; it exposes no view fields, only the
 * root held by ViewDataBinding. Instances come from the static inflate overloads, which create the
 * views from that layout, or from bind, which wraps an existing tree inflated from it. The
 * overloads without a component use DataBindingUtil's default and forward to those that pass the
 * layout id to ViewDataBinding.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class DividerHorizontalBinding extends ViewDataBinding {
  protected DividerHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DividerHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new views are added to root; otherwise root only supplies layout
    // params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DividerHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DividerHorizontalBinding>inflateInternal(inflater, R.layout.divider_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static DividerHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DividerHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DividerHorizontalBinding>inflateInternal(inflater, R.layout.divider_horizontal, null, false, component);
  }

  public static DividerHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DividerHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    return (DividerHorizontalBinding) bind(component, view, R.layout.divider_horizontal);
  }
}
