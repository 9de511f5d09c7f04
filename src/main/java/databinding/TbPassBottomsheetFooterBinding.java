/*
 * Binds the tb_pass_bottomsheet_footer layout to typed references for its three named views: a
 * coupon container, a text view and a continue button. A caller gets an instance in one of two
 * ways. The inflate overloads build a new view tree, and bind wraps a tree that already exists.
 * Both routes go through the data-binding runtime, which creates the concrete binding for this
 * layout id. The view fields are final and set once by the constructor, so each one refers to the
 * same view for the whole life of the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class TbPassBottomsheetFooterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHurrayCoupon;

  @NonNull
  public final Button continueToPay;

  @NonNull
  public final TextView tvHurray;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The concrete subclass passes 0 because this
   * layout observes no fields.
   */
  protected TbPassBottomsheetFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clHurrayCoupon, Button continueToPay, TextView tvHurray) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHurrayCoupon = clHurrayCoupon;
    this.continueToPay = continueToPay;
    this.tvHurray = tvHurray;
  }

  @NonNull
  public static TbPassBottomsheetFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TbPassBottomsheetFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new tree is
    // returned without a parent.
    return ViewDataBinding.<TbPassBottomsheetFooterBinding>inflateInternal(inflater, R.layout.tb_pass_bottomsheet_footer, root, attachToRoot, component);
  }

  @NonNull
  public static TbPassBottomsheetFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TbPassBottomsheetFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false gives the inflated root no parent layout parameters.
    return ViewDataBinding.<TbPassBottomsheetFooterBinding>inflateInternal(inflater, R.layout.tb_pass_bottomsheet_footer, null, false, component);
  }

  public static TbPassBottomsheetFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TbPassBottomsheetFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime matching the view's root tag to tb_pass_bottomsheet_footer,
    // so the view must come from that layout.
    return (TbPassBottomsheetFooterBinding) bind(component, view, R.layout.tb_pass_bottomsheet_footer);
  }
}
