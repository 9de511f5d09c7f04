/*
 * Binds a layout whose only mapped content is an included location_permission_bottomsheet binding,
 * held by the superclass from package bindings as includedLayout. Invalidation, pending checks,
 * the lifecycle owner and execution are each forwarded to that child after this binding's own flag
 * is handled.
 */
package app.databinding5;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;
import databindings.LocationPermissionBottomsheetBinding;

public class LicenseExpiryFragmentBinding extends bindings.LicenseExpiryFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Sized for two binding slots; the include under the root layout (index 0) fills slot 1, and
    // no plain views are mapped by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, new String[] {"location_permission_bottomsheet"}, new int[] {1}, new int[] {R.layout.location_permission_bottomsheet});
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1;

  public LicenseExpiryFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LicenseExpiryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (LocationPermissionBottomsheetBinding) bindings[1]);
    // Makes the included binding a child so it is tracked together with this one.
    setContainedBinding(this.includedLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    includedLayout.invalidateAll();
    // The child is invalidated before this binding requests its own rebind.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Returns true when the child still has work, even though this binding's flag is zero.
    if (includedLayout.hasPendingBindings()) {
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
    includedLayout.setLifecycleOwner(lifecycleOwner);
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
    // Executes the child's pending bindings after this binding clears its own flag.
    executeBindingsOn(includedLayout);
  }
}
