/*
 * Builds the user item binding from a four-slot tree whose root is a card view, with the inner
 * layout, image and name at slots 1 to 3. The card is held privately only to clear its tag, and
 * the other views go to the parent's public fields. One lock-guarded dirty flag word records
 * whether a rebind is pending.
 */
package app.doubt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

public class UserItemBindingImpl extends UserItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The inner layout gets an id and slot 1, while the root card takes slot 0 without an id
        // entry.
        sViewsWithIds.put(R.id.user_item_container_cl, 1);
        sViewsWithIds.put(R.id.userimage_iv, 2);
        sViewsWithIds.put(R.id.username_tv, 3);
    }
    private final androidx.cardview.widget.CardView userItemCard;

    public UserItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the card root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, not slot 0, becomes the parent's root field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.userItemCard = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the card's lookup tag now that the field holds it.
        this.userItemCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * All ones at first; the constructor's invalidateAll narrows it to 0x1 and executeBindings
     * clears it.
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
    // Every variable id is refused, since nothing is declared to bind.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
