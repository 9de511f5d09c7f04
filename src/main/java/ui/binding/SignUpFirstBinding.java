/*
 * Holds direct references to the sign-up screen's views and its nested social login binding, and
 * creates instances for the fragment_signup_first layout. Every inflate and bind overload ends in
 * the library's inflateInternal or bind with that layout id, using the default binding component
 * when none is given. A subclass constructor supplies the views it has already found, and the
 * final fields keep them for the binding's lifetime.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class SignUpFirstBinding extends ViewDataBinding {
  @NonNull
  public final TextView loginLinkTv;

  @NonNull
  public final FrameLayout mobileContainer;

  @NonNull
  public final ImageView mobileErrorIcon;

  @NonNull
  public final TextView mobileErrorTv;

  @NonNull
  public final TextView mobileLabelTv;

  @NonNull
  public final EditText mobileNumberEt;

  /**
   * This is the binding of the included social login layout, not a view; its own fields reach that
   * layout's views.
   */
  @NonNull
  public final SocialLoginBinding socialLogin;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView termsTv;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View tcLogin;

  protected SignUpFirstBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView loginLinkTv, FrameLayout mobileContainer, ImageView mobileErrorIcon, TextView mobileErrorTv, TextView mobileLabelTv, EditText mobileNumberEt, SocialLoginBinding socialLogin, MaterialButton submitButton, TextView termsTv, android.view.View tcLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tcLogin = tcLogin;
    this.loginLinkTv = loginLinkTv;
    this.mobileContainer = mobileContainer;
    this.mobileErrorIcon = mobileErrorIcon;
    this.mobileErrorTv = mobileErrorTv;
    this.mobileLabelTv = mobileLabelTv;
    this.mobileNumberEt = mobileNumberEt;
    this.socialLogin = socialLogin;
    this.submitButton = submitButton;
    this.termsTv = termsTv;
  }

  @NonNull
  public static SignUpFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignUpFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout and returns its binding; when attachToRoot is true the new views are
    // added to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<SignUpFirstBinding>inflateInternal(inflater, R.layout.fragment_signup_first, root, attachToRoot, component);
  }

  @NonNull
  public static SignUpFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignUpFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<SignUpFirstBinding>inflateInternal(inflater, R.layout.fragment_signup_first, null, false, component);
  }

  public static SignUpFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignUpFirstBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds views already inflated from fragment_signup_first; the cast relies on view being that
    // layout's root.
    return (SignUpFirstBinding) bind(component, view, R.layout.fragment_signup_first);
  }
}
