/*
 * Abstract base that holds the views of the email sign-up layout, plus the binding for its
 * included social login layout, as public final fields set once by the constructor. The concrete
 * subclass resolves each one from the mapped binding array and passes them in order, which makes
 * the parameter order the only link between a slot and a field.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EmailSignupBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView accountText;

    @NonNull
    public final LinearLayout dividerLayout;

    @NonNull
    public final EditText emailAddressEt;

    @NonNull
    public final TextView emailMobileErrorText;

    @NonNull
    public final Button nextBtn;

    @NonNull
    public final TextView privacyPolicyText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView signupLinkTv;

    @NonNull
    public final SocialLoginBinding socialLandingInclude;

    /**
     * Order is positional. The subclass passes bindings[7] first as accountText and bindings[1]
     * last as socialLandingInclude, so reordering these parameters rewires same-typed views
     * without any compile error.
     */
    protected EmailSignupBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        TextView accountText, LinearLayout dividerLayout, EditText emailAddressEt,
        TextView emailMobileErrorText, Button nextBtn, TextView privacyPolicyText,
        ProgressBar progressBar, TextView signupLinkTv,
        SocialLoginBinding socialLandingInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountText = accountText;
        this.dividerLayout = dividerLayout;
        this.emailAddressEt = emailAddressEt;
        this.emailMobileErrorText = emailMobileErrorText;
        this.nextBtn = nextBtn;
        this.privacyPolicyText = privacyPolicyText;
        this.progressBar = progressBar;
        this.signupLinkTv = signupLinkTv;
        this.socialLandingInclude = socialLandingInclude;
    }
}
