/*
 * Binds a tabbed pager layout, holding a tab strip, a ViewPager2 and a compose entry-point view,
 * to typed views held by the parent. mapBindings fills four slots from the root and the id table,
 * and the private constructor passes slots 3, 1 and 2 to the parent in that order. The root
 * ConstraintLayout in slot 0 is kept privately. As elsewhere, invalidation sets mDirtyFlags and
 * executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dornerio.tbapp.tb_super.R;

public class TabbedPagerBindingImpl extends TabsPagerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The tabs take slot 1, the pager slot 2 and the compose entry point slot 3.
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.symeTo_entry_point, 3);
    }

    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public TabbedPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

    private TabbedPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The compose view from slot 3 comes first, then the tabs from slot 1 and the pager from
        // slot 2, matching the parent's parameter order.
        super(bindingComponent, root, 0
        , (ComposeView) bindings[3]
        , (TabLayout) bindings[1]
        , (ViewPager2) bindings[2]
        );

        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag after it has been read.
        this.mRoot.setTag(null);

        setRootTag(root);
        // Starts with the flag set, so a rebind is pending right after construction.
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No layout variables exist, so false is returned.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
