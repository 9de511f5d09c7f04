/*
 * Binds the scholarship test detail layout, which holds an included "test not found" layout, a
 * RecyclerView and an ImageView. The static tables give the include slot 1 and the two views slots
 * 2 and 3. mapBindings fills an array of 4 with those slots, and the private constructor casts
 * them into the superclass fields. A single long, mDirtyFlags, is guarded by the object's lock:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it. Each of these
 * also acts on the included binding. No variables or observable fields are bound, so setVariable
 * and onFieldChange return false.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class ScholarshipTestDetailFragmentBindingImpl extends ScholarshipTestDetailFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The size 4 must equal the count passed to mapBindings. setIncludes at index 0 places the
    // include under the root view and sends its binding to slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"include_test_not_found"}, new int[] {1}, new int[] {R.layout.include_test_not_found});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.typeIcon, 3);
  }

  /**
   * -1 sets every bit, so a new binding reports pending work until its first executeBindings.
   * invalidateAll then narrows this to the single 0x1 bit.
   */
  private long mDirtyFlags = -1;

  public ScholarshipTestDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ScholarshipTestDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (IncludeTestNotFoundBinding) bindings[1]
        , (RecyclerView) bindings[2]
        , (ImageView) bindings[3]);
    // The include is registered as contained by this binding, so the library treats it as a child
    // of this binding rather than a standalone one.
    setContainedBinding(this.includeTestNotFound);
    setRootTag(root);
    // This runs last, after the superclass fields are assigned, because invalidateAll dereferences
    // includeTestNotFound.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The included binding keeps its own dirty flags, so it is invalidated separately. Without
    // this, a full refresh would skip the include's views.
    includeTestNotFound.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the include counts as pending for this binding, even when this binding's own
    // flag is 0.
    if (includeTestNotFound.hasPendingBindings()) {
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
    // The superclass call only updates this binding, so the owner is forwarded to the include by
    // hand.
    includeTestNotFound.setLifecycleOwner(lifecycleOwner);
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
    // The flag is cleared first, then any pending work in the included binding runs as part of
    // this pass.
    executeBindingsOn(includeTestNotFound);
  }
}
