/*
 * Binds a course card layout whose child views pass into CourseCardBinding's fields, with one
 * nested included binding stored in lessonIncluded. The static tables give each id and the
 * lesson_included include a slot among 12, and the private constructor hands those slots to the
 * superclass in index order. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and then on lessonIncluded, so both move together.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.card.MaterialCardView;

public class ItemEnrolledCoursesBinding extends CourseCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Room for 12 slots, matching the count passed to mapBindings below.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // The include under root slot 0 gets slot 6 and layout lesson_included, which is why no id in
    // sViewsWithIds takes slot 6.
    sIncludes.setIncludes(0, new String[] {"lesson_included"}, new int[] {6}, new int[] {R.layout.lesson_included});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.compose_view, 1);
    sViewsWithIds.put(R.id.cardView, 2);
    sViewsWithIds.put(R.id.course_logo_iv, 3);
    sViewsWithIds.put(R.id.title_text, 4);
    sViewsWithIds.put(R.id.courseSubTitle, 5);
    sViewsWithIds.put(R.id.cardSubtitle, 7);
    sViewsWithIds.put(R.id.cardTitleSub, 8);
    sViewsWithIds.put(R.id.ratingText, 9);
    sViewsWithIds.put(R.id.progress_bar, 10);
    sViewsWithIds.put(R.id.badgeText, 11);
  }

  private long mDirtyFlags = -1;

  public ItemEnrolledCoursesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: the root at 0, ten ids at 1 to 5 and 7 to 11, and the include at 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ItemEnrolledCoursesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 6 is cast to LessonViewModel as the included binding, and the other slots are cast to
    // the widget type each superclass parameter expects.
    super(bindingComponent, root, 0
        , (ComposeView) bindings[1]
        , (MaterialCardView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (LessonViewModel) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (ProgressBar) bindings[10]
        , (TextView) bindings[11]);
    // Registers lessonIncluded as a child so the superclass treats it as part of this binding.
    setContainedBinding(this.lessonIncluded);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Cascades invalidation so the included layout is also marked dirty and rebound.
    lessonIncluded.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work if the included binding still has any, even when this binding's own
    // flag is clear.
    if (lessonIncluded.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down so the included binding observes the same lifecycle.
    lessonIncluded.setLifecycleOwner(lifecycleOwner);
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
    // Runs the included binding's pass after clearing this flag; this binding sets no view values
    // of its own.
    executeBindingsOn(lessonIncluded);
  }
}
