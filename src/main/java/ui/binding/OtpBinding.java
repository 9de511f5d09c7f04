/*
 * Concrete binding for the OTP layout. It maps the inflated tree into seventeen slots and hands
 * them to the base class, with three included layouts at slots 1 to 3 that become child bindings.
 * A single dirty flag tracks this binding's own state. invalidateAll sets it, invalidates all
 * three includes and requests a rebind. executeBindings clears it and binds each include.
 * hasPendingBindings reports true if this flag or any include is still pending.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.customviews.PinEditText;
import com.dornerio.tbapp.login.R;

public class OtpBinding extends OtpBindingBase {

    /**
     * Filled in the static block: includes names the three nested layouts at slots 1, 2 and 3, and
     * viewsWithIds places the thirteen id-bearing views at slots 4 to 16.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    /**
     * Every bit is set at first, so the binding is pending until the first executeBindings.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final ConstraintLayout rootLayout;

    public OtpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: 0 is the root, 1 to 3 are the includes, and 4 to 16 are the views in
        // viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The includes are bound in array order: sent-to-all message, not-detected, then user
        // info.
        ViewDataBinding.executeBindingsOn(otpSentToAllLayout);
        ViewDataBinding.executeBindingsOn(otpNotDetectedLayout);
        ViewDataBinding.executeBindingsOn(includeUserInfo);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checks the includes one by one and stops at the first pending one.
        if (otpSentToAllLayout.hasPendingBindings()) {
            return true;
        }
        if (otpNotDetectedLayout.hasPendingBindings()) {
            return true;
        }
        if (includeUserInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8L is the bit just above the three local field slots passed to the superclass.
            dirtyFlags = 0x8L;
        }
        otpSentToAllLayout.invalidateAll();
        otpNotDetectedLayout.invalidateAll();
        includeUserInfo.invalidateAll();
        requestRebind();
    }

    private OtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the viewsWithIds slots; for example R.id.login_btn maps to 16, so
        // bindings[16] becomes loginButton, and bindings[3] is the user info include.
        super(bindingComponent, root, 3
                , (View) bindings[12]
                , (UserInfoBinding) bindings[3]
                , (Button) bindings[16]
                , (Barrier) bindings[15]
                , (View) bindings[9]
                , (ImageView) bindings[5]
                , (TextView) bindings[10]
                , (PinEditText) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (OtpNotDetectedBinding) bindings[2]
                , (OtpSentToAllMessageBinding) bindings[1]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[11]
                , (ImageView) bindings[6]
        );
        // Each include is registered as contained before invalidateAll runs, so their rebind
        // requests route through this binding.
        setContainedBinding(this.includeUserInfo);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.otpNotDetectedLayout);
        setContainedBinding(this.otpSentToAllLayout);
        setRootTag(root);
        // Runs last so that a first full bind is scheduled once every include is wired.
        invalidateAll();
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(17);
        includes.setIncludes(0, new String[]{"otp_sent_to_all_message", "otp_not_detected", "include_user_info"}, new int[]{1, 2, 3}, new int[]{R.layout.otp_sent_to_all_message, R.layout.otp_not_detected, R.layout.include_user_info});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.otp_header_tv, 4);
        viewsWithIds.put(R.id.otp_detected_iv, 5);
        viewsWithIds.put(R.id.waiting_otp_iv, 6);
        viewsWithIds.put(R.id.otp_hint_tv, 7);
        viewsWithIds.put(R.id.otp_et, 8);
        viewsWithIds.put(R.id.otp_bottom_bar, 9);
        viewsWithIds.put(R.id.otp_error_tv, 10);
        viewsWithIds.put(R.id.request_otp_tv, 11);
        viewsWithIds.put(R.id.cta_separator, 12);
        viewsWithIds.put(R.id.request_call_otp_tv, 13);
        viewsWithIds.put(R.id.otp_status_tv, 14);
        viewsWithIds.put(R.id.otp_assist_barrier, 15);
        viewsWithIds.put(R.id.login_btn, 16);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
