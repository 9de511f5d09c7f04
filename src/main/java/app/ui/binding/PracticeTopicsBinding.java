/*
 * Binds a topics layout of four slots: the root, a network states view, the practice recycler and
 * a topics navigation button. The last three are found by id. There are no includes, variables or
 * observed fields, so the dirty flag only marks that a pass is due and executeBindings just clears
 * it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.study_module.R;

public class PracticeTopicsBinding extends PracticeTopicsBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeNetworkStates, 1);
        sViewsWithIds.put(R.id.practice_rv, 2);
        sViewsWithIds.put(R.id.topicsNavigationBtn, 3);
    }

    private long dirtyFlags = -1;

    public PracticeTopicsBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots cover the root at 0 and the ids mapped to slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }

    private PracticeTopicsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass in slot order 1, 2, 3. If the layout changes the type of any
        // of them, the matching cast fails with a ClassCastException at construction.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Zero local fields are declared, so bit 0 serves as the full-invalidate mark.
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
