/*
 * Binds a fragment layout that holds a RecyclerView and one included layout with its own nested
 * binding. The constructor maps the view tree into slots, passes the list and the nested binding
 * to the base class, links the nested one as contained, and then marks everything dirty.
 * Invalidation, pending checks, the lifecycle owner and each rebind pass are all forwarded to the
 * nested binding as well, so the two stay in step.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding5.FragmentSavedVideoListBinding;
import app.databinding5.SelvoLiaAnnouncementBinding;
import com.dornerio.tbapp.R;

public class PurchasedCourseAnnouncementFragmentBindingImpl extends SelvoLiaAnnouncementBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots in all. Slot 0 is the root, which carries the one include, and that include's
    // binding lands in slot 2. Slot 1 is the list, found by its id.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"fragment_saved_video_list"}, new int[] {2}, new int[] {R.layout.fragment_saved_video_list});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.announcementRecyclerView, 1);
  }

  private long mDirtyFlags = -1;

  public PurchasedCourseAnnouncementFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PurchasedCourseAnnouncementFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        , (FragmentSavedVideoListBinding) bindings[2]);
    // Makes the nested binding report its rebind requests through this parent instead of
    // scheduling its own.
    setContainedBinding(this.stateContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    stateContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (stateContainer.hasPendingBindings()) {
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
    stateContainer.setLifecycleOwner(lifecycleOwner);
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
    // Runs after this binding's flags are cleared, so the nested binding rebinds within the same
    // pass.
    executeBindingsOn(stateContainer);
  }
}
