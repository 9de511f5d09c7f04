/*
 * Wires a layout with no variables to its views: a root holding four included sub-layouts, each
 * with its own binding, plus a RecyclerView and three plain views found by id. Invalidation, the
 * pending-work check, the lifecycle owner and execution each handle the single local dirty bit and
 * are then forwarded to the four included bindings. As a result, the parent never reports itself
 * settled while a child still has work.
 */
package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;
import app.databinding5.RemovedItemSnackbarBinding;

public class DeeplinkPaymentDialogBindingImpl extends DeeplinkPaymentDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Nine slots, matching the count passed to mapBindings below. The includes are declared under
    // slot 0, the root, and land in slots 1, 2, 3 and 5, which is exactly where the private
    // constructor casts them to their binding types.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, new String[] {"saved_notes_empty_state", "saved_notes_server_error", "removed_item_snackbar", "saved_notes_no_network"}, new int[] {1, 2, 3, 5}, new int[] {R.layout.saved_notes_empty_state, R.layout.saved_notes_server_error, R.layout.removed_item_snackbar, R.layout.saved_notes_no_network});
    sViewsWithIds = new android.util.SparseIntArray();
    // Id-to-slot table: views with these ids are stored at slots 4, 6, 7 and 8, which the
    // constructor casts to a RecyclerView and three Views.
    sViewsWithIds.put(R.id.F, 4);
    sViewsWithIds.put(R.id.E, 6);
    sViewsWithIds.put(R.id.C, 7);
    sViewsWithIds.put(R.id.B, 8);
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows the value to 0x1; any non-zero
   * value means a rebind is pending.
   */
  private long mDirtyFlags = -1;

  public DeeplinkPaymentDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DeeplinkPaymentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (SavedNotesEmptyStateBinding) bindings[1]
        , (SavedNotesServerErrorBinding) bindings[2]
        , (RemovedItemSnackbarBinding) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (SavedNotesNoNetworkBinding) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]);
    // Registering each included binding makes it contained by this one, so a rebind requested by
    // the child is routed to this parent.
    setContainedBinding(this.x);
    setContainedBinding(this.y);
    setContainedBinding(this.D);
    setContainedBinding(this.A);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The children are marked dirty before requestRebind, so the single scheduled pass refreshes
    // them through executeBindingsOn.
    x.invalidateAll();
    y.invalidateAll();
    D.invalidateAll();
    A.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (x.hasPendingBindings()) {
      return true;
    }
    if (y.hasPendingBindings()) {
      return true;
    }
    if (D.hasPendingBindings()) {
      return true;
    }
    if (A.hasPendingBindings()) {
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
    x.setLifecycleOwner(lifecycleOwner);
    y.setLifecycleOwner(lifecycleOwner);
    D.setLifecycleOwner(lifecycleOwner);
    A.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(x);
    executeBindingsOn(y);
    executeBindingsOn(D);
    executeBindingsOn(A);
  }
}
