/*
 * Concrete class_leaderboard_fragment binding with five view slots and one nested
 * leaderboard_layout binding. The constructor maps the tree, fills the base fields, adopts the
 * nested binding as contained, tags the root and marks itself dirty. Each later operation
 * (invalidate, pending check, lifecycle owner, execute) updates this binding's own flag and then
 * repeats the operation on leaderboardLayout.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;

public class ClassLeaderboardFragmentBindingImpl extends ClassLeaderboardFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: 0 is the root, 1, 3 and 4 are looked up by id, and 2 is the leaderboard_layout
    // include, whose tag is a child of the slot 0 view.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"leaderboard_layout"}, new int[] {2}, new int[] {R.layout.leaderboard_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnCollapse, 1);
    sViewsWithIds.put(R.id.loadingView, 3);
    sViewsWithIds.put(R.id.topSheet, 4);
  }

  /**
   * Initialised to -1 so that hasPendingBindings is true even before the constructor's
   * invalidateAll sets 0x1.
   */
  private long mDirtyFlags = -1;

  public ClassLeaderboardFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ClassLeaderboardFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is reserved, but onFieldChange returns false, so it never triggers a
    // rebind.
    super(bindingComponent, root, 1
        , (View) bindings[1]
        , (LeaderboardLayoutBinding) bindings[2]
        , (View) bindings[3]
        , (FrameLayout) bindings[4]);
    // After this call, the included binding's rebind requests are handled by this binding.
    setContainedBinding(this.leaderboardLayout);
    setRootTag(root);
    // Called last, so the first rebind is requested only once all fields and the root tag are in
    // place.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The nested binding is invalidated outside the synchronized block.
    leaderboardLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested binding also counts as pending for this one.
    if (leaderboardLayout.hasPendingBindings()) {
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
    // Keeps the nested binding on the same lifecycle owner as this one.
    leaderboardLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared under the lock, before the nested binding runs.
      mDirtyFlags = 0;
    }
    // Flushes leaderboardLayout immediately instead of leaving it for a later frame.
    executeBindingsOn(leaderboardLayout);
  }
}
