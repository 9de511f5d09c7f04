/*
 * Binds a fragment layout that includes one fragment_super_coupons layout and holds a RecyclerView
 * and a FrameLayout. Construction maps four slots, passes slots 1 to 3 to the base class and
 * registers emptyState as a child. Invalidation, pending checks, lifecycle owner changes and
 * binding runs each handle this binding's own dirty flag and then reach emptyState.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import databinding.FragmentSuperCouponsBinding;

/**
 * The superclass is named in full because this class has the same simple name.
 */
public class FragmentAttemptedTestsBinding extends databinding.FragmentAttemptedTestsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The root, slot 0, includes fragment_super_coupons into slot 1; the views with ids below fill
    // slots 2 and 3.
    sIncludes.setIncludes(0, new String[] {"fragment_super_coupons"}, new int[] {1}, new int[] {R.layout.fragment_super_coupons});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.stateContainer, 3);
  }

  private long mDirtyFlags = -1;

  public FragmentAttemptedTestsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentAttemptedTestsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count, the same as the number of includes.
    super(bindingComponent, root, 1
        , (FragmentSuperCouponsBinding) bindings[1]
        , (RecyclerView) bindings[2]
        , (FrameLayout) bindings[3]);
    setContainedBinding(this.emptyState);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    emptyState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in emptyState makes this binding pending, checked only when the own flag is
    // already zero.
    if (emptyState.hasPendingBindings()) {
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
    emptyState.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(emptyState);
  }
}
