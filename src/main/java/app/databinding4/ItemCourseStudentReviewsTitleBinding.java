/*
 * Concrete binding for the course student reviews title layout: it resolves six views and hands
 * them to CourseStudentReviewsTitleBinding. They are the average rating text, rating text, title
 * text and three user images. A dirty flag, set at construction and cleared by executeBindings, is
 * the only state kept here. No variables are accepted, so a binding pass updates nothing.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ItemCourseStudentReviewsTitleBinding extends CourseStudentReviewsTitleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.averageRatingTv, 1);
    sViewsWithIds.put(R.id.ratingTv, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.user_image1, 4);
    sViewsWithIds.put(R.id.user_image2, 5);
    // Ids map to slots 1 to 6 in this order, and slot 0 is the root, so mapBindings is asked for 7
    // slots.
    sViewsWithIds.put(R.id.user_image3, 6);
  }

  private long mDirtyFlags = -1;

  public ItemCourseStudentReviewsTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemCourseStudentReviewsTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the parent constructor's parameter order, since each slot is passed
    // positionally; reordering the ids above would pass the wrong views.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]);
    setRootTag(root);
    // Sets the flag to 1 and asks the base for a rebind, so a new instance always starts pending.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
    // Every variable id is rejected because the layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only resets the flag; no view is written.
      mDirtyFlags = 0;
    }
  }
}
