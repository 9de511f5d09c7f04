/*
 * Binds the purchase screen layout into SuperBuyBinding using nine slots. A RelativeLayout root
 * sits at 0, and the ConstraintLayout at 1 includes the no-network and error layouts at 4 and 5.
 * The other views are found by tag or by id. The constructor casts slots, registers both included
 * bindings, clears view tags and invalidates. invalidateAll, hasPendingBindings and
 * executeBindings each visit no-network before error. dirtyFlags is read and written only under
 * the object's lock.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class SuperBuyBindingImpl extends SuperBuyBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // Both includes belong to slot 1. Slot 2, the shimmer layout, has no entry in sViewsWithIds
    // and is found through the binding tag that mapBindings reads.
    sIncludes.setIncludes(1, 
        new String[] {"empty_state_no_network", "empty_state_error"},
        new int[] {4, 5},
        new int[] {R.layout.empty_state_no_network,
        R.layout.empty_state_error});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.includeShimmer, 3);
    sViewsWithIds.put(R.id.recycler_view, 6);
    sViewsWithIds.put(R.id.symeTo_entry_point, 7);
    sViewsWithIds.put(R.id.super_buy_bottom_sticky_btn_compose_view, 8);
  }

  /**
   * Holds the outer RelativeLayout root. The inherited rootLayout field is the inner
   * ConstraintLayout from slot 1.
   */
  private final RelativeLayout rootLayout8;
  private long dirtyFlags = -1L;

  public SuperBuyBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private SuperBuyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 is cast to ShimmerFrameLayout and slot 3 to a plain View. Moving an id to another
    // slot in sViewsWithIds without updating these casts would break construction with
    // ClassCastException.
    super(bindingComponent, root, 2
        , (androidx.compose.ui.platform.ComposeView) bindings[7]
        , (EmptyStateErrorBinding) bindings[5]
        , (android.view.View) bindings[3]
        , (EmptyStateNoNetworkBinding) bindings[4]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.compose.ui.platform.ComposeView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    setContainedBinding(this.errorStateBinding);
    this.rootLayout8 = (android.widget.RelativeLayout) bindings[0];
    // Slots 0, 1 and 2 are located through binding tags. Each of those tags is cleared here and in
    // the lines that follow.
    this.rootLayout8.setTag(null);
    setContainedBinding(this.noNetworkStateBinding);
    this.shimmerLayout.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 marks the whole binding dirty, and hasPendingBindings reports true until
        // executeBindings resets it.
        dirtyFlags = 0x4L;
    }
    // Both children are invalidated before the rebind is requested, so one pass refreshes them.
    noNetworkStateBinding.invalidateAll();
    errorStateBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (noNetworkStateBinding.hasPendingBindings()) {
        return true;
    }
    if (errorStateBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // The children run in the same order as in invalidateAll. The screen's own views receive no
    // bound values.
    executeBindingsOn(noNetworkStateBinding);
    executeBindingsOn(errorStateBinding);
  }
}
