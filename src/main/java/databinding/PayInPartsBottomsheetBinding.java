/*
 * Exposes the close icon and the understandCl container of pay_in_parts_bottomsheet as public
 * final fields. Static factories either inflate that layout or wrap an already inflated tree from
 * it. Overloads without a component argument forward to deprecated twins, supplying
 * DataBindingUtil's default component. Those twins call inflateInternal or the base bind with this
 * layout's id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PayInPartsBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout understandCl;

  /**
   * Stores both views found by the subclass; the final fields keep them fixed once the binding is
   * built.
   */
  protected PayInPartsBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeIv, ConstraintLayout understandCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.understandCl = understandCl;
  }

  @NonNull
  public static PayInPartsBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayInPartsBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<PayInPartsBottomsheetBinding>inflateInternal(inflater, R.layout.pay_in_parts_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static PayInPartsBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayInPartsBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the returned sheet content is detached.
    return ViewDataBinding.<PayInPartsBottomsheetBinding>inflateInternal(inflater, R.layout.pay_in_parts_bottomsheet, null, false, component);
  }

  public static PayInPartsBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PayInPartsBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree that is already inflated and casts the base result to this type.
    return (PayInPartsBottomsheetBinding) bind(component, view, R.layout.pay_in_parts_bottomsheet);
  }
}
