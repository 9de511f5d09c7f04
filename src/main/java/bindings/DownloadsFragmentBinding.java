/*
 * Wires a view tree with a recycler view, a divider and an included loading_items layout to its
 * superclass fields, and drives the included binding as a child. Construction maps the tree into
 * four slots, passes slots 1 to 3 to the superclass, attaches includedPanel as contained, tags the
 * root and marks the binding dirty. Binding passes carry no data of their own: they clear the
 * dirty flag and forward to includedPanel, and lifecycle owners are passed down the same way.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding5.LoadingItemsBinding;
import app.databinding5.RecyclerFooterBinding;
import com.dornerio.tbapp.R;

public class DownloadsFragmentBinding extends RecyclerFooterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // loading_items is included under the root and bound into slot 2; slots 1 and 3 come from the
    // id table below.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"loading_items"}, new int[] {2}, new int[] {R.layout.loading_items});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.divider, 3);
  }

  /**
   * Nonzero while a pass is pending: it starts at -1, is set to 0x1 by invalidateAll and is reset
   * to 0 by executeBindings.
   */
  private long mDirtyFlags = -1;

  public DownloadsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DownloadsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is cast only to View, so the divider may be any view type; slots 1 and 2 must match
    // RecyclerView and LoadingItemsBinding.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        , (LoadingItemsBinding) bindings[2]
        , (View) bindings[3]);
    setContainedBinding(this.includedPanel);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    includedPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work left in the included layout even when this binding's own flag is clear.
    if (includedPanel.hasPendingBindings()) {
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
    // The included layout gets the same owner, after the base class has stored it for this
    // binding.
    includedPanel.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(includedPanel);
  }
}
