/*
 * Concrete binding for the layout behind ExamViewModel, with two included layouts, a RecyclerView
 * and a FrameLayout. Construction maps five slots, passes slots 1 to 4 to the base constructor and
 * registers both includes as children. Invalidation, pending checks, lifecycle owner changes and
 * binding runs each handle this binding's own flag first and then reach the empty state before the
 * footer.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class ExamViewModelImpl extends ExamViewModel {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Slot 0, the root, includes the empty state into slot 1 and the footer into slot 2, in that
    // order.
    sIncludes.setIncludes(0, new String[] {"attempted_live_test_empty_state", "attempted_live_test_footer"}, new int[] {1, 2}, new int[] {R.layout.attempted_live_test_empty_state, R.layout.attempted_live_test_footer});
    sViewsWithIds = new SparseIntArray();
    // The two views with ids take slots 3 and 4, giving the five slots requested from mapBindings.
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.stateContainer, 4);
  }

  private long mDirtyFlags = -1;

  public ExamViewModelImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ExamViewModelImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 2 as the local field count, the same as the number of includes.
    super(bindingComponent, root, 2
        , (AttemptedLiveTestEmptyStateBinding) bindings[1]
        , (AttemptedLiveTestFooterBinding) bindings[2]
        , (RecyclerView) bindings[3]
        , (FrameLayout) bindings[4]);
    setContainedBinding(this.emptyState);
    setContainedBinding(this.footer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    emptyState.invalidateAll();
    footer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Either child with pending work makes this binding pending; the children are asked only when
    // the own flag is already zero.
    if (emptyState.hasPendingBindings()) {
      return true;
    }
    if (footer.hasPendingBindings()) {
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
    footer.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(emptyState);
    executeBindingsOn(footer);
  }
}
