/*
 * Binds a fragment layout that embeds three included layouts (error state, no-network state and
 * progress bar) alongside its own button, list, frame container and four text views. mapBindings
 * fills an 11-slot array and creates child bindings for the includes at slots 1, 2 and 4. The
 * constructor casts the slots, registers the children and then invalidates. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings are each forwarded to the three
 * children so they stay in step with this parent.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import databinding.ErrorStateBinding;
import databinding.NoNetworkStateBinding;

public class FragmentEmiDeeplinkBinding extends databinding.FragmentEmiDeeplinkBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Declares three included layouts inside the view at slot 0: their tag names, the slots their
    // bindings occupy (1, 2, 4) and their layout resources. The three arrays are parallel and must
    // keep the same length and order.
    sIncludes.setIncludes(0, new String[] {"error_state", "no_network_state", "progress_bar"}, new int[] {1, 2, 4}, new int[] {R.layout.error_state, R.layout.no_network_state, R.layout.progress_bar});
    sViewsWithIds = new SparseIntArray();
    // Plain views with ids take the remaining slots 3 and 5 to 10, interleaved with the include
    // slots; that is why the array size is 11.
    sViewsWithIds.put(R.id.payNowBtn, 3);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.toolbarContainer, 6);
    sViewsWithIds.put(R.id.emiAmtTxt, 7);
    sViewsWithIds.put(R.id.priceTxt, 8);
    sViewsWithIds.put(R.id.offTv, 9);
    sViewsWithIds.put(R.id.freqTxt, 10);
  }

  private long mDirtyFlags = -1;

  public FragmentEmiDeeplinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentEmiDeeplinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order must match both sIncludes and sViewsWithIds. Slot 4 holds the progress-bar
    // binding, not a view, even though it sits between two views.
    super(bindingComponent, root, 3
        , (ErrorStateBinding) bindings[1]
        , (NoNetworkStateBinding) bindings[2]
        , (MaterialButton) bindings[3]
        , (app.databinding6.ProgressBarBinding) bindings[4]
        , (RecyclerView) bindings[5]
        , (FrameLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]);
    // Each include is registered as a contained binding with this one as its container. The fields
    // are assigned by the superclass constructor and must already be set here.
    setContainedBinding(this.errorState);
    setContainedBinding(this.noNetworkState);
    setContainedBinding(this.progressBarLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Each child is invalidated as well, so a full invalidation reaches the included layouts and
    // not only this binding.
    errorState.invalidateAll();
    noNetworkState.invalidateAll();
    progressBarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any child counts as pending for the parent. The checks stop at the first
    // child that reports true.
    if (errorState.hasPendingBindings()) {
      return true;
    }
    if (noNetworkState.hasPendingBindings()) {
      return true;
    }
    if (progressBarLayout.hasPendingBindings()) {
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
    // Each child gets the same owner as the parent, so all three observe the same lifecycle.
    errorState.setLifecycleOwner(lifecycleOwner);
    noNetworkState.setLifecycleOwner(lifecycleOwner);
    progressBarLayout.setLifecycleOwner(lifecycleOwner);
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
    // The parent has nothing of its own to write; executing the children in order is what binds
    // the included layouts.
    executeBindingsOn(errorState);
    executeBindingsOn(noNetworkState);
    executeBindingsOn(progressBarLayout);
  }
}
