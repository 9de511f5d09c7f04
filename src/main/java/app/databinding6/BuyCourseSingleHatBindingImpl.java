/*
 * Binds a one-hat variant of the course purchase info layout to the same BuyCourseInfoBinding
 * fields, using 16 slots instead of 17. There is no coupon hat include, so couponAppliedHat is
 * passed as null. invalidateAll, hasPendingBindings and executeBindings touch only
 * buyCourseInfoHat. The constructor must assign every field before its final invalidateAll.
 * dirtyFlags is read and written only under the object's lock.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class BuyCourseSingleHatBindingImpl extends BuyCourseInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // 16 slots, one fewer than the two-hat variant. The slot indices differ from
    // BuyCourseInfoBindingImpl.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    // There is only one included layout under the root, bound into slot 2. Slot 3 goes to
    // mainHolder_CL instead.
    sIncludes.setIncludes(0, 
        new String[] {"buy_course_info_hat_item"},
        new int[] {2},
        new int[] {R.layout.buy_course_info_hat_item});
    // For example, R.id.buy_course_tv maps to slot 8 here but to slot 9 in
    // BuyCourseInfoBindingImpl, so the two tables and constructors cannot be mixed.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.include16, 1);
    sViewsWithIds.put(R.id.mainHolder_CL, 3);
    sViewsWithIds.put(R.id.days_left_tv, 4);
    sViewsWithIds.put(R.id.emi_available_status_tv, 5);
    sViewsWithIds.put(R.id.new_cost_tv, 6);
    sViewsWithIds.put(R.id.old_cost_tv, 7);
    sViewsWithIds.put(R.id.buy_course_tv, 8);
    sViewsWithIds.put(R.id.coupon_applied_tv, 9);
    sViewsWithIds.put(R.id.apply_coupon_tv, 10);
    sViewsWithIds.put(R.id.coupon_barrier, 11);
    sViewsWithIds.put(R.id.referralStripLayout, 12);
    sViewsWithIds.put(R.id.icon_iv, 13);
    sViewsWithIds.put(R.id.information_tv, 14);
    sViewsWithIds.put(R.id.remove_coupon_tv, 15);
  }

  private long dirtyFlags = -1L;

  public BuyCourseSingleHatBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private BuyCourseSingleHatBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The fifth argument, couponAppliedHat, is null because this layout has no coupon hat.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[10]
        , (android.widget.RelativeLayout) bindings[0]
        , (BuyCourseHatBinding) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , null
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.Barrier) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[13]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.TextView) bindings[15]
        );
    this.rootLayout.setTag(null);
    // Only the info hat is registered as a child binding.
    setContainedBinding(this.buyCourseInfoHat);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    // Invalidates the one child so the next rebind refreshes it as well.
    buyCourseInfoHat.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Once its own flags are clear, only the info hat can still report pending work.
    if (buyCourseInfoHat.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports true whatever id and value are given, and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because there are no observed fields to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Executes only the info hat. Nothing is bound on this layout's own views.
    executeBindingsOn(buyCourseInfoHat);
  }
}
