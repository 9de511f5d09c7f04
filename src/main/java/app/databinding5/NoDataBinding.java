/*
 * Gives typed access to navigationCTALl, a LinearLayout, and noDataLayout, a FrameLayout, in
 * R.layout.no_data_databinding5, plus static helpers to inflate or bind that layout. Each helper
 * without a component argument supplies DataBindingUtil's default one and delegates to the
 * deprecated overload, which calls ViewDataBinding with the layout id. The protected constructor
 * only stores the two views a subclass hands it.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class NoDataBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout navigationCTALl;

  @NonNull
  public final FrameLayout noDataLayout;

  protected NoDataBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout navigationCTALl, FrameLayout noDataLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationCTALl = navigationCTALl;
    this.noDataLayout = noDataLayout;
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NoDataBinding>inflateInternal(inflater, R.layout.no_data_databinding5, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and attachToRoot false, so the caller must add the root view
   * itself.
   */
  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NoDataBinding>inflateInternal(inflater, R.layout.no_data_databinding5, null, false, component);
  }

  /**
   * For a view that already exists, such as one included in a larger layout, this wraps it without
   * inflating anything.
   */
  public static NoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (NoDataBinding) bind(component, view, R.layout.no_data_databinding5);
  }
}
