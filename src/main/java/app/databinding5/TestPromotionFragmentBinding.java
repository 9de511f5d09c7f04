/*
 * Binds a fragment layout made of a recycler view, a frame container and one included layout,
 * extending the parent class of the same simple name from another package, which holds those
 * views. Construction scans four slots and hands the included binding, the recycler view and the
 * container to the parent. It then registers the included binding as contained. Invalidation,
 * pending checks, the lifecycle owner and binding execution are then forwarded to that included
 * binding.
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
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import databinding.NextActivityLayoutBinding;

public class TestPromotionFragmentBinding extends databinding.TestPromotionFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: root at 0, the include at 1, recycler_view at 2 and stateContainer at 3. These
    // numbers must agree with the casts in the private constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"next_activity_layout"}, new int[] {1}, new int[] {R.layout.next_activity_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.stateContainer, 3);
  }

  private long mDirtyFlags = -1;

  public TestPromotionFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TestPromotionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the count of local observable fields, although onFieldChange ignores every
    // change.
    super(bindingComponent, root, 1
        , (NextActivityLayoutBinding) bindings[1]
        , (RecyclerView) bindings[2]
        , (FrameLayout) bindings[3]);
    // nextActivityLayout is the parent's field, filled by the super call, so this line can only
    // run after it.
    setContainedBinding(this.nextActivityLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The included binding is invalidated first, so a full refresh of the fragment layout reaches
    // both levels.
    nextActivityLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout makes the whole binding report pending, even when this
    // flag is 0.
    if (nextActivityLayout.hasPendingBindings()) {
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
    // Passing the owner down lets LiveData expressions in the included layout observe with the
    // same lifecycle as this binding.
    nextActivityLayout.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(nextActivityLayout);
  }
}
