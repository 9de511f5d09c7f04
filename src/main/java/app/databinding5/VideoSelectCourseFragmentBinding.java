/*
 * Connects the course selection layout's views to the same-named parent class in the databinding
 * package and forwards every binding step to three included layouts: errorState, loadingState and
 * noNetworkState. mapBindings fills seven slots from the static tables and the private constructor
 * casts them for the parent. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings touch this object first, then each include in that same order; no variables or
 * field changes are handled.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import databinding.ErrorStateBinding;
import databinding.LoadingStateBinding;

public class VideoSelectCourseFragmentBinding extends databinding.VideoSelectCourseFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots with three includes under the root: error_state at 2, loading_state at 4 and
    // error_state again at 5, so one layout yields two separate ErrorStateBinding instances.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"error_state", "loading_state", "error_state"}, new int[] {2, 4, 5}, new int[] {R.layout.error_state, R.layout.loading_state, R.layout.error_state});
    sViewsWithIds = new SparseIntArray();
    // Plain views by id: the course info view at 1, the explore TextView at 3 and the RecyclerView
    // at 6.
    sViewsWithIds.put(R.id.courseInfoView, 1);
    sViewsWithIds.put(R.id.exploreTv, 3);
    sViewsWithIds.put(R.id.recycler_view, 6);
  }

  private long mDirtyFlags = -1;

  public VideoSelectCourseFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private VideoSelectCourseFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 6 go to the parent in slot order, each cast to the type of the view or include it
    // holds.
    super(bindingComponent, root, 3
        , (View) bindings[1]
        , (ErrorStateBinding) bindings[2]
        , (TextView) bindings[3]
        , (LoadingStateBinding) bindings[4]
        , (ErrorStateBinding) bindings[5]
        , (RecyclerView) bindings[6]);
    // All three includes get this binding as parent, so a rebind any of them requests is forwarded
    // here.
    setContainedBinding(this.errorState);
    setContainedBinding(this.loadingState);
    setContainedBinding(this.noNetworkState);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Each include is invalidated too, so all of them rerun their bindings on the next pass.
    errorState.invalidateAll();
    loadingState.invalidateAll();
    noNetworkState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked in order and stops at the first include with work; false comes back only when this
    // flag and all three includes are clear.
    if (errorState.hasPendingBindings()) {
      return true;
    }
    if (loadingState.hasPendingBindings()) {
      return true;
    }
    if (noNetworkState.hasPendingBindings()) {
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
    // Every include gets the same owner, so whatever they observe follows this binding's lifecycle
    // owner.
    errorState.setLifecycleOwner(lifecycleOwner);
    loadingState.setLifecycleOwner(lifecycleOwner);
    noNetworkState.setLifecycleOwner(lifecycleOwner);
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
    // The includes' pending work runs in the same order as the checks above, after this object's
    // flag is cleared.
    executeBindingsOn(errorState);
    executeBindingsOn(loadingState);
    executeBindingsOn(noNetworkState);
  }
}
