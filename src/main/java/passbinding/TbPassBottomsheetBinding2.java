/*
 * Binds the main pass bottom sheet: three included layouts (footer, pass coupon layout and pitch
 * banner) plus eighteen views found by id. Among those views are ComposeViews for the active pass,
 * header and main content, a purchase RecyclerView, a promo WebView, and price, offer and validity
 * texts. The constructor maps 22 slots, casts them in slot order for the parent class and
 * registers the included bindings as contained. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all cover this binding, then the footer, coupon layout and
 * pitch banner in that order.
 */
package passbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import databinding.PassCouponLayoutBinding;
import databinding.PitchBannerBinding;
import databinding.TbPassBottomsheetBinding;
import databinding.TbPassBottomsheetFooterBinding;

public class TbPassBottomsheetBinding2 extends TbPassBottomsheetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    // The footer, coupon layout and pitch banner fill slots 2, 13 and 15 inside the root. Every
    // other slot from 1 to 21 comes from the id map below, so the 22-slot array has no gaps.
    sIncludes.setIncludes(0, new String[] {"tb_pass_bottomsheet_footer", "pass_coupon_layout", "pitch_banner"}, new int[] {2, 13, 15}, new int[] {R.layout.tb_pass_bottomsheet_footer, R.layout.pass_coupon_layout, R.layout.pitch_banner});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.activePassComposeView, 1);
    sViewsWithIds.put(R.id.closeTbPass, 3);
    sViewsWithIds.put(R.id.compose_view, 4);
    sViewsWithIds.put(R.id.couponSavingsText, 5);
    sViewsWithIds.put(R.id.globalPassPromoBanner, 6);
    sViewsWithIds.put(R.id.headerInclude, 7);
    sViewsWithIds.put(R.id.ivCross, 8);
    sViewsWithIds.put(R.id.ivPitchCross, 9);
    sViewsWithIds.put(R.id.offerDescriptionText, 10);
    sViewsWithIds.put(R.id.offerTag, 11);
    sViewsWithIds.put(R.id.oldPriceText, 12);
    sViewsWithIds.put(R.id.passTitleText, 14);
    sViewsWithIds.put(R.id.priceText, 16);
    sViewsWithIds.put(R.id.rcPurchasePass, 17);
    sViewsWithIds.put(R.id.recommendedTag, 18);
    sViewsWithIds.put(R.id.selectionIndicator, 19);
    sViewsWithIds.put(R.id.statusIcon, 20);
    sViewsWithIds.put(R.id.validityText, 21);
  }

  private long mDirtyFlags = -1;

  public TbPassBottomsheetBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private TbPassBottomsheetBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 3 and 19 are cast to plain View, and slots 8, 9 and 20 to ImageView, so those ids may
    // hold any view or any ImageView. A view of the wrong type in any other slot fails with a
    // ClassCastException.
    super(bindingComponent, root, 3
        , (ComposeView) bindings[1]
        , (TbPassBottomsheetFooterBinding) bindings[2]
        , (View) bindings[3]
        , (ComposeView) bindings[4]
        , (TextView) bindings[5]
        , (WebView) bindings[6]
        , (ComposeView) bindings[7]
        , (ImageView) bindings[8]
        , (ImageView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (PassCouponLayoutBinding) bindings[13]
        , (TextView) bindings[14]
        , (PitchBannerBinding) bindings[15]
        , (TextView) bindings[16]
        , (RecyclerView) bindings[17]
        , (TextView) bindings[18]
        , (View) bindings[19]
        , (ImageView) bindings[20]
        , (TextView) bindings[21]);
    setContainedBinding(this.bottomSheetFooter);
    setContainedBinding(this.passCouponLayout);
    setContainedBinding(this.pitchBanner);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The included bindings are invalidated before requestRebind, so the single requested pass
    // finds them dirty and executeBindingsOn runs each one.
    bottomSheetFooter.invalidateAll();
    passCouponLayout.invalidateAll();
    pitchBanner.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (bottomSheetFooter.hasPendingBindings()) {
      return true;
    }
    if (passCouponLayout.hasPendingBindings()) {
      return true;
    }
    if (pitchBanner.hasPendingBindings()) {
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
    bottomSheetFooter.setLifecycleOwner(lifecycleOwner);
    passCouponLayout.setLifecycleOwner(lifecycleOwner);
    pitchBanner.setLifecycleOwner(lifecycleOwner);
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
    // The included bindings run after this binding's own flag is cleared, in the same order in
    // which they were registered.
    executeBindingsOn(bottomSheetFooter);
    executeBindingsOn(passCouponLayout);
    executeBindingsOn(pitchBanner);
  }
}
