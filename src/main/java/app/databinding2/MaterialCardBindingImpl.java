/*
 * Binds a layout whose root is a MaterialCardView holding one button with an id, to the single
 * actionButton field of MaterialButtonBinding. mapBindings returns two slots. The button in slot 1
 * goes to the superclass, and the card in slot 0 stays private. After retagging the root, the
 * constructor schedules a first rebind. With no variables or observed fields, rebinding only
 * resets the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.tb_super.R;

public class MaterialCardBindingImpl extends MaterialButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view_more_btn takes slot 1 because slot 0 is the card root. The constructor casts it to
        // MaterialButton as actionButton.
        sViewsWithIds.put(R.id.view_more_btn, 1);
    }
    /**
     * Kept private because MaterialButtonBinding has no field for the card. It is held only so its
     * tag can be cleared.
     */
    private final MaterialCardView cardView;
    private long mDirtyFlags = -1L;

    public MaterialCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MaterialCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[1]
        );
        this.cardView = (MaterialCardView) bindings[0];
        // Removes the layout tag from the card, which is the root, so setRootTag can store this
        // binding on it.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the whole layout dirty. requestRebind then schedules executeBindings, which
            // clears the flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
