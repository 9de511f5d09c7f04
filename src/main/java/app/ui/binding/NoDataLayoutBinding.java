/*
 * Binds the no-data panel layout, which has no includes, variables or observed fields. mapBindings
 * fills three slots: the root and the two text views found by id. The dirty flag only records that
 * a pass is due, and executeBindings has nothing to evaluate, so it just clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.study_module.R;

public class NoDataLayoutBinding extends NoDataAvailableBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_data_available_main_tv, 1);
        sViewsWithIds.put(R.id.no_data_available_sub_tv, 2);
    }


    private long dirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    public NoDataLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 is the root ConstraintLayout, and slots 1 and 2 are the main and sub
        // text views from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private NoDataLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared, so invalidateAll uses bit 0 (0x1) as its full-invalidate
        // mark.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // The root is kept in a field of this class because the superclass constructor has no
        // parameter for it.
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view before the first invalidate, so the binding can
        // be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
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
