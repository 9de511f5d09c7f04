/*
 * Binds the payment_parter_share_payment_medium_item layout. The constructor pulls a RecyclerView
 * and a title text from the inflated tree into public fields, tags the root and marks the binding
 * dirty. The static inflate and bind methods create the binding through the library with the
 * default component. It binds no data, so a rebind only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class PaymentParterSharePaymentMediumItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPaymentPartners;

  @NonNull
  public final TextView tvTitle;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // rvPaymentPartners takes slot 1 and tv_title takes slot 2; slot 0 is the root.
    sViewsWithIds.put(R.id.rvPaymentPartners, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
  }

  private long mDirtyFlags = -1;

  public PaymentParterSharePaymentMediumItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots in total.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PaymentParterSharePaymentMediumItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The cast types must match the layout: slot 1 must be a RecyclerView and slot 2 a TextView.
    this.rvPaymentPartners = (RecyclerView) bindings[1];
    this.tvTitle = (TextView) bindings[2];
    setRootTag(root);
    // Marks all bindings dirty and requests a rebind, so hasPendingBindings is true until
    // executeBindings runs.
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
    // Returns false for every id because this layout declares no variables.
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
  public static PaymentParterSharePaymentMediumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout with the default component, and attachToRoot decides whether the result
    // is added to root.
    return ViewDataBinding.<PaymentParterSharePaymentMediumItemBinding>inflateInternal(inflater, R.layout.payment_parter_share_payment_medium_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentParterSharePaymentMediumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root.
    return ViewDataBinding.<PaymentParterSharePaymentMediumItemBinding>inflateInternal(inflater, R.layout.payment_parter_share_payment_medium_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PaymentParterSharePaymentMediumItemBinding bind(@NonNull View view) {
    // Casts the binding the library creates for an existing view of this layout.
    return (PaymentParterSharePaymentMediumItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.payment_parter_share_payment_medium_item);
  }
}
