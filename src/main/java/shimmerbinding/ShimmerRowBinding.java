/*
 * Data-binding class for the shimmer_row_series_dashboard placeholder row, which exposes only its
 * root. Inflate overloads all end in ViewDataBinding.inflateInternal with that layout id, and the
 * bind overloads wrap an existing view. Overloads without a component pass DataBindingUtil's
 * default component.
 */
package shimmerbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ShimmerRowBinding extends ViewDataBinding {
  /**
   * There are no view fields, so only the component, the root and the local field count reach the
   * base class.
   */
  protected ShimmerRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShimmerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and with attachToRoot true the row is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ShimmerRowBinding>inflateInternal(inflater, R.layout.shimmer_row_series_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static ShimmerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached, so the row gets no container layout params.
    return ViewDataBinding.<ShimmerRowBinding>inflateInternal(inflater, R.layout.shimmer_row_series_dashboard, null, false, component);
  }

  public static ShimmerRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShimmerRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for the view and this layout id is cast to this class.
    return (ShimmerRowBinding) bind(component, view, R.layout.shimmer_row_series_dashboard);
  }
}
