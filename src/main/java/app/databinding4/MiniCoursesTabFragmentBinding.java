/*
 * Binds a tab layout made of three included sub-layouts plus a RecyclerView. mapBindings builds
 * the child bindings for the includes and fills slots 1 to 4, and the constructor registers the
 * three children as contained bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to all three children, so the whole tree is refreshed and reported
 * together. The parent has no variables, so its own rebind only clears its flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import databinding.AnnouncementsBinding2;
import databinding.Error2Binding;
import databinding.ErrorBinding;

public class MiniCoursesTabFragmentBinding extends databinding.MiniCoursesTabFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: the root at 0, the includes at 1 to 3 and the RecyclerView at 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The includes hang off slot 0, the root. Tag names, slot indexes and layout resources are
    // matched by position: "error" goes to slot 1 with R.layout.error, and
    // "fragment_announcements" goes to slot 3, which becomes the loading field.
    sIncludes.setIncludes(0, new String[] {"error", "error2", "fragment_announcements"}, new int[] {1, 2, 3}, new int[] {R.layout.error, R.layout.error2, R.layout.fragment_announcements});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 4);
  }

  private long mDirtyFlags = -1;

  public MiniCoursesTabFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MiniCoursesTabFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (ErrorBinding) bindings[1]
        , (Error2Binding) bindings[2]
        , (AnnouncementsBinding2) bindings[3]
        , (RecyclerView) bindings[4]);
    // Registers each included binding as contained by this one, which links its rebind scheduling
    // to the parent.
    setContainedBinding(this.error);
    setContainedBinding(this.error2);
    setContainedBinding(this.loading);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Children are invalidated before requestRebind so the scheduled pass finds them dirty too.
    error.invalidateAll();
    error2.invalidateAll();
    loading.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any child counts as pending for the whole binding; the checks stop at the
    // first true.
    if (error.hasPendingBindings()) {
      return true;
    }
    if (error2.hasPendingBindings()) {
      return true;
    }
    if (loading.hasPendingBindings()) {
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
    // The owner is passed down explicitly because each child is a separate binding with its own
    // lifecycle owner.
    super.setLifecycleOwner(lifecycleOwner);
    error.setLifecycleOwner(lifecycleOwner);
    error2.setLifecycleOwner(lifecycleOwner);
    loading.setLifecycleOwner(lifecycleOwner);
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
    // Runs each child's pending bindings after the parent's flag is cleared; the parent itself
    // binds nothing.
    executeBindingsOn(error);
    executeBindingsOn(error2);
    executeBindingsOn(loading);
  }
}
