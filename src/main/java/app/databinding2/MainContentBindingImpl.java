/*
 * Binds a large screen layout of fifteen views to typed fields: app bar, collapsing toolbar,
 * carousel, several compose views, tabs, pager, a floating button, a shimmer frame and placeholder
 * views. mapBindings fills sixteen slots; slot 0 is the root, slot 1 is the shimmer frame found by
 * its tag, and slots 2 to 15 come from the id table. The private constructor casts each slot and
 * passes it to the parent in parameter order. No expressions are evaluated, so binding passes only
 * reset mDirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dornerio.tbapp.tb_super.R;

public class MainContentBindingImpl extends MainContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The table starts at slot 2 because slots 0 and 1 are tag-found views, the root and the
        // shimmer frame.
        sViewsWithIds.put(R.id.loading_state, 2);
        sViewsWithIds.put(R.id.includeShimmer, 3);
        sViewsWithIds.put(R.id.main_content, 4);
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.collapsing_toolbar, 6);
        sViewsWithIds.put(R.id.carousel_banner_cl, 7);
        sViewsWithIds.put(R.id.carouselCompose, 8);
        sViewsWithIds.put(R.id.compose_view, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.tabs, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
        sViewsWithIds.put(R.id.locked_for_emi_compose_view, 13);
        sViewsWithIds.put(R.id.symeTo_entry_point, 14);
        sViewsWithIds.put(R.id.talk_to_expert_fab, 15);
    }

    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public MainContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: two tagged views plus the fourteen table entries, with slot 15 as the
        // highest index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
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

    private MainContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's parameter list, not slot order. For example, the
        // app bar is slot 5 but comes first, and the pager is slot 12 but comes last.
        super(bindingComponent, root, 0
        , (AppBarLayout) bindings[5]
        , (ConstraintLayout) bindings[7]
        , (ComposeView) bindings[8]
        , (CollapsingToolbarLayout) bindings[6]
        , (ComposeView) bindings[9]
        , (ComposeView) bindings[14]
        , (View) bindings[10]
        , (View) bindings[3]
        , (View) bindings[2]
        , (ComposeView) bindings[13]
        , (CoordinatorLayout) bindings[4]
        , (ShimmerFrameLayout) bindings[1]
        , (TabLayout) bindings[11]
        , (ExtendedFloatingActionButton) bindings[15]
        , (ViewPager2) bindings[12]
        );

        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // The shimmer frame in slot 1 has no id entry, so its binding tag is cleared here along
        // with the root's.
        this.shimmerFrame.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and queues its first rebind.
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
