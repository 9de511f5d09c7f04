/*
 * Concrete binding for loading_items whose only work is to pass binding lifecycle calls on to the
 * included empty_state_binding layout. The constructor maps the view tree into a slot array, wraps
 * slot 1 as the nested binding, registers it as contained and marks everything dirty.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle this
 * binding's single dirty bit and then act on emptyStateLayout, which keeps the nested layout in
 * step with this one.
 */
package app.databinding5;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class LoadingItemsBindingImpl extends LoadingItemsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Two slots: slot 0 is the root and slot 1 is the included layout. setIncludes records that
    // the root (index 0) holds one include tagged empty_state_binding, bound into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, new String[] {"empty_state_binding"}, new int[] {1}, new int[] {R.layout.empty_state_binding});
    sViewsWithIds = null;
  }

  /**
   * Starts with every bit set, so the binding counts as pending until the first executeBindings
   * clears it. invalidateAll narrows it to bit 0x1.
   */
  private long mDirtyFlags = -1;

  public LoadingItemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills a 2-element array. sViewsWithIds is null because no views
    // are looked up by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LoadingItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (binding.EmptyStateBinding) bindings[1]);
    // Links the nested binding to this one as its container before invalidateAll forwards to it.
    setContainedBinding(this.emptyStateLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x1 is used because there are no variables. It is written under the lock because
      // executeBindings clears it under the same lock.
      mDirtyFlags = 0x1L;
    }
    emptyStateLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // This binding's own bit is checked first. The nested binding is asked only when this one is
      // clean.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (emptyStateLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables here, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down so the nested layout observes under the same lifecycle.
    emptyStateLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // The own flag is cleared first, then the nested binding's pending work runs as part of this
    // pass.
    executeBindingsOn(emptyStateLayout);
  }
}
