/*
 * Binds a layout with a ConstraintLayout root to ContainerBinding. mapBindings finds the single
 * FrameLayout by ID, and the constructor hands it to the base class. Rebinding only resets the
 * dirty flag, since there are no variables or observable fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class ContainerBindingImpl extends ContainerBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    // The FrameLayout goes to slot 1; slot 0 is always the root, which is why mapBindings is sized
    // 2.
    viewsWithIds.put(R.id.container, 1);
  }

  /**
   * All bits are set at first, so a new binding counts as pending until executeBindings clears it.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public ContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    // Sets a nonzero flag before asking the library to schedule a rebind, so hasPendingBindings
    // stays true until that rebind runs.
    requestRebind();
  }

  private ContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the mapping tag on the root layout and records this binding on the root view, then
    // queues the first bind.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
