/*
 * Binds the payment-option card layout to a parent class that takes references to 29 views and
 * declares no variables. The static id table tells mapBindings which array slot each view id goes
 * to. The private constructor casts every slot to its widget type, hands them to the parent in
 * slot order, then tags the root and marks itself dirty. Binding passes only reset the dirty flag,
 * since nothing in the layout is bound to data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;
import com.google.android.material.card.MaterialCardView;

public class TbPassBottomsheetItemCardNewBinding extends PaymentOptionsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts, so only direct view ids are mapped.
    sIncludes = null;
    // Slot numbers must stay in step with the casts in the private constructor: slot n here
    // becomes the nth view argument. Slot 0 is reserved for the root, which is why numbering
    // starts at 1 and the array size is 30.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.animationView, 2);
    sViewsWithIds.put(R.id.rootLayout, 3);
    sViewsWithIds.put(R.id.subtitle_text, 4);
    sViewsWithIds.put(R.id.priceText, 5);
    sViewsWithIds.put(R.id.iconImage, 6);
    sViewsWithIds.put(R.id.detailText, 7);
    sViewsWithIds.put(R.id.badgeText, 8);
    sViewsWithIds.put(R.id.labelText, 9);
    sViewsWithIds.put(R.id.captionText, 10);
    sViewsWithIds.put(R.id.arrowIcon, 11);
    sViewsWithIds.put(R.id.optionLayout, 12);
    sViewsWithIds.put(R.id.amountText, 13);
    sViewsWithIds.put(R.id.dateText, 14);
    sViewsWithIds.put(R.id.primaryCard, 15);
    sViewsWithIds.put(R.id.detailLayout, 16);
    sViewsWithIds.put(R.id.footerLayout, 17);
    sViewsWithIds.put(R.id.statusText, 18);
    sViewsWithIds.put(R.id.statusIcon, 19);
    sViewsWithIds.put(R.id.selectRadio, 20);
    sViewsWithIds.put(R.id.methodText, 21);
    sViewsWithIds.put(R.id.methodAnimation, 22);
    sViewsWithIds.put(R.id.secondaryCard, 23);
    sViewsWithIds.put(R.id.methodIcon, 24);
    sViewsWithIds.put(R.id.methodTitleText, 25);
    sViewsWithIds.put(R.id.methodSubtitleText, 26);
    sViewsWithIds.put(R.id.coupon_offer_timer, 27);
    sViewsWithIds.put(R.id.lucky_deal_timer, 28);
    sViewsWithIds.put(R.id.offer_icon_iv, 29);
  }

  private long mDirtyFlags = -1;

  public TbPassBottomsheetItemCardNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 30 is one more than the highest slot, covering the root at 0 and the 29 mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private TbPassBottomsheetItemCardNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields. A cast fails with ClassCastException if the view with that id in the
    // layout is of another widget type.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (LottieAnimationView) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (ImageView) bindings[11]
        , (ConstraintLayout) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (MaterialCardView) bindings[15]
        , (ConstraintLayout) bindings[16]
        , (ConstraintLayout) bindings[17]
        , (TextView) bindings[18]
        , (ImageView) bindings[19]
        , (RadioButton) bindings[20]
        , (TextView) bindings[21]
        , (LottieAnimationView) bindings[22]
        , (MaterialCardView) bindings[23]
        , (ImageView) bindings[24]
        , (TextView) bindings[25]
        , (TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.ImageView) bindings[29]);
    // Tagging the root lets a later bind on the same view return this instance.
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
