/*
 * Concrete binding for the password layout. It maps the inflated tree into seven slots, passes the
 * cast views to the base class, and makes the user info include a child binding. One dirty flag
 * tracks pending work: invalidateAll sets it and invalidates the include before requesting a
 * rebind, executeBindings clears it and binds the include, and hasPendingBindings also asks the
 * include.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dornerio.tbapp.login.R;

public class PasswordBinding extends PasswordBindingBase {

    /**
     * Filled in the static block: includes puts the user info layout at slot 1, and viewsWithIds
     * places five views at slots 2 to 6.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    /**
     * Starts with all bits set, so the binding is pending until the first executeBindings.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final ConstraintLayout rootLayout;

    public PasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 is the include, and 2 to 6 are the views from
        // viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(includeUserInfo);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeUserInfo.hasPendingBindings()) {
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
        includeUserInfo.invalidateAll();
        requestRebind();
    }

    private PasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow viewsWithIds; R.id.forgot_password_tv maps to 6, so bindings[6] becomes
        // forgotPasswordText, and bindings[2] is the TextInputLayout that wraps the edit text in
        // slot 3.
        super(bindingComponent, root, 1
                , (TextView) bindings[6]
                , (UserInfoBinding) bindings[1]
                , (Button) bindings[5]
                , (TextView) bindings[4]
                , (AppCompatEditText) bindings[3]
                , (TextInputLayout) bindings[2]
        );
        // Registers the include as contained before invalidateAll, so rebind requests from the
        // include pass through this binding.
        setContainedBinding(this.includeUserInfo);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0, new String[]{"include_user_info"}, new int[]{1}, new int[]{R.layout.include_user_info});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.password_et_container, 2);
        viewsWithIds.put(R.id.password_et, 3);
        viewsWithIds.put(R.id.password_error_tv, 4);
        viewsWithIds.put(R.id.login_btn, 5);
        viewsWithIds.put(R.id.forgot_password_tv, 6);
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
