/*
 * Holds typed references to the two text views of the item_test_analysis_bar_graph layout, and
 * creates such a holder either by inflating that layout or by wrapping a view already inflated
 * from it. Each overload without a component argument fills in DataBindingUtil's default component
 * and delegates to its deprecated twin. That twin passes the layout id to
 * ViewDataBinding.inflateInternal, or to bind for an existing view. The class is abstract, so the
 * data binding library's layout mapping picks the concrete instance that is returned.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class BarGraphItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView barTv;

  @NonNull
  public final TextView typeTv;

  /**
   * Receives views already found in the inflated tree; both fields are final, so they stay tied to
   * that tree for the binding's lifetime.
   */
  protected BarGraphItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView barTv, TextView typeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barTv = barTv;
    this.typeTv = typeTv;
  }

  @NonNull
  public static BarGraphItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BarGraphItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BarGraphItemBinding>inflateInternal(inflater, R.layout.item_test_analysis_bar_graph, root, attachToRoot, component);
  }

  @NonNull
  public static BarGraphItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BarGraphItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BarGraphItemBinding>inflateInternal(inflater, R.layout.item_test_analysis_bar_graph, null, false, component);
  }

  /**
   * Expects a view inflated from item_test_analysis_bar_graph; the library's result is cast to
   * this abstract type.
   */
  public static BarGraphItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BarGraphItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BarGraphItemBinding) bind(component, view, R.layout.item_test_analysis_bar_graph);
  }
}
