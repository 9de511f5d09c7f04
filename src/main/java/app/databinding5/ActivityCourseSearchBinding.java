/*
 * Binds the course search layout on top of the base class in package databinding. A 3-slot scan
 * yields the root, the fragment container found by id, and one included toolbar binding. It
 * accepts no variables and watches no fields, so each pass only clears its dirty flag and runs the
 * toolbar's pending bindings. Invalidation, pending checks and the lifecycle owner are forwarded
 * to that toolbar.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;
import databinding.ToolbarActionbarBinding;

public class ActivityCourseSearchBinding extends databinding.ActivityCourseSearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: 0 is the root, 1 the fragment container, and 2 the toolbar included directly
    // under the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"toolbar_actionbar"}, new int[] {2}, new int[] {R.layout.toolbar_actionbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragment_container, 1);
  }

  /**
   * -1 keeps the binding dirty until the constructor's invalidateAll sets 1. executeBindings
   * clears it to 0.
   */
  private long mDirtyFlags = -1;

  public ActivityCourseSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityCourseSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the observable local field count passed to the base class. The slot order must match
    // the parameter order of the base constructor.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[1]
        , (ToolbarActionbarBinding) bindings[2]);
    // Registers the toolbar as a child so its rebind requests go through this binding.
    setContainedBinding(this.toolbarActionbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    toolbarActionbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if either this flag or the toolbar's own state is dirty.
    if (toolbarActionbar.hasPendingBindings()) {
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
    toolbarActionbar.setLifecycleOwner(lifecycleOwner);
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
    // Runs the toolbar's pending work immediately after clearing the flag.
    executeBindingsOn(toolbarActionbar);
  }
}
