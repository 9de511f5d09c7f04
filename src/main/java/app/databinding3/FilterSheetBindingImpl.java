/*
 * Concrete binding for the filter sheet. Its static tables describe an outer root, a nested
 * ConstraintLayout holding three includes, and three views tagged by id, and mapBindings fills an
 * eight-slot array from them. The constructor casts the slots into the base fields, registers each
 * include as a contained binding and ends with invalidateAll. After that, invalidation, the
 * pending check and executeBindings each fan out over the three children, because the sheet has no
 * variables to bind.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornerio.tbapp.ui.R;

public class FilterSheetBindingImpl extends FilterSheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The includes sit inside slot 1, not the root, and fill slots 2, 3 and 4 in name order.
        // Slots 5 to 7 go to the id lookups below, which makes 8 slots in all.
        sIncludes.setIncludes(1, 
            new String[] {"divider_horizontal", "filter_only_overtime", "filter_bottom_nav"},
            new int[] {2, 3, 4},
            new int[] {R.layout.divider_horizontal, com.dornerio.tbapp.test.R.layout.filter_only_overtime, com.dornerio.tbapp.test.R.layout.filter_bottom_nav});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.filter_tv, 5);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.cross_iv, 6);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.filters_rv, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // dirty bits, cleared by executeBindings()
    private long mDirtyFlags = -1L;

    public FilterSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // This 8 must equal the IncludedLayouts size and be one more than the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FilterSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title TextView comes from slot 5 and the close icon from slot 6, the reverse of
        // their parameter order, so the casts must be kept in step with the base constructor.
        super(bindingComponent, root, 3
            , (app.databinding3.VelroTiaDialogBinding) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (app.databinding6.DividerHorizontalBinding) bindings[2]
            , (app.databinding3.BottomNavBinding) bindings[3]
            );
        // Each include is registered so that a rebind it requests goes through this binding.
        // Untagging the two layouts between these calls does not affect the registration.
        setContainedBinding(dividerBinding);
        setContainedBinding(onlyOvertimeBinding);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // The inner layout exists only as a container for the includes, so its tag is cleared just
        // like the root's.
        this.mboundView1.setTag(null);
        setContainedBinding(bottomNavBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is only ever compared with zero, so any nonzero value marks the sheet
                // as pending.
                mDirtyFlags = 0x8L;
        }
        // Every include is invalidated so a full refresh reaches it, and then one requestRebind
        // covers the whole sheet.
        onlyOvertimeBinding.invalidateAll();
        bottomNavBinding.invalidateAll();
        dividerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work keeps the sheet pending, and the check returns at the first
        // one it finds.
        if (onlyOvertimeBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomNavBinding.hasPendingBindings()) {
            return true;
        }
        if (dividerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are zeroed before the children run, so an invalidation that arrives while they run
        // sets them again instead of being lost.
        executeBindingsOn(onlyOvertimeBinding);
        executeBindingsOn(bottomNavBinding);
        executeBindingsOn(dividerBinding);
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
