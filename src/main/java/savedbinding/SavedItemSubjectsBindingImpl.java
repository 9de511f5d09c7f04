/*
 * Concrete binding for the saved subjects layout that has no variables of its own and mainly
 * relays work to its two nested bindings. Invalidation, the pending check, the lifecycle owner and
 * execution each reach emptyState and undoSnackBar as well. A rebind of this binding therefore
 * also rebinds theirs.
 */
package savedbinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding4.VelviRaVideoBinding;
import app.databinding5.RemovedItemSnackbarBinding;
import com.dornerio.tbapp.R;

public class SavedItemSubjectsBindingImpl extends SavedItemSubjectsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Both includes sit under the root, index 0. course_selling_dialog_video fills slot 1 and
    // removed_item_snackbar fills slot 3 of the four-slot bindings array, and the RecyclerView's
    // id takes slot 2 below.
    sIncludes.setIncludes(0, new String[] {"course_selling_dialog_video", "removed_item_snackbar"}, new int[] {1, 3}, new int[] {R.layout.course_selling_dialog_video, R.layout.removed_item_snackbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  private long mDirtyFlags = -1;

  public SavedItemSubjectsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SavedItemSubjectsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (VelviRaVideoBinding) bindings[1]
        , (RecyclerView) bindings[2]
        , (RemovedItemSnackbarBinding) bindings[3]);
    // Registers this binding as the container of each nested one, so a rebind requested by either
    // is routed through this binding.
    setContainedBinding(this.emptyState);
    setContainedBinding(this.undoSnackBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    emptyState.invalidateAll();
    undoSnackBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if this binding's own flag is set or if either nested binding has work of its own.
    if (emptyState.hasPendingBindings()) {
      return true;
    }
    if (undoSnackBar.hasPendingBindings()) {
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
    // Forwarded so the nested bindings observe with the same owner as this one.
    emptyState.setLifecycleOwner(lifecycleOwner);
    undoSnackBar.setLifecycleOwner(lifecycleOwner);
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
    // Runs any pending bindings of the nested ones after clearing this binding's own flag.
    executeBindingsOn(emptyState);
    executeBindingsOn(undoSnackBar);
  }
}
