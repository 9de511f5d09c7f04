/*
 * Concrete binding for the filter checkbox layout. Its static tables tell mapBindings which views
 * to pull from the inflated tree, and the constructor hands them to the base class. The dirty-flag
 * methods only forward rebinding work to the included divider, because this layout binds no
 * variables of its own. Construction ends with invalidateAll, so a rebind is scheduled straight
 * away.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornerio.tbapp.ui.R;

public class FilterCheckboxBindingImpl extends FilterCheckboxBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The root (slot 0) includes divider_horizontal, whose binding lands in slot 1. The 3
        // passed to IncludedLayouts is the total slot count, which matches mapBindings below.
        sIncludes.setIncludes(0, 
            new String[] {"divider_horizontal"},
            new int[] {1},
            new int[] {R.layout.divider_horizontal});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the checkbox is looked up by id, and it goes into slot 2.
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.filter_checkbox, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty bits, cleared by executeBindings()
    private long mDirtyFlags = -1L;

    public FilterCheckboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FilterCheckboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (app.databinding6.DividerHorizontalBinding) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            );
        // Registering the divider as a contained binding routes any rebind it requests through
        // this binding.
        setContainedBinding(dividerBinding);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the layout's marker, and setRootTag then stores this
        // binding on the root view so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and executeBindings resets it to 0.
                mDirtyFlags = 0x2L;
        }
        // The divider is invalidated too, so a full refresh reaches it, and a single rebind is
        // then requested for both.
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
        // Pending work in the divider also counts, so anyone waiting on this binding waits for the
        // child as well.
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
        // This binding has no expressions of its own to apply, so after the flags are cleared
        // under the lock only the divider's bindings run.
        executeBindingsOn(dividerBinding);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No layout variables exist, so every variable id is reported as unhandled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
