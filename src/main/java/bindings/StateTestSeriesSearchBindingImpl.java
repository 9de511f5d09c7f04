/*
 * Concrete binding for the fragment_state_test_series_search layout, resolving four tagged views
 * and one included layout into a six-slot array. The included empty-state binding is a child of
 * this one, and each lifecycle step is passed on to it. invalidateAll dirties both.
 * hasPendingBindings checks this binding's flags and then the child's. setLifecycleOwner sets the
 * owner on both. executeBindings clears the local flags and then runs the child's pass. The local
 * flags are guarded by the instance lock.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class StateTestSeriesSearchBindingImpl extends StateTestSeriesSearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized 6 to match the array that mapBindings fills.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Declares one include under slot 0, whose binding for layout empty_state_layout lands in slot
    // 2. That is why slot 2 is cast to EmptyStateLayoutBinding below.
    sIncludes.setIncludes(0, new String[] {"empty_state_layout"}, new int[] {2}, new int[] {R.layout.empty_state_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_iv, 1);
    sViewsWithIds.put(R.id.examCategorySearchSv, 3);
    sViewsWithIds.put(R.id.resultsRv, 4);
    // Tagged views take slots 1, 3, 4 and 5, leaving slot 2 for the include.
    sViewsWithIds.put(R.id.title_tv, 5);
  }

  private long mDirtyFlags = -1;

  public StateTestSeriesSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private StateTestSeriesSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        , (EmptyStateLayoutBinding) bindings[2]
        , (SearchView) bindings[3]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[5]);
    // Registers the included binding as contained by this one, so its rebinding is driven through
    // this binding.
    setContainedBinding(this.emptyStateLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The child must be invalidated as well, or its views would keep stale values after a full
    // invalidate.
    emptyStateLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child alone is enough to report true.
    if (emptyStateLayout.hasPendingBindings()) {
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
    // Passes the owner down so the included binding observes the same lifecycle.
    emptyStateLayout.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's pending bindings after the local flags are cleared, completing the pass for
    // the whole tree.
    executeBindingsOn(emptyStateLayout);
  }
}
