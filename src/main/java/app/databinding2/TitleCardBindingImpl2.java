/*
 * Binds a card layout whose root is a MaterialCardView holding a title text view. mapBindings
 * fills two slots: the card in slot 0, found by its tag, and the title in slot 1, found by its id.
 * The private constructor gives both to the parent. No expressions exist, so executeBindings only
 * resets the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.tb_super.R;

public class TitleCardBindingImpl2 extends TitleCardBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title needs an id entry, since the card root is tag-found in slot 0.
        sViewsWithIds.put(R.id.tv_title, 1);
    }

    private long mDirtyFlags = -1L;

    public TitleCardBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots, one for the card and one for the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private TitleCardBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (MaterialCardView) bindings[0]
        , (TextView) bindings[1]
        );

        // The card is the root, so its tag is cleared through the public field instead of a
        // private root field.
        this.cardView.setTag(null);

        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind.
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
