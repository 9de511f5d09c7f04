/*
 * Concrete binding for live_course_active. At construction it finds the ten views that carry ids
 * under the root, passes them to the superclass, tags the root and marks itself dirty. A single
 * bit in mDirtyFlags tracks whether a rebind is pending: invalidateAll sets it, hasPendingBindings
 * tests it, and executeBindings clears it without touching any view. The three setters only store
 * their values, and setVariable and onFieldChange report nothing handled.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class LiveCourseActiveBindingImpl extends LiveCourseActiveBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slots 1 to 10 line up
    // with the casts in the private constructor, so R.id.title_text lands in slot 10 and becomes
    // titleText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.compactRescheduleInfoText, 1);
    sViewsWithIds.put(R.id.contentLayout, 2);
    sViewsWithIds.put(R.id.dateText, 3);
    sViewsWithIds.put(R.id.downloadStateView, 4);
    sViewsWithIds.put(R.id.liveTagText, 5);
    sViewsWithIds.put(R.id.nextActivityIndicator, 6);
    sViewsWithIds.put(R.id.rescheduleInfoText, 7);
    sViewsWithIds.put(R.id.seenIcon, 8);
    sViewsWithIds.put(R.id.timeText, 9);
    sViewsWithIds.put(R.id.title_text, 10);
  }

  /**
   * Starts at -1, with all bits set. The constructor's invalidateAll sets it to 1, and
   * executeBindings sets it to 0, so hasPendingBindings reports true, then true, then false across
   * those steps.
   */
  private long mDirtyFlags = -1;

  public LiveCourseActiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 11 must exceed the highest slot in sViewsWithIds, which is 10, so that
    // every mapped view has a place.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private LiveCourseActiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view class declared in the layout, or construction fails with a
    // ClassCastException. Passing 0 local fields means no observable is tracked, which fits
    // onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (FrameLayout) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[5]
        , (View) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]);
    // Tagging the root lets the static bind methods find this binding from the view later.
    // invalidateAll then schedules the first binding pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The dirty flags are read and written under this object's lock, so invalidateAll,
    // hasPendingBindings and executeBindings see one consistent value.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false for every id means no variable is accepted by id. Values reach this binding
    // only through the typed setters.
    return false;
  }

  @Override
  public void setClickListener(@Nullable Object clickListener) {
    // Stores the value only; it neither sets a dirty bit nor requests a rebind.
    this.mClickListener = clickListener;
  }

  @Override
  public void setItem(@Nullable Object item) {
    this.mItem = item;
  }

  @Override
  public void setModuleBundle(@Nullable Object moduleBundle) {
    this.mModuleBundle = moduleBundle;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flags is the entire pass here, so no view property is assigned.
      mDirtyFlags = 0;
    }
  }
}
