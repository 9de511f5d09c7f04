/*
 * Binds a row layout with two text views found by id. A click listener and a course id are stored
 * through setters, and a click handler on the root reads both at tap time. Nothing is bound into
 * the text views; executeBindings only clears the dirty bit.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.downloads.ui.CourseClickListener;
import com.dornerio.tbapp.R;

public class DownloadCourseItemBinding extends app.databinding5.DownloadCourseItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.courseNameText, 1);
    sViewsWithIds.put(R.id.videoCountText, 2);
  }

  private long mDirtyFlags = -1;

  public DownloadCourseItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DownloadCourseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three slots: the root at 0, then the two mapped text views.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]);
    setRootTag(root);
    // The layout's click: a tapped course opens its downloaded videos through the click listener.
    root.setOnClickListener(v -> {
      // A null or differently typed listener fails the instanceof test, so the tap is ignored; the
      // id must be a String or null, or the cast throws.
      if (mClickListener instanceof CourseClickListener) {
        ((CourseClickListener) mClickListener).onCourseSelected((String) mCourseId);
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
    // Returns false for every id, so the two values can only be supplied through the setters
    // below.
    return false;
  }

  @Override
  public void setClickListener(@Nullable Object clickListener) {
    // Only stored, with no rebind requested: the click handler reads the field when tapped, so a
    // later call replaces the listener for later taps.
    this.mClickListener = clickListener;
  }

  @Override
  public void setCourseId(@Nullable Object courseId) {
    // Read by the click handler at tap time, so whichever id was set last is the one passed on.
    this.mCourseId = courseId;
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
