/*
 * Abstract base that holds the views of the password layout and the nested user info binding as
 * public final fields set once in the constructor. The subclass supplies them by position from its
 * mapped binding array.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class PasswordBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView forgotPasswordText;

    @NonNull
    public final UserInfoBinding includeUserInfo;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final TextView passwordErrorText;

    @NonNull
    public final AppCompatEditText passwordEditText;

    @NonNull
    public final TextInputLayout passwordContainer;

    /**
     * Parameter order must match the subclass call, which passes bindings[6] first and bindings[2]
     * last. Both TextView parameters share a type, so swapping them compiles silently.
     */
    protected PasswordBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        TextView forgotPasswordText, UserInfoBinding includeUserInfo, Button loginButton,
        TextView passwordErrorText, AppCompatEditText passwordEditText,
        TextInputLayout passwordContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.forgotPasswordText = forgotPasswordText;
        this.includeUserInfo = includeUserInfo;
        this.loginButton = loginButton;
        this.passwordErrorText = passwordErrorText;
        this.passwordEditText = passwordEditText;
        this.passwordContainer = passwordContainer;
    }
}
