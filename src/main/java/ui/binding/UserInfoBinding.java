/*
 * Exposes the user info layout's back button, contact text and welcome text as final fields, and
 * creates bindings for include_user_info. Every inflate overload ends in inflateInternal with that
 * layout id, and both bind overloads end in the library's bind; each uses the default binding
 * component unless one is passed. A subclass constructor supplies the views it has found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class UserInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TextView emailOrNumberText;

  @NonNull
  public final TextView welcomeText;

  protected UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton backButton, TextView emailOrNumberText, TextView welcomeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.emailOrNumberText = emailOrNumberText;
    this.welcomeText = welcomeText;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null; when attachToRoot is false it only provides layout parameters, and the
    // caller must add the returned root.
    return ViewDataBinding.<UserInfoBinding>inflateInternal(inflater, R.layout.include_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<UserInfoBinding>inflateInternal(inflater, R.layout.include_user_info, null, false, component);
  }

  public static UserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an include_user_info tree.
    return (UserInfoBinding) bind(component, view, R.layout.include_user_info);
  }
}
