/*
 * Holds five views of an inflated tree: a close image, a promo image, promo title and description
 * text views, and a retry-payment button. The public constructor maps the views once with
 * mapBindings, and the private constructor casts slots 1 to 5 into the fields. There are no
 * variables or observed fields, so the rebind cycle only manages mDirtyFlags.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class PaymentRetryCouponBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeIv;

  @NonNull
  public final android.widget.ImageView promoIv;

  @NonNull
  public final android.widget.TextView promoTitleTv;

  @NonNull
  public final android.widget.TextView promoDescriptionTv;

  @NonNull
  public final android.widget.Button retryPaymentBtn;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // close_iv takes slot 1 and retry_payment_btn slot 5. The order of the puts does not matter,
    // but each number must match the index its cast reads.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.close_iv, 1);
    sViewsWithIds.put(R.id.promo_iv, 2);
    sViewsWithIds.put(R.id.promo_title_tv, 3);
    sViewsWithIds.put(R.id.promo_description_tv, 4);
    sViewsWithIds.put(R.id.retry_payment_btn, 5);
  }

  private long mDirtyFlags = -1;

  public PaymentRetryCouponBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: 1 to 5 hold the mapped ids and 0 is unread.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PaymentRetryCouponBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Fields are assigned in reverse slot order, which has no effect because each cast reads its
    // own index.
    this.retryPaymentBtn = (android.widget.Button) bindings[5];
    this.promoDescriptionTv = (android.widget.TextView) bindings[4];
    this.promoTitleTv = (android.widget.TextView) bindings[3];
    this.promoIv = (android.widget.ImageView) bindings[2];
    this.closeIv = (android.widget.ImageView) bindings[1];
    setRootTag(root);
    // The first rebind pass is scheduled right after the root is tagged.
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
