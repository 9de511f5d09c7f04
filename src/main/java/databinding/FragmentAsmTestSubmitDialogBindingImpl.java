/*
 * Builds a six-slot array at construction in which slots 1-4 hold the four included bindings and
 * slot 5 the list, then casts them into the parent's fields. No variables are bound, so the only
 * state of its own is a dirty flag. Each included binding is made a child, and invalidation,
 * pending checks, lifecycle owner and execution go to all four in the fixed order error,
 * no-network, progress, submit.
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
import com.dornerio.tbapp.R;

public class FragmentAsmTestSubmitDialogBindingImpl extends FragmentAsmTestSubmitDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // All four includes sit directly under slot 0, the root; the list's id then takes slot 5,
    // giving 6 slots.
    sIncludes.setIncludes(0, new String[] {"error_state", "no_network_state", "progress_bar_databinding", "submit_layout"}, new int[] {1, 2, 3, 4}, new int[] {R.layout.error_state, R.layout.no_network_state, R.layout.progress_bar_databinding, R.layout.submit_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.submit_dialog_rv, 5);
  }

  private long mDirtyFlags = -1;

  public FragmentAsmTestSubmitDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentAsmTestSubmitDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from argument order: navRecyclerView is second in the call but reads slot
    // 5, filled from the submit_dialog_rv id. Local field count 4 matches the four includes.
    super(bindingComponent, root, 4
        , (ErrorStateBinding) bindings[1]
        , (RecyclerView) bindings[5]
        , (NoNetworkStateBinding) bindings[2]
        , (ProgressBarBinding) bindings[3]
        , (SubmitLayoutBinding) bindings[4]);
    // Each child's rebind requests route through this binding.
    setContainedBinding(this.errorState);
    setContainedBinding(this.noNetworkState);
    setContainedBinding(this.progressBar);
    setContainedBinding(this.submitLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    errorState.invalidateAll();
    noNetworkState.invalidateAll();
    progressBar.invalidateAll();
    submitLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checks stop at the first pending child, after this binding's own flag.
    if (errorState.hasPendingBindings()) {
      return true;
    }
    if (noNetworkState.hasPendingBindings()) {
      return true;
    }
    if (progressBar.hasPendingBindings()) {
      return true;
    }
    if (submitLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id is rejected.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    errorState.setLifecycleOwner(lifecycleOwner);
    noNetworkState.setLifecycleOwner(lifecycleOwner);
    progressBar.setLifecycleOwner(lifecycleOwner);
    submitLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The own flag is cleared before the children execute.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(errorState);
    executeBindingsOn(noNetworkState);
    executeBindingsOn(progressBar);
    executeBindingsOn(submitLayout);
  }
}
