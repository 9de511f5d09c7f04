/*
 * Binds a layout whose root ConstraintLayout holds two included child layouts and a WebView, all
 * found in one mapBindings pass over four slots. The public constructor builds the slot array, and
 * the private one casts each slot to its field, links both children to this binding and requests a
 * first rebind. Dirty state in mDirtyFlags is forwarded to the children. invalidateAll marks them
 * too, executeBindings runs theirs, and hasPendingBindings is true if this binding or either child
 * has work.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

import app.databinding6.EmptyStateNoNetworkBinding;

public class InstructionsWebViewBindingImpl extends InstructionsWebViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 so every bit is set and the binding counts as pending even before invalidateAll
   * runs.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout mboundView0;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The includes sit under slot 0, the root. The first name maps to slot 1 and the second to
    // slot 2, which is where the private constructor reads the shimmer and no-network bindings.
    sIncludes.setIncludes(0, new String[] {"item_test_instructions_shimmer_loading", "empty_state_no_network"}, new int[] {1, 2}, new int[] {R.layout.item_test_instructions_shimmer_loading, com.dornerio.tbapp.ui.R.layout.empty_state_no_network});
    sViewsWithIds = new SparseIntArray();
    // The WebView is found by id and lands in slot 3, the last of the four slots that mapBindings
    // allocates.
    sViewsWithIds.put(R.id.instructions_tv, 3);
  }

  public InstructionsWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(shimmerLoading);
    executeBindingsOn(emptyNetworkState);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The children are read after the lock is released, and the check stops at the first child
    // that has work.
    if (shimmerLoading.hasPendingBindings()) {
        return true;
    }
    if (emptyNetworkState.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    shimmerLoading.invalidateAll();
    emptyNetworkState.invalidateAll();
    requestRebind();
  }

  private InstructionsWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (WebView) bindings[3]
        , (EmptyStateNoNetworkBinding) bindings[2]
        , (InstructionsShimmerLoadingBinding) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registering each child as contained makes its rebind requests go through this binding
    // instead of being scheduled on their own.
    setContainedBinding(emptyNetworkState);
    setContainedBinding(shimmerLoading);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
