/*
 * Concrete binding for the saved-question list layout that has no variables of its own and mostly
 * forwards work to the nested snackbar binding. Invalidation, the pending check and
 * executeBindings each touch this binding's dirty flag first and then the snackbar binding, so the
 * child is refreshed whenever the parent is. The lifecycle owner is passed down to the child in
 * the same way.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class BottomNavBindingImpl extends BottomNavBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The include sits inside the view in slot 0, and its binding, built from
    // removed_question_snackbar, lands in slot 2.
    sIncludes.setIncludes(0, new String[] {"removed_question_snackbar"}, new int[] {2}, new int[] {R.layout.removed_question_snackbar});
    sViewsWithIds = new SparseIntArray();
    // Views found by id take slots 1, 3, 4 and 5, leaving slot 2 for the include. That is why
    // mapBindings gets size 6, covering slots 0 through 5.
    sViewsWithIds.put(R.id.loadingView, 1);
    sViewsWithIds.put(R.id.savedQuestionFilter, 3);
    sViewsWithIds.put(R.id.savedQuestionsRv, 4);
    sViewsWithIds.put(R.id.searchResultTv, 5);
  }

  private long mDirtyFlags = -1;

  public BottomNavBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BottomNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the type of the view or binding placed in that slot. A mismatch
    // surfaces as a ClassCastException during construction.
    super(bindingComponent, root, 1
        , (View) bindings[1]
        , (RemovedQuestionSnackbarBinding) bindings[2]
        , (TextView) bindings[3]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[5]);
    // Makes this binding the container of the snackbar binding, so the two are rebound together
    // instead of separately.
    setContainedBinding(this.removedQuestionSnackbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated before requestRebind, so the scheduled pass finds both bindings
    // dirty.
    removedQuestionSnackbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work when the snackbar has any, even if this binding's own flag is already
    // 0.
    if (removedQuestionSnackbar.hasPendingBindings()) {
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
    // Passes the same owner down so the included layout observes with it as well.
    removedQuestionSnackbar.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's pending bindings only after the parent's flag is cleared.
    executeBindingsOn(removedQuestionSnackbar);
  }
}
