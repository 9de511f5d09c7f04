/*
 * Binds a practice-groups layout to databinding.LayoutAllPracticeGroupsFragmentBinding, filling a
 * ComposeView, a RecyclerView and an included toolbar binding. The toolbar is nested: it is
 * registered as a contained binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding's own state and then pass the call through to the
 * toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import databinding.ToolbarBinding;

/**
 * The superclass has the same simple name as this class, so it is written with its package.
 */
public class LayoutAllPracticeGroupsFragmentBinding extends databinding.LayoutAllPracticeGroupsFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The toolbar_databinding include lives under the root (index 0), takes slot 3 of the four and
    // is inflated from R.layout.toolbar_databinding; compose_view and recycler_view take slots 1
    // and 2.
    sIncludes.setIncludes(0, new String[] {"toolbar_databinding"}, new int[] {3}, new int[] {R.layout.toolbar_databinding});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.compose_view, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  private long mDirtyFlags = -1;

  public LayoutAllPracticeGroupsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutAllPracticeGroupsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ComposeView) bindings[1]
        , (RecyclerView) bindings[2]
        , (ToolbarBinding) bindings[3]);
    // Registering the toolbar links it to this binding, so its rebind requests are routed through
    // here.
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
    // Pending work in the toolbar counts as pending work for the whole screen.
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
    // The toolbar gets the same owner, so both bindings follow one lifecycle.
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
    // Runs the toolbar's pending bindings in the same pass, after this binding's flag has been
    // cleared.
    executeBindingsOn(toolbar);
  }
}
