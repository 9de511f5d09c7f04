/*
 * Gives typed access to two views of the payment_partner_vertical_more_item layout: the text view
 * tvoreandPayment and the LinearLayout llViewMore. Following sViewsWithIds, mapBindings places
 * them in slots 1 and 2 of a three-slot array, and the private constructor casts them into the
 * fields. The binding has no variables, so its rebind cycle only sets mDirtyFlags to 1 on
 * invalidateAll and back to 0 in executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class PaymentPartnerVerticalMoreItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvoreandPayment;

  /**
   * Typed as LinearLayout, so the view with id llViewMore in this layout must be one, while
   * QuizTabItemBinding exposes the same id only as a plain View.
   */
  @NonNull
  public final android.widget.LinearLayout llViewMore;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvoreandPayment, 1);
    sViewsWithIds.put(R.id.llViewMore, 2);
  }

  private long mDirtyFlags = -1;

  public PaymentPartnerVerticalMoreItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 1 and 2 hold the two ids and 0 is left unread.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PaymentPartnerVerticalMoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.llViewMore = (android.widget.LinearLayout) bindings[2];
    this.tvoreandPayment = (android.widget.TextView) bindings[1];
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
    // No variables are declared, so any id returns false and nothing is stored.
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
  public static PaymentPartnerVerticalMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Every factory passes the same layout id and the default component, and the two inflate
    // overloads differ only in the parent and the attach flag.
    return ViewDataBinding.<PaymentPartnerVerticalMoreItemBinding>inflateInternal(inflater, R.layout.payment_partner_vertical_more_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentPartnerVerticalMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PaymentPartnerVerticalMoreItemBinding>inflateInternal(inflater, R.layout.payment_partner_vertical_more_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PaymentPartnerVerticalMoreItemBinding bind(@NonNull View view) {
    // Binds over a view tree that is already inflated, and the cast expects a view from
    // payment_partner_vertical_more_item.
    return (PaymentPartnerVerticalMoreItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.payment_partner_vertical_more_item);
  }
}
