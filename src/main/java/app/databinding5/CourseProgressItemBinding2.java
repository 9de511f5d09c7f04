/*
 * Concrete binding for course_progress_item that maps the three views to slots 1 to 3 and installs
 * a click handler on the root view. The two setters only store their values. A tap reads both
 * values when it happens and forwards the enrolled class to the listener, so both must be set
 * before the user taps for the tap to have any effect. invalidateAll, hasPendingBindings and
 * executeBindings manage a single dirty flag and bind no data.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.allcourses.EnrolledClassListener;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData;

public class CourseProgressItemBinding2 extends CourseProgressItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.className, 1);
    sViewsWithIds.put(R.id.linearProgressIndicator, 2);
    sViewsWithIds.put(R.id.timer, 3);
  }

  /**
   * -1 sets every bit, so the binding counts as pending until the first executeBindings clears it.
   */
  private long mDirtyFlags = -1;

  public CourseProgressItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: className at 1, linearProgressIndicator at 2 and timer at 3; index 0 is not read
    // here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CourseProgressItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ProgressBar) bindings[2]
        , (TextView) bindings[3]);
    setRootTag(root);
    // The layout's click: a tapped enrolled course opens through the enrolled-class listener.
    root.setOnClickListener(v -> {
      // Both checks must pass. If either value is null or of another type the tap is ignored, for
      // example when the listener is set but the enrolled class is still null.
      if (mEnrolledClassListener instanceof EnrolledClassListener && mEnrolledClass instanceof EnrolledClassData) {
        ((EnrolledClassListener) mEnrolledClassListener).onEnrolledClassSelected((EnrolledClassData) mEnrolledClass);
      }
    });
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
    // Refuses every id, so the enrolled class and listener can only be set through their typed
    // setters.
    return false;
  }

  @Override
  public void setEnrolledClass(@Nullable Object enrolledClass) {
    // Only stores the value, with no rebind and no change to mDirtyFlags, because no view reads
    // it; it is used when the root is clicked.
    this.mEnrolledClass = enrolledClass;
  }

  @Override
  public void setEnrolledClassListener(@Nullable Object enrolledClassListener) {
    this.mEnrolledClassListener = enrolledClassListener;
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
  }
}
