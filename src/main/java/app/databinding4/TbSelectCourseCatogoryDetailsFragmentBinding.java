/*
 * Binds a fragment layout made of a recycler view and four included layouts: an error state, a
 * toolbar panel, a no-network state and a progress bar. The static tables tell mapBindings which
 * slot of a six-entry array each piece lands in. The constructor hands those entries to
 * RecyclerHeaderBaseBinding. Invalidation, pending checks, the lifecycle owner and execution are
 * all forwarded to each of the four includes, so they stay in step with this binding.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.ProgressBarBinding;
import app.databinding6.SelectPanelBinding;
import com.dornerio.tbapp.R;

public class TbSelectCourseCatogoryDetailsFragmentBinding extends RecyclerHeaderBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The includes sit under view 0 and fill slots 2 to 5 in listed order, so the name, slot and
    // layout id at each position of the three arrays must line up; toolbar_back_arrow_textview
    // lands in slot 3, which the constructor casts to SelectPanelBinding.
    sIncludes.setIncludes(0, new String[] {"empty_state_error", "toolbar_back_arrow_textview", "empty_state_no_network", "progress_bar"}, new int[] {2, 3, 4, 5}, new int[] {R.layout.empty_state_error, R.layout.toolbar_back_arrow_textview, R.layout.empty_state_no_network, R.layout.progress_bar});
    sViewsWithIds = new SparseIntArray();
    // The recycler view takes slot 1, the one slot not used by an include.
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  private long mDirtyFlags = -1;

  public TbSelectCourseCatogoryDetailsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TbSelectCourseCatogoryDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4
        , (RecyclerView) bindings[1]
        , (EmptyStateErrorBinding) bindings[2]
        , (SelectPanelBinding) bindings[3]
        , (EmptyStateNoNetworkBinding) bindings[4]
        , (ProgressBarBinding) bindings[5]);
    // Registering each include as contained makes a rebind it requests go through this binding,
    // rather than being scheduled on its own.
    setContainedBinding(this.emptyStateNoNetworkBinding);
    setContainedBinding(this.panelBinding);
    setContainedBinding(this.emptyStateErrorBinding);
    setContainedBinding(this.progressBarBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Every include is invalidated before the parent's requestRebind, so one pass covers them all.
    emptyStateNoNetworkBinding.invalidateAll();
    panelBinding.invalidateAll();
    emptyStateErrorBinding.invalidateAll();
    progressBarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checks the parent flag first, then each include in turn, and returns at the first one with
    // work pending.
    if (emptyStateNoNetworkBinding.hasPendingBindings()) {
      return true;
    }
    if (panelBinding.hasPendingBindings()) {
      return true;
    }
    if (emptyStateErrorBinding.hasPendingBindings()) {
      return true;
    }
    if (progressBarBinding.hasPendingBindings()) {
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
    // Each include gets the same owner, so anything it observes follows this fragment's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    emptyStateNoNetworkBinding.setLifecycleOwner(lifecycleOwner);
    panelBinding.setLifecycleOwner(lifecycleOwner);
    emptyStateErrorBinding.setLifecycleOwner(lifecycleOwner);
    progressBarBinding.setLifecycleOwner(lifecycleOwner);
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
    // The parent has no expressions of its own; executeBindingsOn runs each include's pending work
    // inside this pass.
    executeBindingsOn(emptyStateNoNetworkBinding);
    executeBindingsOn(panelBinding);
    executeBindingsOn(emptyStateErrorBinding);
    executeBindingsOn(progressBarBinding);
  }
}
