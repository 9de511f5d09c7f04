/*
 * Binding for a ConstraintLayout root holding a shimmer layout, a container view, a RecyclerView
 * and two included state layouts. mapBindings fills a six-slot array: root 0, shimmer layout 1,
 * container 2, the two child bindings 3 and 4, and the list 5. The constructor registers both
 * children with this parent, and pending checks, invalidation and execution then pass through the
 * parent's dirty flag to each child.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerio.tbapp.ui.R;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;

public class ShimmerStateBindingImpl extends ShimmerStateBinding  {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includes = new IncludedLayouts(6);
        // Both includes live inside the root at slot 0; position i of the name, slot and layout
        // arrays describes the same include.
        includes.setIncludes(0, new String[]{"empty_state_no_network", "empty_state_error"}, new int[]{3, 4}, new int[]{R.layout.empty_state_no_network, R.layout.empty_state_error});
        viewIds = new SparseIntArray();
        // These ids are read from a different package's resource class than the included layouts
        // above.
        viewIds.put(com.dornerio.tbapp.tb_super.R.id.includeShimmer, 2);
        viewIds.put(com.dornerio.tbapp.tb_super.R.id.recycler_view, 5);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ShimmerStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(noNetworkState);
        executeBindingsOn(errorState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (noNetworkState.hasPendingBindings()) {
            return true;
        }
        if (errorState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true; the child invalidations below make
            // the children pending as well.
            dirtyFlags = 4;
        }
        noNetworkState.invalidateAll();
        errorState.invalidateAll();
        requestRebind();
    }

    private ShimmerStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the shimmer layout, is not in the id table and is found by its marker tag, which
        // is cleared below.
        super(bindingComponent, root, 2
            , (EmptyStateErrorBinding) bindings[4]
            , (View) bindings[2]
            , (EmptyStateNoNetworkBinding) bindings[3]
            , (ShimmerFrameLayout) bindings[1]
            , (RecyclerView) bindings[5]
            );
        setContainedBinding(errorState);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(noNetworkState);
        this.shimmerLayout.setTag(null);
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
