/*
 * Binds a card layout with no variables. A static table maps eight view ids to slots, mapBindings
 * fills a nine-slot array from the root, and the private constructor passes those slots to
 * BottomNavBinding. Construction ends with invalidateAll, and executeBindings only clears the
 * dirty flag, so the binding stays pending until the first binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_study_module.R;

public class GroupTitleBinding extends BottomNavBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slot 0 is absent because it holds the root view, which mapBindings places by its tag rather
     * than by id.
     */
    private static final SparseIntArray viewsWithIds;

    /**
     * -1 sets every bit, so the binding counts as pending from creation.
     */
    private long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.titleTv, 1);
        viewsWithIds.put(R.id.linearLayout2, 2);
        viewsWithIds.put(R.id.subTitleTv, 3);
        viewsWithIds.put(R.id.divider, 4);
        viewsWithIds.put(R.id.groupTitleTv, 5);
        viewsWithIds.put(R.id.viewIv, 6);
        viewsWithIds.put(R.id.viewIv1, 7);
        viewsWithIds.put(R.id.resume_tv, 8);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public GroupTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots cover index 0 through the highest mapped slot, 8; mapping an id to slot 9
        // needs this count raised to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private GroupTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow BottomNavBinding's parameter order, not slot order: divider comes from
        // slot 4 and rootCard from slot 0.
        super(bindingComponent, root, 0, (View) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[2], (TextView) bindings[8], (CardView) bindings[0], (TextView) bindings[3], (TextView) bindings[1], (ImageView) bindings[6], (ImageView) bindings[7]);
        // invalidateAll runs last so the first rebind is requested only after every field is set.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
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
