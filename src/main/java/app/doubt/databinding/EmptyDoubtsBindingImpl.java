/*
 * Builds the empty doubts binding from a four-slot tree. The root layout at slot 0 includes the
 * shared empty-state layout, whose binding lands in slot 1, and the list and button take slots 2
 * and 3. The constructor links the child and requests a first rebind. After that, the parent
 * reports, invalidates and executes bindings for itself and the child together.
 */
package app.doubt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

public class EmptyDoubtsBindingImpl extends EmptyDoubtsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in total, matching the mapBindings size; the include sits under slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"common_empty_state"}
            , new int[] {1}
            , new int[] {R.layout.common_empty_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.doubt_rv, 2);
        sViewsWithIds.put(R.id.answer_now_bt, 3);
    }
    /**
     * Root layout from slot 0; it is used only in the constructor, to clear its tag.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EmptyDoubtsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EmptyDoubtsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (CommonEmptyStateBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the empty-state binding as contained, so that it rebinds through this binding.
        setContainedBinding(emptyStateInclude);
        setRootTag(root);
        invalidateAll();
    }

    private long dirtyFlags = 0xffff_ffff_ffff_ffffL;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child is tested after this object's lock is released, so the two locks are never
        // held together.
        if (emptyStateInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Nonzero means pending; executeBindings never reads which bit is set.
            dirtyFlags = 0x2L;
        }
        // Marks the child dirty too, before the rebind is requested.
        emptyStateInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        // Rebinds the empty-state layout in the same pass.
        ViewDataBinding.executeBindingsOn(emptyStateInclude);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
