/*
 * Concrete binding for the email sign-up layout. It maps the inflated tree into a ten-slot array,
 * casts each slot to its view type for the base class, and makes the included social landing
 * layout a child binding. With no variables, its only state is a dirty flag: invalidateAll sets it
 * and requests a rebind, executeBindings clears it and then binds the include, and
 * hasPendingBindings reports it together with the include's own state.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.login.R;

public class EmailSignupBinding extends EmailSignupBindingBase {

    /**
     * Both tables are filled in the static block and tell mapBindings which array slot each
     * included layout and each view with an id lands in.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings first
     * clears the flag.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final ConstraintLayout rootLayout;

    public EmailSignupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 is the include, and 2 to 9 are the views listed in
        // viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs after the flag is cleared, so a nested bind that calls back finds this binding
        // clean.
        ViewDataBinding.executeBindingsOn(socialLandingInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (socialLandingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2L is the bit just above the single local field slot passed to the superclass.
            dirtyFlags = 0x2L;
        }
        socialLandingInclude.invalidateAll();
        requestRebind();
    }

    private EmailSignupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index follows viewsWithIds; for example R.id.next_btn maps to 5, so bindings[5] is
        // cast to Button and becomes nextBtn.
        super(bindingComponent, root, 1
                , (TextView) bindings[7]
                , (LinearLayout) bindings[6]
                , (EditText) bindings[2]
                , (TextView) bindings[4]
                , (Button) bindings[5]
                , (TextView) bindings[9]
                , (ProgressBar) bindings[3]
                , (TextView) bindings[8]
                , (SocialLoginBinding) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the include as contained, so its rebind requests go through this binding.
        setContainedBinding(this.socialLandingInclude);
        setRootTag(root);
        // Runs last, once the include is registered, so the first bind covers both this binding
        // and the include.
        invalidateAll();
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(0, new String[]{"include_social_landing"}, new int[]{1}, new int[]{R.layout.include_social_landing});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.email_address_et, 2);
        viewsWithIds.put(R.id.progress, 3);
        viewsWithIds.put(R.id.email_mobile_error_tv, 4);
        viewsWithIds.put(R.id.next_btn, 5);
        viewsWithIds.put(R.id.divider, 6);
        viewsWithIds.put(R.id.account_tv, 7);
        viewsWithIds.put(R.id.signup_link_tv, 8);
        viewsWithIds.put(R.id.privacy_policy_tv, 9);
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
