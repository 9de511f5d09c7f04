/*
 * Holds the views of the referral card layout and tracks whether a rebind is pending. The public
 * constructor collects the six id-tagged views into an array. The private constructor casts them
 * into the parent's fields, tags the root and marks the binding dirty. The layout has no variables
 * or observed fields, so a rebind only clears the single dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class ReferralCardLayoutBindingImpl extends ReferralCardLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array, and the constructor's casts for slots 1
    // to 6 must match these numbers; headingText at 4, for example, becomes the TextView argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.buttonsCardview, 1);
    sViewsWithIds.put(R.id.copiedButton, 2);
    sViewsWithIds.put(R.id.descriptionContainer, 3);
    sViewsWithIds.put(R.id.headingText, 4);
    sViewsWithIds.put(R.id.inviteButton, 5);
    sViewsWithIds.put(R.id.referralCodeButton, 6);
  }

  /**
   * Starts with every bit set, so the binding reports pending work even before the constructor's
   * invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1;

  public ReferralCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Passes 7 as the array size, one more than the highest slot (6) in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ReferralCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (MaterialButton) bindings[2]
        , (FrameLayout) bindings[3]
        , (TextView) bindings[4]
        , (MaterialButton) bindings[5]
        , (MaterialButton) bindings[6]);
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
    // The binding has no variables, so every id is rejected with false and nothing is stored.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to bind, so the only work is clearing the flag; hasPendingBindings then
      // returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
