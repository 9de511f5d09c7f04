/*
 * Binds the recommended-pass-only bottom sheet, which holds three included layouts (bottom CTA,
 * coupon layout and recommended header) beside id-mapped views. These include a close button, a
 * ComposeView, a coupon RecyclerView, a promo WebView and the applied-coupon row. Construction
 * maps eleven slots, passes them in slot order to the parent class, then registers the three
 * included bindings as contained. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding first and then the three included bindings in the same
 * order.
 */
package passbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import v50.BottomCtaBinding;
import v50.CouponLayoutBinding;
import v50.HeaderIncludeRecommendedBinding;

public class TbPassBottomSheetRecommendedPassOnlyBinding extends v50.TbPassBottomSheetRecommendedPassOnlyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The three includes sit under the root at index 0 and fill slots 1, 5 and 7. The views mapped
    // by id below take the remaining slots 2 to 4, 6 and 8 to 10, so each of the eleven slots is
    // used once.
    sIncludes.setIncludes(0, new String[] {"bottom_cta", "coupon_layout", "header_include_recommended"}, new int[] {1, 5, 7}, new int[] {R.layout.bottom_cta, R.layout.coupon_layout, R.layout.header_include_recommended});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.closeButton, 2);
    sViewsWithIds.put(R.id.compose_view, 3);
    sViewsWithIds.put(R.id.couponBottomSheetRv, 4);
    sViewsWithIds.put(R.id.globalPassPromoBanner, 6);
    sViewsWithIds.put(R.id.appliedCouponCode, 8);
    sViewsWithIds.put(R.id.name, 9);
    sViewsWithIds.put(R.id.discount, 10);
  }

  private long mDirtyFlags = -1;

  public TbPassBottomSheetRecommendedPassOnlyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private TbPassBottomSheetRecommendedPassOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (BottomCtaBinding) bindings[1]
        , (MaterialButton) bindings[2]
        , (ComposeView) bindings[3]
        , (RecyclerView) bindings[4]
        , (CouponLayoutBinding) bindings[5]
        , (WebView) bindings[6]
        , (HeaderIncludeRecommendedBinding) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]);
    // Registering each included binding as contained routes its rebind requests through this
    // binding. The three fields are read here, after the parent constructor has received them.
    setContainedBinding(this.bottomCta);
    setContainedBinding(this.couponLayout);
    setContainedBinding(this.headerIncludeRecommended);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    bottomCta.invalidateAll();
    couponLayout.invalidateAll();
    headerIncludeRecommended.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked in order with early return. For example, if this binding's own flag is 0 but the
    // coupon layout still has pending work, the answer is true.
    if (bottomCta.hasPendingBindings()) {
      return true;
    }
    if (couponLayout.hasPendingBindings()) {
      return true;
    }
    if (headerIncludeRecommended.hasPendingBindings()) {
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
    // Each included binding gets the same owner, so all four bindings share one lifecycle owner.
    bottomCta.setLifecycleOwner(lifecycleOwner);
    couponLayout.setLifecycleOwner(lifecycleOwner);
    headerIncludeRecommended.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(bottomCta);
    executeBindingsOn(couponLayout);
    executeBindingsOn(headerIncludeRecommended);
  }
}
