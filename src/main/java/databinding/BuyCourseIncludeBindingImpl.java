/*
 * Builds a BuyCourseIncludeBinding whose layout has eight id-mapped views and two included
 * layouts. mapBindings fills an eleven-slot array: ids take slots 1, 2 and 5 to 10, while
 * sIncludes puts the two included layouts' bindings into slots 3 and 4. The constructor registers
 * those two bindings as contained, and every later call here passes on to them, including
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings. The dirty flag,
 * guarded by synchronized(this), covers only this binding's own state.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.databinding6.BuyCourseInfoBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class BuyCourseIncludeBindingImpl extends BuyCourseIncludeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The 11 is the total slot count, so it must equal the size passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // Includes found in the view at slot 0 go to slots 3 and 4, in the order given. For example,
    // the course_selling_buy_course_item include becomes bindings[3] and is cast to
    // BuyCourseInfoBinding.
    sIncludes.setIncludes(0, new String[] {"course_selling_buy_course_item", "course_info_hat_include"}, new int[] {3, 4}, new int[] {R.layout.course_selling_buy_course_item, R.layout.course_info_hat_include});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.apply_coupon_tv, 1);
    sViewsWithIds.put(R.id.buy_course_tv, 2);
    // Slots 3 and 4 are skipped here because the includes own them.
    sViewsWithIds.put(R.id.days_left_tv, 5);
    sViewsWithIds.put(R.id.new_cost_tv, 6);
    sViewsWithIds.put(R.id.old_cost_tv, 7);
    sViewsWithIds.put(R.id.priceLayout, 8);
    sViewsWithIds.put(R.id.referralInfoLayout, 9);
    sViewsWithIds.put(R.id.remove_coupon_tv, 10);
  }

  /**
   * -1 until the constructor's invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1;

  public BuyCourseIncludeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private BuyCourseIncludeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 2 as the local field count to the base class; onFieldChange still ignores every
    // field.
    super(bindingComponent, root, 2
        , (TextView) bindings[1]
        , (MaterialButton) bindings[2]
        , (BuyCourseInfoBinding) bindings[3]
        , (CourseInfoHatIncludeBinding) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (FrameLayout) bindings[8]
        , (FrameLayout) bindings[9]
        , (TextView) bindings[10]);
    // Registers each nested binding with this one, so it follows this binding's rebinds instead of
    // scheduling its own.
    setContainedBinding(this.couponAppliedInclude);
    setContainedBinding(this.courseInfoHatInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Marks this binding dirty before the children, so a rebind scheduled by a child finds both
      // pending.
      mDirtyFlags = 0x1L;
    }
    couponAppliedInclude.invalidateAll();
    courseInfoHatInclude.invalidateAll();
    // Schedules one executeBindings pass for this binding, which then runs both children.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Only reached when this binding is clean; a pending child still counts as pending work.
    if (couponAppliedInclude.hasPendingBindings()) {
      return true;
    }
    if (courseInfoHatInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so nothing is accepted and false is returned.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed to both children so their observers use the same lifecycle owner as the parent.
    couponAppliedInclude.setLifecycleOwner(lifecycleOwner);
    courseInfoHatInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so field changes never mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs each child's pending bindings in turn, in the same order they were registered.
    executeBindingsOn(couponAppliedInclude);
    executeBindingsOn(courseInfoHatInclude);
  }
}
