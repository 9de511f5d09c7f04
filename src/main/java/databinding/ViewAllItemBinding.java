/*
 * Gives access to the single tvViewMore view of R.layout.item_view_more_search and creates
 * bindings for that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which end in
 * ViewDataBinding.inflateInternal or the library bind lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ViewAllItemBinding extends ViewDataBinding {
  /**
   * Typed as View, so only View methods are reachable without a cast. ViewAllItemBindingImpl casts
   * the mapped view only to View, so any view type under that id fits.
   */
  @NonNull
  public final View tvViewMore;

  /**
   * Called by a subclass, which passes the view found for the tvViewMore id.
   */
  protected ViewAllItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View tvViewMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvViewMore = tvViewMore;
  }

  @NonNull
  public static ViewAllItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAllItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates R.layout.item_view_more_search with the given parent and attach flag, and returns
    // the binding created for it.
    return ViewDataBinding.<ViewAllItemBinding>inflateInternal(inflater, R.layout.item_view_more_search, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAllItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns the view unattached.
    return ViewDataBinding.<ViewAllItemBinding>inflateInternal(inflater, R.layout.item_view_more_search, null, false, component);
  }

  public static ViewAllItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAllItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view is expected to come from
    // R.layout.item_view_more_search.
    return (ViewAllItemBinding) bind(component, view, R.layout.item_view_more_search);
  }
}
