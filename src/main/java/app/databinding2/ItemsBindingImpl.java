/*
 * Binds a list screen that also contains two included sub-bindings, one for a no-network empty
 * state and one for an error empty state. mapBindings builds those child bindings into slots 3 and
 * 4 and places the plain views into the other slots. executeBindings, hasPendingBindings and
 * invalidateAll each forward to both children, so parent and children are rebuilt, checked and
 * invalidated together. The children are linked back as contained bindings in the constructor.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.dornerio.tbapp.ui.R;

public class ItemsBindingImpl extends ItemsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root, the tagged shimmer frame, the two included bindings and four
        // id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Index 0 means both includes sit under the root. Each name is paired by position with a
        // slot and a layout, so no-network goes to slot 3 and error to slot 4.
        sIncludes.setIncludes(0
            , new String[] {"empty_state_no_network", "empty_state_error"}
            , new int[] {3, 4}
            , new int[] {R.layout.empty_state_no_network, R.layout.empty_state_error});
        sViewsWithIds = new SparseIntArray();
        // These ids come from another module's resource class than the layouts above. Slot 1 has
        // no entry because the shimmer frame is found by its tag.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.includeShimmer, 2);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.tabs, 5);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.items_rv, 6);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.bottom_compose_view, 7);
    }

    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public ItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The children run their own pending work in the same pass as the parent.
        ViewDataBinding.executeBindingsOn(emptyStateNoNetwork);
        ViewDataBinding.executeBindingsOn(emptyStateError);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The binding counts as pending if either child is, even when the parent's own flag is 0.
        if (emptyStateNoNetwork.hasPendingBindings()) {
            return true;
        }
        if (emptyStateError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4L is bit 2, the first bit above positions 0 and 1, which match the count of 2
            // passed to the base below.
            mDirtyFlags = 4L;
        }
        emptyStateNoNetwork.invalidateAll();
        emptyStateError.invalidateAll();
        requestRebind();
    }

    private ItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
        , (ComposeView) bindings[7]
        , (EmptyStateErrorBinding) bindings[4]
        , (View) bindings[2]
        , (RecyclerView) bindings[6]
        , (EmptyStateNoNetworkBinding) bindings[3]
        , (ShimmerFrameLayout) bindings[1]
        , (TabLayout) bindings[5]
        );
        // Makes this binding the container of the child, so rebinds that the child requests go
        // through this binding.
        this.setContainedBinding(emptyStateError);

        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.setContainedBinding(emptyStateNoNetwork);
        // The shimmer frame was found by its binding tag, so that tag is cleared like the root's.
        this.shimmerFrame.setTag(null);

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
