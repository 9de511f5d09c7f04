/*
 * Connects the saved study notes layout to its binding. The static tables tell mapBindings that
 * slots 1, 2 and 4 hold the included empty, error and no-network layouts, and slots 3 and 5 hold
 * the loading view and the list. The screen binds no variables, so its own state is one dirty
 * flag. Invalidation, the pending check, the lifecycle owner and execution are each passed on to
 * the three included bindings, so the included layouts follow the same steps as this one.
 */
package ej0;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class SavedDrariRoBindingImpl extends SavedDrariRoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The three arrays line up by position: empty_state_ej0 goes to slot 1, error_state_ej0 to 2
    // and no_network_state_ej0 to 4, all under the view in slot 0.
    sIncludes.setIncludes(0, new String[] {"empty_state_ej0", "error_state_ej0", "no_network_state_ej0"}, new int[] {1, 2, 4}, new int[] {R.layout.empty_state_ej0, R.layout.error_state_ej0, R.layout.no_network_state_ej0});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loadingView, 3);
    sViewsWithIds.put(R.id.recycler_view, 5);
  }

  private long mDirtyFlags = -1;

  public SavedDrariRoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SavedDrariRoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match its slot in the tables above: 3 is the loading view, 5 the recycler
    // view.
    super(bindingComponent, root, 3
        , (EmptyStateBinding) bindings[1]
        , (ErrorStateBinding) bindings[2]
        , (View) bindings[3]
        , (NoNetworkStateBinding) bindings[4]
        , (RecyclerView) bindings[5]);
    setContainedBinding(this.emptyState);
    setContainedBinding(this.errorState);
    setContainedBinding(this.noNetworkState);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the included bindings as well makes the next rebind pass refresh them too.
    emptyState.invalidateAll();
    errorState.invalidateAll();
    noNetworkState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Pending if this flag is set or any included binding has work, checked in order until the
      // first true.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (emptyState.hasPendingBindings()) {
      return true;
    }
    if (errorState.hasPendingBindings()) {
      return true;
    }
    if (noNetworkState.hasPendingBindings()) {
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
    // Each include gets the same owner, so anything observed in the included layouts follows this
    // screen's lifecycle.
    emptyState.setLifecycleOwner(lifecycleOwner);
    errorState.setLifecycleOwner(lifecycleOwner);
    noNetworkState.setLifecycleOwner(lifecycleOwner);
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
    // After clearing its own flag, the binding runs each included binding's pending work in turn,
    // in the same order as elsewhere.
    executeBindingsOn(emptyState);
    executeBindingsOn(errorState);
    executeBindingsOn(noNetworkState);
  }
}
