/*
 * Holds direct references to four views of the payment_partner_share_vertical_item layout: two
 * text views, an image and a ConstraintLayout container. Callers can then fill these views without
 * searching the tree. The public constructor walks the inflated tree once with mapBindings, and
 * sViewsWithIds puts each id-bearing view into a fixed array slot. The private constructor then
 * casts those slots into the public fields. The dirty-flag methods follow ViewDataBinding's rebind
 * cycle, but the binding has no variables or observed fields, so a rebind only clears the flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class PaymentPartnerShareVerticalItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvoreandPayment;

  @NonNull
  public final android.widget.TextView tvCashBackDescription;

  @NonNull
  public final android.widget.ImageView ivImg;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerCl;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array, and each number must match the index
    // the private constructor casts. For example, R.id.ivImg goes to slot 3 and is read as an
    // ImageView, so a different view type under that id fails with a ClassCastException.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tvoreandPayment, 1);
    sViewsWithIds.put(R.id.tvCashBackDescription, 2);
    sViewsWithIds.put(R.id.ivImg, 3);
    sViewsWithIds.put(R.id.container_cl, 4);
  }

  /**
   * Starts nonzero so the binding counts as pending even before invalidateAll runs: 1 marks a full
   * rebind and 0 means nothing is pending.
   */
  private long mDirtyFlags = -1;

  public PaymentPartnerShareVerticalItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 5 is one slot for each mapped id (1 to 4) plus slot 0, which this class
    // never reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PaymentPartnerShareVerticalItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.containerCl = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
    this.ivImg = (android.widget.ImageView) bindings[3];
    this.tvCashBackDescription = (android.widget.TextView) bindings[2];
    this.tvoreandPayment = (android.widget.TextView) bindings[1];
    // Tags the root with this binding so the library can find it again from the view, and
    // invalidateAll then schedules the first pass.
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

  @NonNull
  public static PaymentPartnerShareVerticalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PaymentPartnerShareVerticalItemBinding>inflateInternal(inflater, R.layout.payment_partner_share_vertical_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentPartnerShareVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PaymentPartnerShareVerticalItemBinding>inflateInternal(inflater, R.layout.payment_partner_share_vertical_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PaymentPartnerShareVerticalItemBinding bind(@NonNull View view) {
    return (PaymentPartnerShareVerticalItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.payment_partner_share_vertical_item);
  }
}
