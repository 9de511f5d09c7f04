/*
 * Binds a layout holding a compose view, a course RecyclerView, a view-all container and its label
 * to typed fields. The root is a LinearLayout in slot 0, found by its tag, and the other four
 * views take slots 1 to 4 from the id table. The private constructor passes those four slots to
 * the parent in slot order. The binding has no expressions, so it tracks only a flag that
 * invalidation sets and executeBindings clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.tb_super.R;

public class ViewAllBindingImpl extends ViewAllBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the parent's parameter order, from the compose view in slot 1 to the label
        // in slot 4.
        sViewsWithIds.put(R.id.composeView, 1);
        sViewsWithIds.put(R.id.courses_rv, 2);
        sViewsWithIds.put(R.id.view_all_cl, 3);
        sViewsWithIds.put(R.id.view_all_courses_tv, 4);
    }

    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public ViewAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four id-mapped views.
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
            // The check runs under the same lock as invalidateAll and executeBindings, so it never
            // reads the flag while either one is writing it.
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

    private ViewAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order matches parameter order, 1 to 4, so the casts must follow the table
        // above.
        super(bindingComponent, root, 0
        , (ComposeView) bindings[1]
        , (RecyclerView) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (TextView) bindings[4]
        );

        this.mRoot = (LinearLayout) bindings[0];
        // The root is cast as a LinearLayout, unlike the ConstraintLayout roots elsewhere. Its
        // binding tag is cleared after mapping.
        this.mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so false is returned for any id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
