/*
 * Binds a fragment layout made of a RecyclerView, a Toolbar and three included child layouts, one
 * loading_view and two copies of no_network_layout_selectbinding. Construction maps six slots,
 * hands the child bindings to the parent and registers them as contained; invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings then forward to each child, so the
 * tree rebinds and reports pending work as one unit.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import bindings.CourseSellingDemoViewAllFragmentBinding;
import bindings.LoadingViewBinding;
import com.dornerio.tbapp.R;
import selectbinding.NoNetworkLayoutBinding;

public class VelviRaDemoViewAllFragmentBinding extends CourseSellingDemoViewAllFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Index 0 means the includes sit in the root; they fill slots 1, 2 and 4, and the repeated
    // no_network layout yields two separate NoNetworkLayoutBinding instances.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"loading_view", "no_network_layout_selectbinding", "no_network_layout_selectbinding"}, new int[] {1, 2, 4}, new int[] {R.layout.loading_view, R.layout.no_network_layout_selectbinding, R.layout.no_network_layout_selectbinding});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.toolbar, 5);
  }

  private long mDirtyFlags = -1;

  public VelviRaDemoViewAllFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private VelviRaDemoViewAllFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are cast in index order, so slot 3 is the RecyclerView and slot 5 the Toolbar; 3 goes
    // to ViewDataBinding as the local field count.
    super(bindingComponent, root, 3
        , (LoadingViewBinding) bindings[1]
        , (NoNetworkLayoutBinding) bindings[2]
        , (RecyclerView) bindings[3]
        , (NoNetworkLayoutBinding) bindings[4]
        , (Toolbar) bindings[5]);
    // A contained child defers its rebind scheduling to this binding instead of posting its own.
    setContainedBinding(this.loadingView);
    setContainedBinding(this.networkErrorView);
    setContainedBinding(this.serverErrorView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    loadingView.invalidateAll();
    networkErrorView.invalidateAll();
    serverErrorView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A clean parent still reports pending work while any included layout is dirty.
    if (loadingView.hasPendingBindings()) {
      return true;
    }
    if (networkErrorView.hasPendingBindings()) {
      return true;
    }
    if (serverErrorView.hasPendingBindings()) {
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
    loadingView.setLifecycleOwner(lifecycleOwner);
    networkErrorView.setLifecycleOwner(lifecycleOwner);
    serverErrorView.setLifecycleOwner(lifecycleOwner);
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
    // Children run in the same pass, right after the own flag is cleared.
    executeBindingsOn(loadingView);
    executeBindingsOn(networkErrorView);
    executeBindingsOn(serverErrorView);
  }
}
