/*
 * Concrete binding that fills RecyclerPanelBinding's fields for a layout with a RecyclerView and
 * three includes: an error state, a no-network state and a progress bar. The constructor maps five
 * slots, passes the RecyclerView and the three include bindings up, then adopts the inherited
 * headerPanel, footerPanel and emptyPanel as children. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings handle one local dirty flag and then forward to those
 * three panels. No variables or observed fields exist, so setVariable and onFieldChange return
 * false.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.ProgressBarBinding;
import com.dornerio.tbapp.R;

public class FragmentLiveClassesExamBinding extends RecyclerPanelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // All three includes sit directly under the root (slot 0) and fill slots 2, 3 and 4 in the
    // order listed.
    sIncludes.setIncludes(0, new String[] {"empty_state_error", "empty_state_no_network", "progress_bar"}, new int[] {2, 3, 4}, new int[] {R.layout.empty_state_error, R.layout.empty_state_no_network, R.layout.progress_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  private long mDirtyFlags = -1;

  public FragmentLiveClassesExamBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0, the RecyclerView at 1 by id, and the include bindings at 2 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentLiveClassesExamBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields, one per include; RecyclerPanelBinding's constructor decides which
    // argument becomes which panel field.
    super(bindingComponent, root, 3
        , (RecyclerView) bindings[1]
        , (EmptyStateErrorBinding) bindings[2]
        , (EmptyStateNoNetworkBinding) bindings[3]
        , (ProgressBarBinding) bindings[4]);
    setContainedBinding(this.headerPanel);
    setContainedBinding(this.footerPanel);
    setContainedBinding(this.emptyPanel);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    headerPanel.invalidateAll();
    footerPanel.invalidateAll();
    emptyPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Stops at the first pending panel, checking this binding's own flag before any of them.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (headerPanel.hasPendingBindings()) {
      return true;
    }
    if (footerPanel.hasPendingBindings()) {
      return true;
    }
    if (emptyPanel.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    headerPanel.setLifecycleOwner(lifecycleOwner);
    footerPanel.setLifecycleOwner(lifecycleOwner);
    emptyPanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(headerPanel);
    executeBindingsOn(footerPanel);
    executeBindingsOn(emptyPanel);
  }
}
