/*
 * Binds the PDF viewer layout to the base class in package databinding. An 8-slot scan finds five
 * views by id and two included layouts, buy and enroll, directly under the root. Both includes
 * become child bindings. Invalidation, pending checks, the lifecycle owner and each binding pass
 * are forwarded to them in the same order, buy first. The class itself accepts no variables and
 * observes no fields, so its own pass only clears the dirty flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;
import com.dornerio.tbapp.R;
import databinding.BuyCourseIncludeBinding;
import databinding.EnrollCourseIncludeBinding;

public class ActivityPdfViewerBinding extends databinding.ActivityPdfViewerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots: 0 is the root, 2 and 3 are the includes, and 1 and 4 to 7 are the id-matched views.
    // That gives 1 + 2 + 5 = 8, the size passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[] {"buy_course_include", "enroll_course_include"}, new int[] {2, 3}, new int[] {R.layout.buy_course_include, R.layout.enroll_course_include});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottomLayout, 1);
    sViewsWithIds.put(R.id.goToCourseTv, 4);
    sViewsWithIds.put(R.id.newPdfViewerFL, 5);
    sViewsWithIds.put(R.id.rootLayout, 6);
    sViewsWithIds.put(R.id.view_pager, 7);
  }

  private long mDirtyFlags = -1;

  public ActivityPdfViewerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityPdfViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable local fields are reserved in the base class. The seven casts follow slot
    // order 1 to 7.
    super(bindingComponent, root, 2
        , (FrameLayout) bindings[1]
        , (BuyCourseIncludeBinding) bindings[2]
        , (EnrollCourseIncludeBinding) bindings[3]
        , (TextView) bindings[4]
        , (FrameLayout) bindings[5]
        , (FrameLayout) bindings[6]
        , (ViewPager) bindings[7]);
    // Both includes are made children so that their rebind requests reach this binding.
    setContainedBinding(this.buyCourseInclude);
    setContainedBinding(this.enrollCourseInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    buyCourseInclude.invalidateAll();
    enrollCourseInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Returns true when the own flag or either include has pending work, checking buy before
    // enroll.
    if (buyCourseInclude.hasPendingBindings()) {
      return true;
    }
    if (enrollCourseInclude.hasPendingBindings()) {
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
    buyCourseInclude.setLifecycleOwner(lifecycleOwner);
    enrollCourseInclude.setLifecycleOwner(lifecycleOwner);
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
    // The own flag is cleared first, then both includes are flushed immediately.
    executeBindingsOn(buyCourseInclude);
    executeBindingsOn(enrollCourseInclude);
  }
}
