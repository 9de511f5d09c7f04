/*
 * Finds the fragment_daily_plan views in an inflated tree, stores them in the parent's fields and
 * tracks one dirty flag. The constructor maps five slots and hands slots 1 to 4 to the parent. It
 * then adopts the included next-activity binding as a child, tags the root and marks everything
 * dirty. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle this
 * binding's own state and then pass the call to that child. Nothing is bound to variables or
 * observed fields, so setVariable and onFieldChange always return false.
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

public class FragmentDailyPlanBinding2 extends FragmentDailyPlanBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Slot 0, the root, holds the next_activity_container include, and mapBindings puts its
    // binding in slot 3. That is why 3 is missing from sViewsWithIds.
    sIncludes.setIncludes(0, new String[] {"next_activity_container"}, new int[] {3}, new int[] {R.layout.next_activity_container});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dailyPlanDayRv, 1);
    sViewsWithIds.put(R.id.dailyPlanEmptyStateContainer, 2);
    sViewsWithIds.put(R.id.nextActivityDivider, 4);
  }

  /**
   * Starts at -1, with all bits set, so a rebind is pending even before the constructor's
   * invalidateAll runs; executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1;

  public FragmentDailyPlanBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentDailyPlanBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        , (FrameLayout) bindings[2]
        , (NextActivityContainerBinding) bindings[3]
        , (View) bindings[4]);
    // Registering the include as contained routes its rebind requests through this binding instead
    // of scheduling them on their own.
    setContainedBinding(this.nextActivityContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    nextActivityContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (nextActivityContainer.hasPendingBindings()) {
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
    nextActivityContainer.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(nextActivityContainer);
  }
}
