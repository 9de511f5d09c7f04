/*
 * Concrete binding for a ConstraintLayout root with one text view, avail_time_tv, and no
 * variables. The public constructor maps the inflated tree into a two-slot array and passes slot 1
 * to the base class. After that, a dirty-flag word only records whether a rebind is pending.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class AvailTimeBinding extends BaseAvailTimeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to its slot in the mapBindings array; slot 0 is the root, so avail_time_tv
     * takes slot 1 and the array size passed below is 2.
     */
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their slot in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avail_time_tv, 1);
    }

    private final ConstraintLayout rootLayout;

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public AvailTimeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AvailTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent , root , 0 
            , (TextView) bindings[1] 
            );
        this.rootLayout = (ConstraintLayout) bindings[0] ;
        // Clears this view's tag, then setRootTag records the binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
            invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
            return ;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
         requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default: break;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) { 
            default:
            return false;
        }
    }
}
