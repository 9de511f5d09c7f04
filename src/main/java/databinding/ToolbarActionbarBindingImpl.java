/*
 * Binds the action bar layout and manages its nested toolbar_texts binding alongside its own. The
 * static tables place the back button in slot 1 and the included layout's binding in slot 2. The
 * constructor registers that child, and invalidation, pending checks, the lifecycle owner and
 * binding passes are each forwarded to it so parent and child stay in step.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class ToolbarActionbarBindingImpl extends ToolbarActionbarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include inside the root view (index 0) is bound as a toolbar_texts binding and stored at
    // slot 2, matching the cast in the constructor.
    sIncludes.setIncludes(0, new String[] {"toolbar_texts"}, new int[] {2}, new int[] {R.layout.toolbar_texts});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
  }

  private long mDirtyFlags = -1;

  public ToolbarActionbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root, the back button at 1 and the included binding at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ToolbarActionbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (MaterialButton) bindings[1]
        , (ToolbarTextsBinding) bindings[2]);
    // Registers the included binding with this one as its container.
    setContainedBinding(this.toolbarTexts);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    toolbarTexts.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarTexts.hasPendingBindings()) {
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
    toolbarTexts.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's pending bindings within this pass, after this binding's own flag is
    // cleared.
    executeBindingsOn(toolbarTexts);
  }
}
