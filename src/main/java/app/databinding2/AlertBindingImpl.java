/*
 * Gives typed access to an alert layout's image, title, subtitle and button views, with no data
 * expressions to evaluate. The public constructor has ViewDataBinding.mapBindings walk the root
 * view and fill a five-slot array, and the private constructor casts those slots into the parent's
 * fields. Slots 1 to 4 come from the id table, and slot 0 holds the root container. The dirty flag
 * starts with every bit set, and executeBindings only clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

public class AlertBindingImpl extends AlertBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put maps a layout id to the array slot mapBindings writes that view into; slot 0
        // stays free for the root.
        sViewsWithIds.put(R.id.alertIv, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.subTitleTv, 3);
        sViewsWithIds.put(R.id.renewBtn, 4);
    }

    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public AlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 5 is slot 0 plus the four id-mapped slots, and every index in the table must stay
        // below it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
        // requestRebind schedules a later executeBindings, which resets the flag set just above.
        requestRebind();
    }

    private AlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are picked by slot number, not by parameter order: the button is slot 4 and the
        // title slot 2, matching the id table.
        super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );

        this.mRoot = (ConstraintLayout) bindings[0];
        // Removes the binding tag that mapBindings used to find the root.
        this.mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No layout variables exist, so every id gets false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
