/*
 * Abstract binding for the item_details_terms_conditions_referral_card layout. It holds a single
 * TextView, termsText, plus the static inflate and bind entry points that create the concrete
 * binding. Each overload that omits a component looks up DataBindingUtil.getDefaultComponent() and
 * delegates to the deprecated overload taking one. That overload hands the layout id to
 * inflateInternal or to the shared bind routine.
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
import com.dornerio.tbapp.R;

public abstract class ItemDetailsTermsConditionsReferralCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView termsText;

  /**
   * Called by the concrete subclass with the TextView it located in the inflated tree.
   */
  protected ItemDetailsTermsConditionsReferralCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView termsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.termsText = termsText;
  }

  @NonNull
  public static ItemDetailsTermsConditionsReferralCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailsTermsConditionsReferralCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailsTermsConditionsReferralCardBinding>inflateInternal(inflater, R.layout.item_details_terms_conditions_referral_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailsTermsConditionsReferralCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailsTermsConditionsReferralCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root view comes back detached.
    return ViewDataBinding.<ItemDetailsTermsConditionsReferralCardBinding>inflateInternal(inflater, R.layout.item_details_terms_conditions_referral_card, null, false, component);
  }

  public static ItemDetailsTermsConditionsReferralCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailsTermsConditionsReferralCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the shared bind routine which layout the view should be the root of, and
    // the result is cast to this abstract type.
    return (ItemDetailsTermsConditionsReferralCardBinding) bind(component, view, R.layout.item_details_terms_conditions_referral_card);
  }
}
