/*
 * Abstract binding for the include_refer_your_friend_post_payment layout, with three views: a
 * referral info TextView and two Buttons. A subclass maps the views and passes them to the
 * protected constructor, which stores them in final fields. Each static inflate or bind overload
 * ends in ViewDataBinding's inflateInternal or bind with that layout id. The overloads without a
 * component argument supply DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ReferFriendBinding extends ViewDataBinding {
  @NonNull
  public final TextView referralInfoText;

  @NonNull
  public final Button referYourFriendmb;

  @NonNull
  public final Button knowMoreMb;

  /**
   * The parameter order is referralInfoText, referYourFriendmb, knowMoreMb, so a subclass that
   * passed the two Buttons swapped would still compile but wire each field to the other button.
   */
  protected ReferFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView referralInfoText, Button referYourFriendmb, Button knowMoreMb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.referralInfoText = referralInfoText;
    this.referYourFriendmb = referYourFriendmb;
    this.knowMoreMb = knowMoreMb;
  }

  @NonNull
  public static ReferFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload, so the layout id appears once for each
    // signature.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ReferFriendBinding>inflateInternal(inflater, R.layout.include_refer_your_friend_post_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ReferFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root to a container.
    return ViewDataBinding.<ReferFriendBinding>inflateInternal(inflater, R.layout.include_refer_your_friend_post_payment, null, false, component);
  }

  public static ReferFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReferFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for this layout id over a view tree that is already inflated, and casts
    // the result to this type.
    return (ReferFriendBinding) bind(component, view, R.layout.include_refer_your_friend_post_payment);
  }
}
