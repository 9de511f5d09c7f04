/*
 * Binds the popular-courses card, capturing two ImageViews, five TextViews and a ConstraintLayout
 * by id into public final fields. It offers static inflate and bind helpers built on
 * DataBindingUtil's default component. The private constructor pulls each view out of the mapped
 * array by index, then tags the root and requests the first rebind. With no variables or
 * observable fields, every rebind only clears mDirtyFlags, and callers fill the views through the
 * fields.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ItemPopularCoursesCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView courseLogoIv;

  @NonNull
  public final TextView courseTitleTv;

  @NonNull
  public final ImageView facultiesIv;

  @NonNull
  public final TextView liveClassTv;

  @NonNull
  public final TextView notesTv;

  @NonNull
  public final ConstraintLayout popularCoursesCl;

  @NonNull
  public final TextView questionsTv;

  @NonNull
  public final TextView startsInTv;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.course_logo_iv, 1);
    sViewsWithIds.put(R.id.course_title_tv, 2);
    sViewsWithIds.put(R.id.facultiesIv, 3);
    sViewsWithIds.put(R.id.live_class_tv, 4);
    sViewsWithIds.put(R.id.notesTv, 5);
    sViewsWithIds.put(R.id.popularCoursesCl, 6);
    sViewsWithIds.put(R.id.questions_tv, 7);
    // Indices 1 to 8 run in the same order as the assignments in the private constructor. Adding a
    // view means a new index here, a new cast there and a larger array size.
    sViewsWithIds.put(R.id.startsInTv, 8);
  }

  private long mDirtyFlags = -1;

  public ItemPopularCoursesCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Length 9 is slot 0 plus the eight mapped indices.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemPopularCoursesCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.courseLogoIv = (ImageView) bindings[1];
    this.courseTitleTv = (TextView) bindings[2];
    this.facultiesIv = (ImageView) bindings[3];
    this.liveClassTv = (TextView) bindings[4];
    this.notesTv = (TextView) bindings[5];
    this.popularCoursesCl = (ConstraintLayout) bindings[6];
    this.questionsTv = (TextView) bindings[7];
    this.startsInTv = (TextView) bindings[8];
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flag is cleared under the same lock that hasPendingBindings reads it with, so a check
    // from another thread sees either 1 or 0.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ItemPopularCoursesCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_popular_courses_card; with attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemPopularCoursesCardBinding>inflateInternal(inflater, R.layout.item_popular_courses_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPopularCoursesCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and gets no layout params from a container.
    return ViewDataBinding.<ItemPopularCoursesCardBinding>inflateInternal(inflater, R.layout.item_popular_courses_card, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPopularCoursesCardBinding bind(@NonNull View view) {
    // Binds an already inflated card view; the cast throws ClassCastException if the view is bound
    // to a different class.
    return (ItemPopularCoursesCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_popular_courses_card);
  }
}
