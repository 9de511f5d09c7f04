/*
 * Gives typed access to the four id-bearing views of more_payment_partner_sheet: a close button, a
 * no-result view, the partner list and a search box. Instances come only from the static inflate
 * and bind factories, which return a subclass filling these fields through the protected
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class MorePaymentPartnerSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeButton;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View noResultView;

  @NonNull
  public final RecyclerView paymentPartnerList;

  @NonNull
  public final TextView searchBox;

  protected MorePaymentPartnerSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton closeButton, View noResultView, RecyclerView paymentPartnerList, TextView searchBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.noResultView = noResultView;
    this.paymentPartnerList = paymentPartnerList;
    this.searchBox = searchBox;
  }

  @NonNull
  public static MorePaymentPartnerSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MorePaymentPartnerSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated sheet is added to root; with false root only supplies
    // layout parameters.
    return ViewDataBinding.<MorePaymentPartnerSheetBinding>inflateInternal(inflater, R.layout.more_payment_partner_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static MorePaymentPartnerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MorePaymentPartnerSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the caller attaches binding.getRoot() itself.
    return ViewDataBinding.<MorePaymentPartnerSheetBinding>inflateInternal(inflater, R.layout.more_payment_partner_sheet, null, false, component);
  }

  public static MorePaymentPartnerSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MorePaymentPartnerSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding found for the more_payment_partner_sheet layout id to this type.
    return (MorePaymentPartnerSheetBinding) bind(component, view, R.layout.more_payment_partner_sheet);
  }
}
