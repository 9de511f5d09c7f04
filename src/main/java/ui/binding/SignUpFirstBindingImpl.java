/*
 * Wires the sign-up layout's views and its included social login layout into one binding.
 * mapBindings fills an 11-slot array in which slot 7 holds the nested SocialLoginBinding instead
 * of a view. The constructor registers that child, so invalidation, pending checks, execution and
 * lifecycle owner changes are all forwarded to it. No variables are bound, so a pass only clears
 * its own flag and then runs the child's pass.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class SignUpFirstBindingImpl extends SignUpFirstBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // Declares that the view at index 0 contains one include of include_social_landing whose
    // binding goes into slot 7, which is why sViewsWithIds skips 7.
    sIncludes.setIncludes(0, new String[] {"include_social_landing"}, new int[] {7}, new int[] {R.layout.include_social_landing});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loginLinkTv, 1);
    sViewsWithIds.put(R.id.mobileContainer, 2);
    sViewsWithIds.put(R.id.mobileErrorIcon, 3);
    sViewsWithIds.put(R.id.mobileErrorTv, 4);
    sViewsWithIds.put(R.id.mobileLabelTv, 5);
    sViewsWithIds.put(R.id.mobile_number_et, 6);
    sViewsWithIds.put(R.id.submitButton, 8);
    sViewsWithIds.put(R.id.termsTv, 9);
    sViewsWithIds.put(R.id.tcLogin, 10);
  }

  private long mDirtyFlags = -1;

  public SignUpFirstBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 11 slots cover indexes 0 to 10 used by the two tables above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private SignUpFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        , (FrameLayout) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (EditText) bindings[6]
        , (SocialLoginBinding) bindings[7]
        , (MaterialButton) bindings[8]
        , (TextView) bindings[9]
        , (android.view.View) bindings[10]);
    // Makes this binding the child's container, so the child's rebind requests go through this
    // binding instead of scheduling their own pass.
    setContainedBinding(this.socialLogin);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the child as well, so hasPendingBindings stays true until both have run.
    socialLogin.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (socialLogin.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    socialLogin.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings after clearing this flag, keeping the nested layout in
    // step with each pass of the parent.
    executeBindingsOn(socialLogin);
  }
}
