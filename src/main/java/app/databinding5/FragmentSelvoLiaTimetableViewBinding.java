/*
 * Concrete binding that pulls a View, a FrameLayout container and a WeekView from the layout by
 * ID, plus an included module_details layout bound as ModuleDetailsBinding. The include is
 * registered as contained, and each invalidation, pending check, lifecycle owner change and rebind
 * on this binding is passed on to it.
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
import bindings.ModuleDetailsBinding;
import bindings.PurchasedCourseTimetableViewBinding;
import com.dornerio.tbapp.R;

public class FragmentSelvoLiaTimetableViewBinding extends PurchasedCourseTimetableViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Slot 2 is the included module_details layout and the ID entries take slots 1, 3 and 4, so
    // the include sits between the ID views in both the array and the constructor's casts.
    sIncludes.setIncludes(0, new String[] {"module_details"}, new int[] {2}, new int[] {R.layout.module_details});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.goToTodayMb, 1);
    sViewsWithIds.put(R.id.moduleDetailsContainer, 3);
    sViewsWithIds.put(R.id.weekView, 4);
  }

  private long mDirtyFlags = -1;

  public FragmentSelvoLiaTimetableViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 5 is the root, plus one include, plus three ID views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentSelvoLiaTimetableViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (View) bindings[1]
        , (ModuleDetailsBinding) bindings[2]
        , (FrameLayout) bindings[3]
        , (com.alamkanak.weekview.WeekView) bindings[4]);
    // Contains the child binding, so its rebind requests are handled by this parent.
    setContainedBinding(this.moduleDetails);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    moduleDetails.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The included binding's pending state is checked only once this binding's own flag is clear.
    if (moduleDetails.hasPendingBindings()) {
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
    moduleDetails.setLifecycleOwner(lifecycleOwner);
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
    // Executes the child's bindings as part of this rebind, after this binding's flag is reset.
    executeBindingsOn(moduleDetails);
  }
}
