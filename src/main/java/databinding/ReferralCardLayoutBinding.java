/*
 * Collects the referral card's views from referral_card_layout: a constraint layout holding the
 * buttons, three Material buttons (copied, invite and referral code), a description container and
 * a heading text. The concrete subclass passes the located views to the constructor, which stores
 * them in final fields. Inflation goes through the base class's inflateInternal with the layout
 * id, optionally into a parent, and the bind overloads attach to a view that is already inflated.
 * Leaving out the component argument selects DataBindingUtil's default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ReferralCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout buttonsCardview;

  @NonNull
  public final MaterialButton copiedButton;

  @NonNull
  public final FrameLayout descriptionContainer;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final MaterialButton inviteButton;

  @NonNull
  public final MaterialButton referralCodeButton;

  protected ReferralCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout buttonsCardview, MaterialButton copiedButton, FrameLayout descriptionContainer, TextView headingText, MaterialButton inviteButton, MaterialButton referralCodeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsCardview = buttonsCardview;
    this.copiedButton = copiedButton;
    this.descriptionContainer = descriptionContainer;
    this.headingText = headingText;
    this.inviteButton = inviteButton;
    this.referralCodeButton = referralCodeButton;
  }

  @NonNull
  public static ReferralCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout params, but adding the view to a parent
    // is left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ReferralCardLayoutBinding>inflateInternal(inflater, R.layout.referral_card_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ReferralCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is returned detached.
    return ViewDataBinding.<ReferralCardLayoutBinding>inflateInternal(inflater, R.layout.referral_card_layout, null, false, component);
  }

  public static ReferralCardLayoutBinding bind(@NonNull View view) {
    // Uses the default component and reaches the same bind path as the deprecated overload, keyed
    // by referral_card_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReferralCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReferralCardLayoutBinding) bind(component, view, R.layout.referral_card_layout);
  }
}
