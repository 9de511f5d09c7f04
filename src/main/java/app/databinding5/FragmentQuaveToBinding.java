/*
 * Concrete data binding whose layout includes an empty_state sub-layout, bound as its own
 * EmptyStateBinding, next to a RecyclerView found by ID. The parent passes each invalidation,
 * pending check, lifecycle owner and rebind on to the child, so the included layout stays in step
 * with this one.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import databinding.EmptyStateBinding;
import databinding.FragmentUnenrolledTestSeriesBinding;

public class FragmentQuaveToBinding extends FragmentUnenrolledTestSeriesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The include table is sized to the full binding array of 3; at root index 0 it puts the
    // empty_state layout in slot 1, which leaves slot 2 for the RecyclerView ID entry.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"empty_state"}, new int[] {1}, new int[] {R.layout.empty_state});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  private long mDirtyFlags = -1;

  public FragmentQuaveToBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentQuaveToBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, matching the one included binding.
    super(bindingComponent, root, 1
        , (EmptyStateBinding) bindings[1]
        , (RecyclerView) bindings[2]);
    // Makes this binding the container of the child, so the child's rebind requests go through
    // this parent instead of being scheduled on their own.
    setContainedBinding(this.emptyState);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    emptyState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (emptyState.hasPendingBindings()) {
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
    emptyState.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's pending bindings after this binding's flag is cleared, so one rebind of the
    // parent also refreshes the include.
    executeBindingsOn(emptyState);
  }
}
