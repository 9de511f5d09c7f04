/*
 * Binds a course to the course name text. Setting a course marks a dirty bit and asks for a
 * rebind. When the rebind runs, executeBindings clears the bits and writes the course's titles
 * into the text view.
 */
package app.course.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class CourseItemBindingImpl extends CourseItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The course name view takes slot 1 of the two-slot array that mapBindings fills.
    sViewsWithIds.put(R.id.course_name_tv, 1);
  }

  @NonNull
  private final android.widget.TextView courseNameTv;

  /**
   * Starts with every bit set, and the constructor's invalidateAll then narrows it to the single
   * course bit.
   */
  private long mDirtyFlags = -1;

  public CourseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CourseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.courseNameTv = (android.widget.TextView) bindings[1];
    setRootTag(root);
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
    // Rejects every variable id, so values can be set only through the typed setters.
    return false;
  }

  @Override
  public void setCourse(@Nullable Object course) {
    this.mCourse = course;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setListener(@Nullable Object listener) {
    this.mListener = listener;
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
    // Only a Course changes the text. A null or any other object leaves the last text on screen.
    if (mCourse instanceof com.dornerio.tbapp.models.coursesCategory.Course) {
      courseNameTv.setText(((com.dornerio.tbapp.models.coursesCategory.Course) mCourse).getTitles());
    }
  }
}
