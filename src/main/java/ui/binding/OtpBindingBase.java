/*
 * Abstract base that holds the views of the OTP layout and three nested include bindings as public
 * final fields, all set once by the constructor. The concrete subclass resolves them from the
 * mapped binding array and passes them in the order listed here. The include fields are themselves
 * bindings, so callers reach their views through them and not directly.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.customviews.PinEditText;

public abstract class OtpBindingBase extends ViewDataBinding {

    @NonNull
    public final View ctaSeparator;

    /**
     * A nested binding for the user info layout, not a plain view; its own fields hold that
     * layout's views.
     */
    @NonNull
    public final UserInfoBinding includeUserInfo;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final Barrier otpAssistBarrier;

    @NonNull
    public final View otpBottomBar;

    @NonNull
    public final ImageView otpDetectedIcon;

    @NonNull
    public final TextView otpErrorText;

    @NonNull
    public final PinEditText otpEditText;

    @NonNull
    public final TextView otpHeaderText;

    @NonNull
    public final TextView otpHintText;

    /**
     * The nested bindings for the not-detected and sent-to-all message layouts; the subclass binds
     * and invalidates both together with includeUserInfo.
     */
    @NonNull
    public final OtpNotDetectedBinding otpNotDetectedLayout;

    @NonNull
    public final OtpSentToAllMessageBinding otpSentToAllLayout;

    @NonNull
    public final TextView otpStatusText;

    @NonNull
    public final TextView requestCallOtpText;

    @NonNull
    public final TextView requestOtpText;

    @NonNull
    public final ImageView waitingOtpIcon;

    /**
     * Sixteen views arrive by position only. Several share a type, such as the TextView and
     * ImageView fields, so swapping two of them compiles but points the fields at the wrong views.
     */
    protected OtpBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        View ctaSeparator, UserInfoBinding includeUserInfo, Button loginButton,
        Barrier otpAssistBarrier, View otpBottomBar, ImageView otpDetectedIcon,
        TextView otpErrorText, PinEditText otpEditText, TextView otpHeaderText, TextView otpHintText,
        OtpNotDetectedBinding otpNotDetectedLayout, OtpSentToAllMessageBinding otpSentToAllLayout,
        TextView otpStatusText, TextView requestCallOtpText, TextView requestOtpText,
        ImageView waitingOtpIcon) {
        // The superclass receives the local field count, which the subclass sets to 3, before any
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ctaSeparator = ctaSeparator;
        this.includeUserInfo = includeUserInfo;
        this.loginButton = loginButton;
        this.otpAssistBarrier = otpAssistBarrier;
        this.otpBottomBar = otpBottomBar;
        this.otpDetectedIcon = otpDetectedIcon;
        this.otpErrorText = otpErrorText;
        this.otpEditText = otpEditText;
        this.otpHeaderText = otpHeaderText;
        this.otpHintText = otpHintText;
        this.otpNotDetectedLayout = otpNotDetectedLayout;
        this.otpSentToAllLayout = otpSentToAllLayout;
        this.otpStatusText = otpStatusText;
        this.requestCallOtpText = requestCallOtpText;
        this.requestOtpText = requestOtpText;
        this.waitingOtpIcon = waitingOtpIcon;
    }
}
