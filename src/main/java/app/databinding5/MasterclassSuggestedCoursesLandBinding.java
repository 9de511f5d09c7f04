/*
 * Binding that extends BasePromoBinding and supplies its 22 views for a promo layout: buttons, a
 * phone EditText, groups, images, a scroll container, a progress bar and text views. The static
 * table gives each view id a fixed slot from 1 to 22. mapBindings fills a 23-element array by
 * walking the root, and the private constructor casts each slot to the type the superclass
 * expects. There are no variables, includes or observed fields, so the remaining methods only set
 * and clear one dirty bit, and the rebind they schedule writes nothing.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class MasterclassSuggestedCoursesLandBinding extends BasePromoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each slot number here is read back by position in the private constructor, so changing a
    // number means changing the matching cast as well. An id that mapBindings does not find leaves
    // its slot null.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_continue2, 1);
    sViewsWithIds.put(R.id.btn_enroll_now, 2);
    sViewsWithIds.put(R.id.btn_remind_me, 3);
    sViewsWithIds.put(R.id.btn_request, 4);
    sViewsWithIds.put(R.id.buy_course_holder_cl, 5);
    sViewsWithIds.put(R.id.card_promo, 6);
    sViewsWithIds.put(R.id.et_phone, 7);
    sViewsWithIds.put(R.id.group_back, 8);
    sViewsWithIds.put(R.id.group_request, 9);
    sViewsWithIds.put(R.id.iv_banner, 10);
    sViewsWithIds.put(R.id.iv_call, 11);
    sViewsWithIds.put(R.id.iv_close_promo, 12);
    sViewsWithIds.put(R.id.iv_support, 13);
    sViewsWithIds.put(R.id.promoLayout, 14);
    sViewsWithIds.put(R.id.nested_promo, 15);
    sViewsWithIds.put(R.id.progress_request, 16);
    sViewsWithIds.put(R.id.tv_close_day, 17);
    sViewsWithIds.put(R.id.tv_mobile_helper_text, 18);
    sViewsWithIds.put(R.id.tv_received_subtitle, 19);
    sViewsWithIds.put(R.id.tv_received_title, 20);
    sViewsWithIds.put(R.id.tv_title, 21);
    sViewsWithIds.put(R.id.view6, 22);
  }

  private long mDirtyFlags = -1;

  public MasterclassSuggestedCoursesLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 slots: the root in slot 0 plus the 22 id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private MasterclassSuggestedCoursesLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor's parameter order. Each cast must match the real
    // view class in the layout or construction throws ClassCastException. For example, slot 3 is a
    // plain Button while slots 1, 2 and 4 are MaterialButton.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (MaterialButton) bindings[2]
        , (Button) bindings[3]
        , (MaterialButton) bindings[4]
        , (ConstraintLayout) bindings[5]
        , (MaterialCardView) bindings[6]
        , (EditText) bindings[7]
        , (Group) bindings[8]
        , (Group) bindings[9]
        , (AppCompatImageView) bindings[10]
        , (ImageView) bindings[11]
        , (ImageView) bindings[12]
        , (ImageView) bindings[13]
        , (ConstraintLayout) bindings[14]
        , (NestedScrollView) bindings[15]
        , (ProgressBar) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (View) bindings[22]);
    setRootTag(root);
    // Sets the dirty bit and requests a rebind, so executeBindings runs once after construction.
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
      // True only until executeBindings resets the flag. There are no nested bindings, so nothing
      // else is checked.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id gives false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields to react to, so no change ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only clears the flag. No view properties are written.
      mDirtyFlags = 0;
    }
  }
}
