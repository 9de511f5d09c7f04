/*
 * Concrete binding for activity_course_resource, whose only mapped part is the included toolbar
 * layout. The constructor maps two slots, passes slot 1 up as the toolbar, registers it as a
 * contained binding and marks everything dirty. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each handle this binding's single dirty bit and then
 * forward to the toolbar. No variables exist, so setVariable and onFieldChange always return
 * false.
 */
package app.databinding5;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;

public class ActivityCourseResourceBinding2 extends ActivityCourseResourceBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // The toolbar include sits under the root (index 0), and its tag fills slot 1.
    sIncludes.setIncludes(0, new String[] {"toolbar_layout_databinding5"}, new int[] {1}, new int[] {R.layout.toolbar_layout_databinding5});
    // No views are looked up by id, so the array holds only the root and the include.
    sViewsWithIds = null;
  }

  /**
   * Starts with all bits set. invalidateAll resets it to 0x1, and executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1;

  public ActivityCourseResourceBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivityCourseResourceBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ToolbarLayoutBinding) bindings[1]);
    // Registers the toolbar as a child of this binding, so it rebinds as part of this layout.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending toolbar makes the whole binding pending, even when this binding's own flags are
    // zero.
    if (toolbar.hasPendingBindings()) {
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
    // Forwards the owner so that the toolbar's lifecycle-aware bindings follow the same owner as
    // the parent.
    toolbar.setLifecycleOwner(lifecycleOwner);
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
    // Only the toolbar has bindings to run; this class sets no view values of its own.
    executeBindingsOn(toolbar);
  }
}
