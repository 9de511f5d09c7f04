/*
 * Gives typed access to the item_referral_text layout, exposing its one TextView through an
 * abstract ViewDataBinding. Inflation runs through ViewDataBinding.inflateInternal with that
 * layout id, and bind wraps a view already inflated from it. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. A
 * subclass finds the text view and passes it to the protected constructor.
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

public abstract class ItemReferralTextBinding extends ViewDataBinding {
  /**
   * Final reference to the layout's text view, set once at construction.
   */
  @NonNull
  public final TextView referralText;

  protected ItemReferralTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView referralText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.referralText = referralText;
  }

  @NonNull
  public static ItemReferralTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReferralTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReferralTextBinding>inflateInternal(inflater, R.layout.item_referral_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReferralTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as inflating with a null parent and no attach, so the returned root belongs to no view
   * group.
   */
  @NonNull
  @Deprecated
  public static ItemReferralTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemReferralTextBinding>inflateInternal(inflater, R.layout.item_referral_text, null, false, component);
  }

  public static ItemReferralTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReferralTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id must match the view's own layout for the cast to this type to succeed.
    return (ItemReferralTextBinding) bind(component, view, R.layout.item_referral_text);
  }
}
