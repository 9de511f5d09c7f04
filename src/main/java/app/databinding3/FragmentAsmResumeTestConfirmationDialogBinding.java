/*
 * Concrete binding for a confirmation dialog layout with cancel and proceed views, a message text
 * and an included loading_layout. The constructor maps the tree, passes the pieces to the parent
 * class and registers the included binding as its child. From then on every lifecycle call is
 * forwarded: invalidation, pending checks, lifecycle owner and execution each cover both this
 * binding and loadingLayout.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import bindings.LoadingLayoutBinding;
import com.dornerio.tbapp.R;

public class FragmentAsmResumeTestConfirmationDialogBinding extends bindings.FragmentAsmResumeTestConfirmationDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: root 0, cancelMb 1, the loading_layout include 2, message 3 and proceedMb 4; the
    // include's group index 0 places it directly under the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"loading_layout"}, new int[] {2}, new int[] {R.layout.loading_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cancelMb, 1);
    sViewsWithIds.put(R.id.message, 3);
    sViewsWithIds.put(R.id.proceedMb, 4);
  }

  private long mDirtyFlags = -1;

  public FragmentAsmResumeTestConfirmationDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentAsmResumeTestConfirmationDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (View) bindings[1]
        , (LoadingLayoutBinding) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[4]);
    // Makes loadingLayout a child, so its rebind requests go through this binding and both refresh
    // in the same pass.
    setContainedBinding(this.loadingLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated too, so the next pass also reruns the loading layout's bindings.
    loadingLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The dialog counts as pending while its included layout still has work, even when this
    // binding's own flag is clear.
    if (loadingLayout.hasPendingBindings()) {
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
    // The included layout observes with the same lifecycle owner as this binding.
    loadingLayout.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's pending bindings after this binding's own flag is reset.
    executeBindingsOn(loadingLayout);
  }
}
