/*
 * Builds the saved-questions binding from a four-slot array: the empty_state include at slot 1,
 * the recycler at slot 2 and the removed_question_snackbar include at slot 3. Both includes become
 * contained child bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to both children, so callers only deal with the parent. With
 * no variables, a rebind clears the parent flag and runs the children.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import bindings.RemovedQuestionSnackbarBinding;
import com.dornerio.tbapp.R;

public class SavedQuestionsSubjectBindingImpl extends SavedQuestionsSubjectBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots in all. The parallel name, slot and layout arrays pair empty_state with slot 1
    // and removed_question_snackbar with slot 3, both placed directly under the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"empty_state", "removed_question_snackbar"}, new int[] {1, 3}, new int[] {R.layout.empty_state, R.layout.removed_question_snackbar});
    sViewsWithIds = new SparseIntArray();
    // The recycler is the only plain view with an id, at slot 2.
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  private long mDirtyFlags = -1;

  public SavedQuestionsSubjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SavedQuestionsSubjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 2 as the local field count. Each cast must match the object mapBindings put in that
    // slot.
    super(bindingComponent, root, 2
        , (EmptyStateBinding) bindings[1]
        , (RecyclerView) bindings[2]
        , (RemovedQuestionSnackbarBinding) bindings[3]);
    // Contained registration makes the children rebind through this binding, which is why
    // executeBindings calls executeBindingsOn for each.
    setContainedBinding(this.emptyState);
    setContainedBinding(this.snackbarUndo);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Children are marked dirty in the same call, so one requestRebind refreshes all three
    // bindings.
    emptyState.invalidateAll();
    snackbarUndo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True if the parent flag or either child is dirty, checked in that order. A clean parent with
    // a dirty snackbarUndo still returns true.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (emptyState.hasPendingBindings()) {
      return true;
    }
    if (snackbarUndo.hasPendingBindings()) {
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
    // Forwarded so both included bindings observe the same lifecycle as this one.
    super.setLifecycleOwner(lifecycleOwner);
    emptyState.setLifecycleOwner(lifecycleOwner);
    snackbarUndo.setLifecycleOwner(lifecycleOwner);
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
    // Runs each child's pending bindings after the parent flag is cleared. These calls are the
    // only work of a rebind.
    executeBindingsOn(emptyState);
    executeBindingsOn(snackbarUndo);
  }
}
