/*
 * Builds the subject filter binding from a two-slot tree, with the root layout in slot 0 and the
 * text view in slot 1. It tracks a pending rebind in one dirty flag word guarded by the object's
 * lock. The layout has no includes, variables or observed fields, so a rebind only clears that
 * word.
 */
package app.doubt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

public class SubjectFilterBindingImpl extends SubjectFilterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subject_filter_tv, 1);
    }

    public SubjectFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2 covers the root plus the one mapped id; with no includes, sIncludes stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SubjectFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's lookup tag now that the field holds the view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * All ones until the constructor's invalidateAll sets 0x1; executeBindings resets it to 0, the
     * only state in which hasPendingBindings returns false.
     */
    private long dirtyFlags = 0xffff_ffff_ffff_ffffL;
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
            // Written under the lock so that it cannot interleave with executeBindings clearing
            // the word.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is refused; onFieldChange likewise ignores every
    // field.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
