/*
 * Binds a progress card layout with no variables. Six view ids map to slots 1 to 6, mapBindings
 * fills a seven-slot array whose slot 0 is the root card, and the private constructor passes the
 * slots to ProgressCardLayoutBinding. Dirty state is a single flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_study_module.R;

public class ProgressCardBinding extends ProgressCardLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.titleTv, 1);
        viewsWithIds.put(R.id.subTitleTv, 2);
        viewsWithIds.put(R.id.divider, 3);
        viewsWithIds.put(R.id.groupTitleTv, 4);
        viewsWithIds.put(R.id.progressPb, 5);
        viewsWithIds.put(R.id.viewIv, 6);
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

    public ProgressCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots hold the root at index 0 plus the mapped ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private ProgressCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run at construction, so a layout whose view at slot 5 is not a ProgressBar
        // fails here with ClassCastException.
        super(bindingComponent, root, 0, (View) bindings[3], (TextView) bindings[4], (ProgressBar) bindings[5], (CardView) bindings[0], (TextView) bindings[2], (TextView) bindings[1], (ImageView) bindings[6]);
        // The root's tag is cleared only after mapBindings has used it to fill slot 0.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted, so every call reports false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so no field change ever asks for a
    // rebind.
    return false;
  }
}
