/*
 * Exposes the views of results_layout: two TextViews, emptyText and footerText, and two
 * RecyclerViews, gridRecycler and listRecycler. Callers obtain the binding through the inflate
 * overloads or bind. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which use
 * inflateInternal or bind with the results_layout id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class ResultsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView gridRecycler;

  @NonNull
  public final RecyclerView listRecycler;

  /**
   * Only subclasses call this; the argument order must match the order of the fields assigned
   * below.
   */
  protected ResultsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyText, TextView footerText, RecyclerView gridRecycler, RecyclerView listRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.footerText = footerText;
    this.gridRecycler = gridRecycler;
    this.listRecycler = listRecycler;
  }

  @NonNull
  public static ResultsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Root may be null; the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ResultsLayoutBinding>inflateInternal(inflater, R.layout.results_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ResultsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached.
    return ViewDataBinding.<ResultsLayoutBinding>inflateInternal(inflater, R.layout.results_layout, null, false, component);
  }

  public static ResultsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResultsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the bind result for results_layout to this type.
    return (ResultsLayoutBinding) bind(component, view, R.layout.results_layout);
  }
}
