/*
 * Concrete binding that fills FragmentVideoSelectFromStudyTabBinding from a layout with a
 * RecyclerView and three included layouts: one loading_layout_databinding and two error_state.
 * After the parent constructor stores the four slots, the three included bindings are registered
 * as children. Invalidating, checking for pending work, setting the lifecycle owner and executing
 * bindings each reach all three in the same order: loadingLayout, networkErrorLayout,
 * serverErrorLayout. The binding has no variables of its own, so its dirty flag only records that
 * a pass is due.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import databinding.ErrorStateBinding;
import databinding.FragmentVideoSelectFromStudyTabBinding;
import databinding.LoadingLayoutBinding;

public class FragmentVideoSelectFromGalveVanBinding extends FragmentVideoSelectFromStudyTabBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The three includes are registered on slot 0 and take slots 1, 2 and 4, leaving slot 3 for
    // the RecyclerView. Slots 0 to 4 give the five that mapBindings is told to allocate.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"loading_layout_databinding", "error_state", "error_state"}, new int[] {1, 2, 4}, new int[] {R.layout.loading_layout_databinding, R.layout.error_state, R.layout.error_state});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 3);
  }

  private long mDirtyFlags = -1;

  public FragmentVideoSelectFromGalveVanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentVideoSelectFromGalveVanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 and 4 both hold error_state bindings. Which one ends up in networkErrorLayout and
    // which in serverErrorLayout depends on the parent constructor's parameter order, so swapping
    // these two arguments swaps the fields.
    super(bindingComponent, root, 3
        , (LoadingLayoutBinding) bindings[1]
        , (ErrorStateBinding) bindings[2]
        , (RecyclerView) bindings[3]
        , (ErrorStateBinding) bindings[4]);
    // These calls need the fields that the super call set. They must come before invalidateAll,
    // which calls into each child.
    setContainedBinding(this.loadingLayout);
    setContainedBinding(this.networkErrorLayout);
    setContainedBinding(this.serverErrorLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    loadingLayout.invalidateAll();
    networkErrorLayout.invalidateAll();
    serverErrorLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Returns as soon as one binding is dirty, so a single dirty child is enough to report the
    // whole set as pending.
    if (loadingLayout.hasPendingBindings()) {
      return true;
    }
    if (networkErrorLayout.hasPendingBindings()) {
      return true;
    }
    if (serverErrorLayout.hasPendingBindings()) {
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
    // Each included binding gets the same lifecycle owner as this one.
    super.setLifecycleOwner(lifecycleOwner);
    loadingLayout.setLifecycleOwner(lifecycleOwner);
    networkErrorLayout.setLifecycleOwner(lifecycleOwner);
    serverErrorLayout.setLifecycleOwner(lifecycleOwner);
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
    // The children run after this binding's flags have been cleared, in the same order used
    // everywhere else in this class.
    executeBindingsOn(loadingLayout);
    executeBindingsOn(networkErrorLayout);
    executeBindingsOn(serverErrorLayout);
  }
}
