/*
 * Concrete binding for a layout holding a courses RecyclerView and an included activity_pdf_viewer
 * layout, whose binding it drives as a child. mapBindings puts the RecyclerView in slot 1 and the
 * included binding in slot 2, and the parent constructor stores both. After that, invalidating,
 * checking for pending work, executing bindings and setting a lifecycle owner on this binding are
 * each passed on to the included binding.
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
import databinding.ActivityPdfViewerBinding;

public class FragmentUnenrolledCourseBinding extends databinding.FragmentUnenrolledCourseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The include is registered on slot 0 and lands in slot 2. Slots 0 to 2 make three, which
    // matches the count later given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"activity_pdf_viewer"}, new int[] {2}, new int[] {R.layout.activity_pdf_viewer});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.courses_rv, 1);
  }

  private long mDirtyFlags = -1;

  public FragmentUnenrolledCourseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentUnenrolledCourseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        , (ActivityPdfViewerBinding) bindings[2]);
    // Links the included binding to this one as a child. It reads a field that the super call has
    // just set, so it must come after that call.
    setContainedBinding(this.purchasedUnenrolledCourseEmpty);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated before requestRebind, so the rebind that follows also covers the
    // included layout.
    purchasedUnenrolledCourseEmpty.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Even when this binding is clean, a dirty included binding still makes hasPendingBindings
    // return true.
    if (purchasedUnenrolledCourseEmpty.hasPendingBindings()) {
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
    // Hands the included binding the same lifecycle owner as this one.
    purchasedUnenrolledCourseEmpty.setLifecycleOwner(lifecycleOwner);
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
    // The included binding's pass runs after this binding's own flags have been cleared.
    executeBindingsOn(purchasedUnenrolledCourseEmpty);
  }
}
