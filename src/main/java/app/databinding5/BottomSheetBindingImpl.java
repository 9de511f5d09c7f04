/*
 * Builds the bottom sheet binding from an inflated view tree. A static table maps each view id to
 * a slot, mapBindings fills an array from that table, and the private constructor casts each slot
 * to its widget type for the superclass fields. No variables or observable fields are bound, so
 * the update cycle only sets and clears a single dirty flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class BottomSheetBindingImpl extends BottomSheetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots run from 1 to 15 in the same order as the superclass constructor parameters.
    // Renumbering one here means changing the matching bindings[n] cast below.
    sViewsWithIds.put(R.id.price_text, 1);
    sViewsWithIds.put(R.id.old_price_text, 2);
    sViewsWithIds.put(R.id.apply_coupon_text, 3);
    sViewsWithIds.put(R.id.coupon_applied_text, 4);
    sViewsWithIds.put(R.id.remove_coupon_text, 5);
    sViewsWithIds.put(R.id.pass_section, 6);
    sViewsWithIds.put(R.id.individual_purchase_layout, 7);
    sViewsWithIds.put(R.id.starting_from_label, 8);
    sViewsWithIds.put(R.id.unlock_courses_text, 9);
    sViewsWithIds.put(R.id.offer_layout, 10);
    sViewsWithIds.put(R.id.offer_icon, 11);
    sViewsWithIds.put(R.id.offer_name_text, 12);
    sViewsWithIds.put(R.id.offer_description_text, 13);
    sViewsWithIds.put(R.id.seats_info_text, 14);
    sViewsWithIds.put(R.id.buy_button, 15);
  }

  private long mDirtyFlags = -1;

  public BottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is one more than the highest slot, so index 15 (buy_button) fits in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private BottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the widget type in the layout; a mismatch throws ClassCastException
    // when the binding is created.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.Button) bindings[15]);
    setRootTag(root);
    // Marks the binding dirty once, so the first scheduled pass runs executeBindings, which here
    // only clears the flag.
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

  /**
   * Returning false for every id signals that this binding declares no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Clears the flag and touches no view, because there are no bound expressions.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
