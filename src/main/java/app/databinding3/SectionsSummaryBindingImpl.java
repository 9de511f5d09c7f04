/*
 * Concrete binding for the sections summary layout. Three includes under the root fill slots 1 to
 * 3, and the RecyclerView, found by id, fills slot 4. The constructor casts the slots into the
 * base fields, registers the includes as contained bindings and invalidates. After that,
 * invalidation, the pending check and execution are all forwarded to the three children, because
 * the layout binds nothing itself.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SectionsSummaryBindingImpl extends SectionsSummaryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The includes are listed as no-network, error and progress, and they take slots 1, 2 and
        // 3 in that order. The constructor's casts depend on this order.
        sIncludes.setIncludes(0, 
            new String[] {"empty_state_no_network", "empty_state_error", "progress_bar"},
            new int[] {1, 2, 3},
            new int[] {com.dornerio.tbapp.ui.R.layout.empty_state_no_network, com.dornerio.tbapp.ui.R.layout.empty_state_error, com.dornerio.tbapp.ui.R.layout.progress_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list needs an id lookup, because the include roots are found through the
        // includes table.
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.sections_summary_rv, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty bits, cleared by executeBindings()
    private long mDirtyFlags = -1L;

    public SectionsSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed: the root, the three includes and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SectionsSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (empty_state_error) is cast to EmptyStateErrorBinding and slot 1
        // (empty_state_no_network) to EmptyStateNoNetworkBinding. If a slot's include inflates a
        // different binding type, this line throws a ClassCastException.
        super(bindingComponent, root, 3
            , (app.databinding6.EmptyStateErrorBinding) bindings[2]
            , (app.databinding6.EmptyStateNoNetworkBinding) bindings[1]
            , (app.databinding6.ProgressBarBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Registering the children routes their rebind requests through this binding, and clearing
        // the root tag between these calls does not affect that.
        setContainedBinding(emptyNoNetworkBinding);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(emptyErrorBinding);
        setContainedBinding(progressBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is only compared with zero, so any nonzero value marks this binding as
                // dirty.
                mDirtyFlags = 0x8L;
        }
        // Each include is invalidated before the single requestRebind, so one pass refreshes the
        // parent and all its children.
        emptyErrorBinding.invalidateAll();
        emptyNoNetworkBinding.invalidateAll();
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The first child with pending work makes the whole summary pending.
        if (emptyErrorBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyNoNetworkBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the children run, so an invalidation that arrives while they
        // work is kept for the next pass.
        executeBindingsOn(emptyErrorBinding);
        executeBindingsOn(emptyNoNetworkBinding);
        executeBindingsOn(progressBinding);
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
