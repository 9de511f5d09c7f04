/*
 * Binds a layout that holds a NestedScrollableHost and two RecyclerViews to typed fields.
 * mapBindings places the host in slot 1, the filter list in slot 2 and the course list in slot 3,
 * and the private constructor hands these to the parent. The root ConstraintLayout in slot 0 is
 * kept privately. Binding passes do nothing except reset mDirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;
import com.dornerio.tbapp.tb_super.R;

public class CoursesHostBindingImpl extends CoursesHostBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of the entries here, and the constructor below relies on
        // them.
        sViewsWithIds.put(R.id.rv_host, 1);
        sViewsWithIds.put(R.id.filter_rv, 2);
        sViewsWithIds.put(R.id.courses_rv, 3);
    }

    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public CoursesHostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 4 is the root plus three id-mapped views; adding an id means raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock keeps it consistent with the synchronized reads in
            // hasPendingBindings.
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

    private CoursesHostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in descending order, 3, 2, 1, to match the parent's parameter list:
        // course list, filter list, host.
        super(bindingComponent, root, 0
        , (RecyclerView) bindings[3]
        , (RecyclerView) bindings[2]
        , (NestedScrollableHost) bindings[1]
        );

        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag after mapping.
        this.mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
