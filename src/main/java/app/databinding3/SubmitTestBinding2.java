/*
 * Concrete binding for the submit-test layout, extending SubmitTestBindingBase2. A nested
 * ConstraintLayout in slot 1 holds four includes, a submit button layout and the no-network, error
 * and progress states, in slots 2 to 5, and a RecyclerView found by id takes slot 6. The
 * constructor casts those slots into the base class's fields, registers the four includes as
 * contained bindings and invalidates. From then on, invalidation, the pending check and
 * executeBindings fan out to the four children, because the layout has no variables of its own.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornerio.tbapp.test.R;

public class SubmitTestBinding2 extends SubmitTestBindingBase2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The includes hang off slot 1, the inner layout, not the root, and their slots follow the
        // name order, so the submit button layout is slot 2 and progress_bar is slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"include_submit_test_button_layout", "empty_state_no_network", "empty_state_error", "progress_bar"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.include_submit_test_button_layout, com.dornerio.tbapp.ui.R.layout.empty_state_no_network, com.dornerio.tbapp.ui.R.layout.empty_state_error, com.dornerio.tbapp.ui.R.layout.progress_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The dialog's list is the only view fetched by id, and it takes the last slot.
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.submit_dialog_rv, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // dirty bits, cleared by executeBindings()
    private long mDirtyFlags = -1L;

    public SubmitTestBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root, the inner layout, the four includes and the list, and this
        // count must match IncludedLayouts(7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SubmitTestBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments go in as slot 4 (error), slot 3 (no-network), slot 5 (progress), slot 6
        // (list) and then slot 2 (the button include). SubmitTestBindingBase2's constructor fixes
        // this order.
        super(bindingComponent, root, 4
            , (app.databinding6.EmptyStateErrorBinding) bindings[4]
            , (app.databinding6.EmptyStateNoNetworkBinding) bindings[3]
            , (app.databinding6.ProgressBarBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (app.databinding3.ActionButtonBinding) bindings[2]
            );
        // Each include binding is read back from the base fields and registered, so its rebind
        // requests run through this binding.
        setContainedBinding(errorState);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The inner container has no binding expressions, so its tag is cleared just like the
        // root's.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(noNetworkState);
        setContainedBinding(progressBar);
        setContainedBinding(actionButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and executeBindings writes 0 back.
                mDirtyFlags = 0x10L;
        }
        // All four children are invalidated before one requestRebind, so a single pass refreshes
        // them together.
        actionButton.invalidateAll();
        noNetworkState.invalidateAll();
        errorState.invalidateAll();
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The check stops at the first child that still has work, so the order of the checks only
        // affects how soon it returns.
        if (actionButton.hasPendingBindings()) {
            return true;
        }
        if (noNetworkState.hasPendingBindings()) {
            return true;
        }
        if (errorState.hasPendingBindings()) {
            return true;
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are zeroed under the lock before the children run, so an invalidateAll that
            // arrives meanwhile is kept for the next pass instead of being erased.
            mDirtyFlags = 0;
        }
        executeBindingsOn(actionButton);
        executeBindingsOn(noNetworkState);
        executeBindingsOn(errorState);
        executeBindingsOn(progressBar);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout has no variables, so every variable id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
