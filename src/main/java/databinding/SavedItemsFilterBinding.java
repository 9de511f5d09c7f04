/*
 * Describes the fragment_saved_items_filter layout: filter title text, a clear-all row, a close
 * icon, an apply control, two RecyclerView fields, and two nested bindings for included layouts.
 * The static inflate and bind overloads without a component forward DataBindingUtil's default
 * component to the deprecated overloads, which call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout resource. A concrete subclass supplies every field once,
 * through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import savedbinding.BottomBarBinding;

public abstract class SavedItemsFilterBinding extends ViewDataBinding {
  @NonNull
  public final View applyFiltersMb;

  @NonNull
  public final BottomBarBinding bottomBar;

  @NonNull
  public final LinearLayout clearAll;

  @NonNull
  public final ImageView crossIv;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final TextView filterTitleTv;

  @NonNull
  public final IncludedLayoutBinding includedLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView savedItemsRv;

  /**
   * Takes views and nested bindings in the order the subclass casts them. All fields are final, so
   * none can be swapped after construction.
   */
  protected SavedItemsFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, View applyFiltersMb, BottomBarBinding bottomBar, LinearLayout clearAll, ImageView crossIv, TextView filterTitle, TextView filterTitleTv, IncludedLayoutBinding includedLayout, RecyclerView recyclerView, RecyclerView savedItemsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyFiltersMb = applyFiltersMb;
    this.bottomBar = bottomBar;
    this.clearAll = clearAll;
    this.crossIv = crossIv;
    this.filterTitle = filterTitle;
    this.filterTitleTv = filterTitleTv;
    this.includedLayout = includedLayout;
    this.recyclerView = recyclerView;
    this.savedItemsRv = savedItemsRv;
  }

  @NonNull
  public static SavedItemsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedItemsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SavedItemsFilterBinding>inflateInternal(inflater, R.layout.fragment_saved_items_filter, root, attachToRoot, component);
  }

  @NonNull
  public static SavedItemsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedItemsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the result must be added to a container by the caller.
    return ViewDataBinding.<SavedItemsFilterBinding>inflateInternal(inflater, R.layout.fragment_saved_items_filter, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_saved_items_filter.
   */
  public static SavedItemsFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavedItemsFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (SavedItemsFilterBinding) bind(component, view, R.layout.fragment_saved_items_filter);
  }
}
