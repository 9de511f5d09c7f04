/*
 * Finds the social login layout's seven views by id, hands them to the parent's fields and tracks
 * one dirty flag. The layout has no variables or observed fields, so setVariable rejects every
 * variable, onFieldChange reports no change and a binding pass only clears the flag. When the
 * sign-up layout includes it, its instance sits in that binding's slot 7, and that binding
 * invalidates and executes it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class SocialLoginBindingImpl extends SocialLoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.apply, 1);
    sViewsWithIds.put(R.id.gplusLogin, 2);
    sViewsWithIds.put(R.id.otherLoginOptions, 3);
    sViewsWithIds.put(R.id.truecallerButton, 4);
    sViewsWithIds.put(R.id.social_login_row, 5);
    sViewsWithIds.put(R.id.truecaller_icon, 6);
    sViewsWithIds.put(R.id.tc_login, 7);
  }

  /**
   * All bits are set at first; invalidateAll in the constructor replaces them with 0x1, and
   * executeBindings clears the flag to 0, which hasPendingBindings reads as nothing pending.
   */
  private long mDirtyFlags = -1;

  public SocialLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 slots cover index 0 plus the seven ids mapped to 1 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private SocialLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (View) bindings[2]
        , (View) bindings[3]
        , (MaterialButton) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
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
  }
}
