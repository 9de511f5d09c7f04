/*
 * Binds the two-hat course purchase info layout. mapBindings splits the inflated tree into slots,
 * and the private constructor casts each slot to its field type. The constructor then registers
 * both included hat bindings as children and marks everything dirty. Later work flows from
 * invalidateAll through requestRebind to executeBindings. executeBindings clears this object's
 * flags and then runs the two hats, always the info hat before the coupon hat. dirtyFlags is
 * shared by these methods and is read or written only under the object's lock.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class BuyCourseInfoBindingImpl extends BuyCourseInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // 17 is the total number of binding slots. It must match the count given to mapBindings and
    // the highest index used below plus one.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    // Slot 0, the root, holds two included layouts whose bindings land in slots 2 and 3. The
    // layout names, slot indices and layout ids pair up by array position.
    sIncludes.setIncludes(0, 
        new String[] {"buy_course_info_hat_item", "coupon_applied_hat_item"},
        new int[] {2, 3},
        new int[] {R.layout.buy_course_info_hat_item,
        R.layout.coupon_applied_hat_item});
    // Maps view ids to slot indices. For example, R.id.buy_course_tv goes to slot 9, which the
    // constructor casts to MaterialButton and stores as buyCourseBtn.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.include16, 1);
    sViewsWithIds.put(R.id.mainHolder_CL, 4);
    sViewsWithIds.put(R.id.days_left_tv, 5);
    sViewsWithIds.put(R.id.new_cost_tv, 6);
    sViewsWithIds.put(R.id.old_cost_tv, 7);
    sViewsWithIds.put(R.id.emi_available_status_tv, 8);
    sViewsWithIds.put(R.id.buy_course_tv, 9);
    sViewsWithIds.put(R.id.coupon_applied_tv, 10);
    sViewsWithIds.put(R.id.apply_coupon_tv, 11);
    sViewsWithIds.put(R.id.coupon_barrier, 12);
    sViewsWithIds.put(R.id.referralStripLayout, 13);
    sViewsWithIds.put(R.id.icon_iv, 14);
    sViewsWithIds.put(R.id.information_tv, 15);
    sViewsWithIds.put(R.id.remove_coupon_tv, 16);
  }

  /**
   * It starts with every bit set. The constructor's call to invalidateAll replaces this with 0x4.
   */
  private long dirtyFlags = -1L;

  public BuyCourseInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills an array of 17 entries, one per slot declared in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private BuyCourseInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order: bindings[9] becomes buyCourseBtn and bindings[0]
    // becomes rootLayout. Any change to sViewsWithIds therefore needs a matching change here, or a
    // cast throws ClassCastException.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[11]
        , (android.widget.RelativeLayout) bindings[0]
        , (BuyCourseHatBinding) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (CouponAppliedHatBinding) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (androidx.constraintlayout.widget.Barrier) bindings[12]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[14]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.TextView) bindings[16]
        );
    // Clears the binding tag that mapBindings read to locate the root.
    this.rootLayout.setTag(null);
    setContainedBinding(this.buyCourseInfoHat);
    setContainedBinding(this.couponAppliedHat);
    // Records this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // This comes last because it touches both hat fields, which must already be assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    // Both hats are invalidated too, so the single rebind requested next refreshes the whole tree.
    buyCourseInfoHat.invalidateAll();
    couponAppliedHat.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Its own flags are checked first, under the lock. The hats are asked only when this
        // binding itself is clean, and the first one that reports work ends the check.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (buyCourseInfoHat.hasPendingBindings()) {
        return true;
    }
    if (couponAppliedHat.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores both arguments and reports true for every variableId.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a change notification never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the children run. An invalidateAll arriving while they execute
      // therefore still leaves the binding dirty.
      this.dirtyFlags = 0;
    }
    // Each hat applies its own pending bindings. The info hat always goes first. This layout sets
    // no values on its own views.
    executeBindingsOn(buyCourseInfoHat);
    executeBindingsOn(couponAppliedHat);
  }
}
