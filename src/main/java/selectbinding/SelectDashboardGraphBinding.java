/*
 * Typed handle to the item_select_dashboard_graph_item layout. It exposes a date text and a graph
 * bar, both TextViews, which a concrete subclass passes to the protected constructor. The inflate
 * overloads create the layout through the data binding library, and bind wraps a tree already
 * inflated from it. Overloads lacking a component use the default DataBindingComponent.
 */
package selectbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SelectDashboardGraphBinding extends ViewDataBinding {
  /**
   * Date label of the graph item.
   */
  @NonNull
  public final TextView dateText;

  /**
   * Typed as TextView, so the layout must use that class, or a subclass, for graphBar.
   */
  @NonNull
  public final TextView graphBar;

  /**
   * The two views are stored as given; the subclass finds them by id.
   */
  protected SelectDashboardGraphBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateText, TextView graphBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.graphBar = graphBar;
  }

  @NonNull
  public static SelectDashboardGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectDashboardGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root lends layout params; attachToRoot decides whether the tree joins it.
    return ViewDataBinding.<SelectDashboardGraphBinding>inflateInternal(inflater, R.layout.item_select_dashboard_graph_item, root, attachToRoot, component);
  }

  @NonNull
  public static SelectDashboardGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectDashboardGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root is detached.
    return ViewDataBinding.<SelectDashboardGraphBinding>inflateInternal(inflater, R.layout.item_select_dashboard_graph_item, null, false, component);
  }

  public static SelectDashboardGraphBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectDashboardGraphBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from this layout; the result is cast to this type.
    return (SelectDashboardGraphBinding) bind(component, view, R.layout.item_select_dashboard_graph_item);
  }
}
