/*
 * Concrete binding for fragment_series_details_tab that finds five views by id and one included
 * no_data layout in a single pass, and treats the include as a child binding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then on
 * that child, so the two rebind together. No variables are accepted and no fields are observed, so
 * a rebind only clears the dirty flag and runs the child's bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class FragmentSeriesDetailsTabBindingImpl extends FragmentSeriesDetailsTabBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // no_data is included under the root (index 0) and takes slot 2. The 7 slots hold the root at
    // 0 and the other views at 1 through 6.
    sIncludes.setIncludes(0, new String[] {"no_data"}, new int[] {2}, new int[] {R.layout.no_data});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.enrollProgress, 1);
    sViewsWithIds.put(R.id.linearEnroll, 3);
    sViewsWithIds.put(R.id.recycler, 4);
    sViewsWithIds.put(R.id.shimmerLesson, 5);
    sViewsWithIds.put(R.id.tvEnroll, 6);
  }

  /**
   * Every bit is set at first, so a pending rebind is reported until executeBindings first runs.
   */
  private long mDirtyFlags = -1;

  public FragmentSeriesDetailsTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentSeriesDetailsTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1. Each slot is cast to the type the parent constructor expects, so
    // a view of another type in that slot would throw ClassCastException here.
    super(bindingComponent, root, 1
        , (ProgressBar) bindings[1]
        , (NoDataBinding) bindings[2]
        , (LinearLayout) bindings[3]
        , (RecyclerView) bindings[4]
        , (ShimmerFrameLayout) bindings[5]
        , (LinearLayout) bindings[6]);
    // The child is registered before invalidateAll, which invalidates it.
    setContainedBinding(this.layoutNoData);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    layoutNoData.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The child's own pending work also counts, even when this binding's flag is clear.
    if (layoutNoData.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutNoData.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the included layout's pending bindings after this binding's flag is cleared.
    executeBindingsOn(layoutNoData);
  }
}
