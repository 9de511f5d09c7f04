/*
 * Abstract binding for the transaction detail layout, holding final references to sixteen views.
 * These cover dates, ids, amounts, status visuals, a products recycler, an expandable section and
 * a tracking button. A concrete subclass maps the view tree and passes the views to the protected
 * constructor in a fixed order. Static inflate and bind factories build or attach the binding for
 * that one layout, and the component-less overloads use DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class TransactionDetailIncludeBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final FrameLayout expandableLayout;

  @NonNull
  public final TextView orderDetails;

  @NonNull
  public final TextView orderIdValueTv;

  /**
   * The recycler is exposed as a plain view; nothing in this binding sets its adapter.
   */
  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final ConstraintLayout seeMoreCl;

  @NonNull
  public final TextView shipmentId;

  @NonNull
  public final TextView shipmentIdText;

  @NonNull
  public final MaterialButton trackYourOrderBtn;

  @NonNull
  public final TextView txtTotalAmount;

  @NonNull
  public final TextView payableAmountTitle;

  @NonNull
  public final TextView status;

  @NonNull
  public final FrameLayout statusBg;

  @NonNull
  public final ImageView statusImg;

  /**
   * Argument order must match the subclass's casts: swapping two views of the same type still
   * compiles but wires the wrong widget to a field.
   */
  protected TransactionDetailIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView date, TextView description, ImageView expand, FrameLayout expandableLayout, TextView orderDetails, TextView orderIdValueTv, RecyclerView rvProducts, ConstraintLayout seeMoreCl, TextView shipmentId, TextView shipmentIdText, MaterialButton trackYourOrderBtn, TextView txtTotalAmount, TextView payableAmountTitle, TextView status, FrameLayout statusBg, ImageView statusImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.description = description;
    this.expand = expand;
    this.expandableLayout = expandableLayout;
    this.orderDetails = orderDetails;
    this.orderIdValueTv = orderIdValueTv;
    this.rvProducts = rvProducts;
    this.seeMoreCl = seeMoreCl;
    this.shipmentId = shipmentId;
    this.shipmentIdText = shipmentIdText;
    this.trackYourOrderBtn = trackYourOrderBtn;
    this.txtTotalAmount = txtTotalAmount;
    this.payableAmountTitle = payableAmountTitle;
    this.status = status;
    this.statusBg = statusBg;
    this.statusImg = statusImg;
  }

  @NonNull
  public static TransactionDetailIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one; the deprecated overload does the
    // work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransactionDetailIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Builds the binding on a freshly inflated tree of this layout, optionally attached to root.
    return ViewDataBinding.<TransactionDetailIncludeBinding>inflateInternal(inflater, R.layout.transaction_detail_include, root, attachToRoot, component);
  }

  @NonNull
  public static TransactionDetailIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransactionDetailIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root's layout attributes from the XML get no container to
    // apply to, and the root is not attached.
    return ViewDataBinding.<TransactionDetailIncludeBinding>inflateInternal(inflater, R.layout.transaction_detail_include, null, false, component);
  }

  public static TransactionDetailIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransactionDetailIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view already inflated from this layout instead of inflating a new one.
    return (TransactionDetailIncludeBinding) bind(component, view, R.layout.transaction_detail_include);
  }
}
