/*
 * Concrete binding for the saved video list layout that fills the base class's fields from a
 * 10-slot binding array. The array holds two included layouts, an empty state and a removed-item
 * snackbar, plus seven views found by ID. Both included bindings are registered as contained, and
 * each invalidation, pending check, lifecycle owner change and rebind is passed to both after this
 * binding's own step.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class FragmentSavedVideoListBinding2 extends FragmentSavedVideoListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // Slots 1 and 4 are the includes; the ID map fills the remaining slots 2, 3 and 5 to 9, and
    // the constructor's casts must follow this same numbering.
    sIncludes.setIncludes(0, new String[] {"empty_state_databinding5", "removed_item_snackbar"}, new int[] {1, 4}, new int[] {R.layout.empty_state_databinding5, R.layout.removed_item_snackbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loadingMoreLayout, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.rv, 5);
    sViewsWithIds.put(R.id.rvLoading, 6);
    sViewsWithIds.put(R.id.savedItemFilter, 7);
    sViewsWithIds.put(R.id.searchResultText, 8);
    sViewsWithIds.put(R.id.tvResultQuery, 9);
  }

  private long mDirtyFlags = -1;

  public FragmentSavedVideoListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is root slot 0, plus 2 includes, plus 7 ID-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentSavedVideoListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields, one per included binding.
    super(bindingComponent, root, 2
        , (EmptyStateBinding) bindings[1]
        , (FrameLayout) bindings[2]
        , (RecyclerView) bindings[3]
        , (RemovedItemSnackbarBinding) bindings[4]
        , (RecyclerView) bindings[5]
        , (ProgressBar) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]);
    // Registering both children as contained routes their rebind requests through this binding.
    setContainedBinding(this.emptyState);
    setContainedBinding(this.removedItemSnackbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    emptyState.invalidateAll();
    removedItemSnackbar.invalidateAll();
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
    if (removedItemSnackbar.hasPendingBindings()) {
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
    // Both children get the same owner as the parent, so all three follow one lifecycle.
    removedItemSnackbar.setLifecycleOwner(lifecycleOwner);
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
    // The children execute in order, empty state first, and only after this binding's flag is
    // cleared.
    executeBindingsOn(emptyState);
    executeBindingsOn(removedItemSnackbar);
  }
}
