/*
 * Abstract binding for the order summary item layout, whose one exposed field is the binding of an
 * included transaction detail layout. Its static inflate and bind factories all target that
 * layout. The ones without a component fill in DataBindingUtil's default and forward to the
 * deprecated overloads.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class TransactionDetailBaseBinding extends ViewDataBinding {
  /**
   * The concrete subclass registers this include as contained, so its rebinds run through the
   * outer binding.
   */
  @NonNull
  public final TransactionDetailIncludeBinding transactionDetailInclude;

  /**
   * Subclasses pass the already-built include binding; the field is final and set only here.
   */
  protected TransactionDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TransactionDetailIncludeBinding transactionDetailInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.transactionDetailInclude = transactionDetailInclude;
  }

  @NonNull
  public static TransactionDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransactionDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TransactionDetailBaseBinding>inflateInternal(inflater, R.layout.item_order_summary, root, attachToRoot, component);
  }

  @NonNull
  public static TransactionDetailBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransactionDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TransactionDetailBaseBinding>inflateInternal(inflater, R.layout.item_order_summary, null, false, component);
  }

  public static TransactionDetailBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransactionDetailBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the view up against the order summary layout id and casts the result.
    return (TransactionDetailBaseBinding) bind(component, view, R.layout.item_order_summary);
  }
}
