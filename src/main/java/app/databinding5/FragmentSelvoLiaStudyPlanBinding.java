/*
 * Concrete binding that finds a banner ImageView, a Material TabLayout and a ViewPager2 by ID and
 * hands them to its base class as fields. It has no variables, expressions or included layouts, so
 * rebinding only clears the dirty flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import databinding.FragmentPurchasedCourseStudyPlanBinding;

public class FragmentSelvoLiaStudyPlanBinding extends FragmentPurchasedCourseStudyPlanBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The IDs take slots 1 to 3 in the order the constructor casts them: banner, tabs, pager.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.studyPlanBanner, 1);
    sViewsWithIds.put(R.id.studyPlanTl, 2);
    sViewsWithIds.put(R.id.studyPlanVp, 3);
  }

  /**
   * -1 sets every bit, so the first hasPendingBindings call returns true.
   */
  private long mDirtyFlags = -1;

  public FragmentSelvoLiaStudyPlanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 is the root slot plus the three ID-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentSelvoLiaStudyPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local observable fields are registered.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (ViewPager2) bindings[3]);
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
    // Any variable ID is refused, because the layout declares none.
    return false;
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
