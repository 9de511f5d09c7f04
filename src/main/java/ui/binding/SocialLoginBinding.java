/*
 * Gives typed access to the social login layout's seven id-carrying views and creates bindings for
 * include_social_landing. All inflate and bind overloads resolve to inflateInternal or bind with
 * that layout id, falling back to the default binding component. A subclass constructor sets the
 * fields once from views it has already found. The sign-up binding holds one of these for the
 * layout it includes.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class SocialLoginBinding extends ViewDataBinding {
  /**
   * This field and the next two are typed as plain View, so only View methods are reachable
   * without a cast.
   */
  @NonNull
  public final View apply;

  @NonNull
  public final View gplusLogin;

  @NonNull
  public final View otherLoginOptions;

  @NonNull
  public final MaterialButton truecallerButton;

  @NonNull
  public final android.widget.LinearLayout socialLoginRow;

  @NonNull
  public final android.widget.ImageView truecallerIcon;

  @NonNull
  public final android.widget.TextView tcLogin;

  protected SocialLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, View apply, View gplusLogin, View otherLoginOptions, MaterialButton truecallerButton, android.widget.LinearLayout socialLoginRow, android.widget.ImageView truecallerIcon, android.widget.TextView tcLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apply = apply;
    this.gplusLogin = gplusLogin;
    this.otherLoginOptions = otherLoginOptions;
    this.truecallerButton = truecallerButton;
    this.socialLoginRow = socialLoginRow;
    this.truecallerIcon = truecallerIcon;
    this.tcLogin = tcLogin;
  }

  @NonNull
  public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<SocialLoginBinding>inflateInternal(inflater, R.layout.include_social_landing, root, attachToRoot, component);
  }

  @NonNull
  public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SocialLoginBinding>inflateInternal(inflater, R.layout.include_social_landing, null, false, component);
  }

  public static SocialLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree; the cast relies on view being the root of
    // include_social_landing.
    return (SocialLoginBinding) bind(component, view, R.layout.include_social_landing);
  }
}
