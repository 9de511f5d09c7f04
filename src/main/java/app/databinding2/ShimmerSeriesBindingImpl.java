/*
 * Binds a loading layout to ShimmerRecyclerBinding. The layout has a ConstraintLayout root, a
 * LinearLayout holding three included shimmer_row_series_dashboard rows, and a recycler and a
 * shimmer view with ids. The seven-slot array from mapBindings gives the recycler and shimmer view
 * to the superclass and keeps the root, the row container and the three row bindings in private
 * fields. The three rows are registered as children, and every invalidate, pending check and
 * rebind goes to all three after this binding's own flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerio.tbapp.masterclass.R;

import shimmerbinding.ShimmerRowBinding;

public class ShimmerSeriesBindingImpl extends ShimmerRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: the root is 0 and the row container is 1. The three includes declared
        // inside slot 1 take slots 2, 3 and 4, all from the same row layout. recycler and
        // shimmer_upcoming take 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"shimmer_row_series_dashboard","shimmer_row_series_dashboard","shimmer_row_series_dashboard"},
                new int[]{2,3,4}, new int[]{R.layout.shimmer_row_series_dashboard, R.layout.shimmer_row_series_dashboard, R.layout.shimmer_row_series_dashboard});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.recycler, 5);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.shimmer_upcoming, 6);
    }
    private final ConstraintLayout shimmerRoot;
    private final LinearLayout rowContainer;
    /**
     * Each of the three row fields is a separate binding instance of the same layout, taken from
     * slots 2, 3 and 4.
     */
    private final ShimmerRowBinding rowOne;
    private final ShimmerRowBinding rowTwo;
    private final ShimmerRowBinding rowThree;
    private long mDirtyFlags = -1L;

    public ShimmerSeriesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShimmerSeriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[5]
                , (ShimmerFrameLayout) bindings[6]
        );
        this.shimmerRoot = (ConstraintLayout) bindings[0];
        this.shimmerRoot.setTag(null);
        // The row container's layout tag is cleared as well, because it holds the includes and so
        // was mapped as its own slot.
        this.rowContainer = (LinearLayout) bindings[1];
        this.rowContainer.setTag(null);
        this.rowOne = (ShimmerRowBinding) bindings[2];
        // Registering each row as a child routes its rebinds through this binding's
        // executeBindings.
        setContainedBinding(rowOne);
        this.rowTwo = (ShimmerRowBinding) bindings[3];
        setContainedBinding(rowTwo);
        this.rowThree = (ShimmerRowBinding) bindings[4];
        setContainedBinding(rowThree);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The rows are rebound in order, one to three, after this binding's flag is cleared. This
        // binding has nothing of its own to apply.
        ViewDataBinding.executeBindingsOn(rowOne);
        ViewDataBinding.executeBindingsOn(rowTwo);
        ViewDataBinding.executeBindingsOn(rowThree);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The layout counts as pending if its own flag or any one row is pending. Checking stops
        // at the first row that reports pending.
        if (rowOne.hasPendingBindings()) {
            return true;
        }
        if (rowTwo.hasPendingBindings()) {
            return true;
        }
        if (rowThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // All three rows are invalidated, so the single scheduled executeBindings rebinds each of
        // them in full.
        rowOne.invalidateAll();
        rowTwo.invalidateAll();
        rowThree.invalidateAll();
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so any id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
