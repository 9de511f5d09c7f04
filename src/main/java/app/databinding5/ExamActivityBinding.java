/*
 * Binding for a layout whose root contains an included course_selling_demo_view_all_fragment
 * layout. It extends bindings.ExamActivityBinding, which holds that included binding as
 * toolbarActionbar. Each lifecycle step is forwarded to the child: invalidation, pending checks,
 * lifecycle owner and execution. This keeps the child in step with the parent, which itself has no
 * variables.
 */
package app.databinding5;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import bindings.CourseSellingDemoViewAllFragmentBinding;
import com.dornerio.tbapp.R;

public class ExamActivityBinding extends bindings.ExamActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Sized for 2 slots, root plus one include. setIncludes(0, …) places the include under the
    // root view (index 0) with tag course_selling_demo_view_all_fragment. Its binding goes into
    // slot 1 and is inflated from R.layout.course_selling_demo_view_all_fragment.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, new String[] {"course_selling_demo_view_all_fragment"}, new int[] {1}, new int[] {R.layout.course_selling_demo_view_all_fragment});
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1;

  public ExamActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No view ids are listed, so the only slot filled besides the root is the include.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ExamActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (CourseSellingDemoViewAllFragmentBinding) bindings[1]);
    // Links the child to this binding, so rebind requests raised by the child are routed through
    // this binding.
    setContainedBinding(this.toolbarActionbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the child before scheduling, so the coming pass finds the child dirty as well.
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
    // A child with pending work makes the whole binding pending, even when this binding's own
    // flags are clear.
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
    // Forwards the owner so the included binding observes with the same lifecycle as this one.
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
    // Runs the child's pending bindings after this binding's own work, which is only clearing the
    // flag.
    executeBindingsOn(toolbarActionbar);
  }
}
