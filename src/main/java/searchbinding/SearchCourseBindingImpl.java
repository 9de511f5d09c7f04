/*
 * Implements the course item binding over fifteen slots. Index 0 is the root, and indexes 1 to 14
 * are the fourteen id-mapped views. mapBindings fills the slots from sViewsWithIds, and the
 * constructor casts each slot to its field's type and passes them to the base class in order.
 * There are no variables or observed fields, so invalidateAll only flags the binding and
 * executeBindings only clears that flag.
 */
package searchbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class SearchCourseBindingImpl extends SearchCourseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each index here is the slot that a cast in the constructor reads. For example,
    // addCourseButton is stored at 1 and read back as (MaterialButton) bindings[1].
    sViewsWithIds.put(R.id.addCourseButton, 1);
    sViewsWithIds.put(R.id.addCourseIcon, 2);
    sViewsWithIds.put(R.id.addCourseLoader, 3);
    sViewsWithIds.put(R.id.addCourseText, 4);
    sViewsWithIds.put(R.id.courseBadgeView, 5);
    sViewsWithIds.put(R.id.courseCtaText, 6);
    // The id course_logo_iv fills slot 7, which becomes the courseLogoIV field.
    sViewsWithIds.put(R.id.course_logo_iv, 7);
    sViewsWithIds.put(R.id.courseTitleText, 8);
    sViewsWithIds.put(R.id.enrolledActionView, 9);
    sViewsWithIds.put(R.id.enrolledInfoView, 10);
    sViewsWithIds.put(R.id.instructorText, 11);
    sViewsWithIds.put(R.id.modulesContainer, 12);
    sViewsWithIds.put(R.id.newTag, 13);
    sViewsWithIds.put(R.id.videoLessonsText, 14);
  }

  /**
   * All bits are set until invalidateAll stores 1. Non-zero means a rebind is pending.
   */
  private long mDirtyFlags = -1;

  public SearchCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots, one for the root plus the fourteen mapped ids. The largest index, 14, fits
    // within them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private SearchCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields. Each cast must match the view's real class: slot 5 must be a
    // ComposeView and slot 12 a FrameLayout.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (ImageView) bindings[2]
        , (ProgressBar) bindings[3]
        , (TextView) bindings[4]
        , (ComposeView) bindings[5]
        , (TextView) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (View) bindings[9]
        , (View) bindings[10]
        , (TextView) bindings[11]
        , (FrameLayout) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]);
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
    // No variables exist, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no expressions, so clearing the flag is the whole rebind.
      mDirtyFlags = 0;
    }
  }
}
