/*
 * Concrete binding that finds a TextView and two Buttons by id and passes them to the
 * ReferFriendBinding superclass in slot order 1, 2, 3. There are no variables or observed fields.
 * The class only tags the root, invalidates on construction and clears its dirty flag when
 * bindings execute.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class IncludeReferYourFriendPostPaymentBinding extends ReferFriendBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 to 3 feed the three constructor arguments in order: the text view first, then the
    // two buttons.
    sViewsWithIds.put(R.id.referral_info_text, 1);
    sViewsWithIds.put(R.id.refer_your_friendmb, 2);
    sViewsWithIds.put(R.id.know_more_mb, 3);
  }

  private long mDirtyFlags = -1;

  public IncludeReferYourFriendPostPaymentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: three views plus slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private IncludeReferYourFriendPostPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Both buttons share a type, so swapping slots 2 and 3 would compile but hand the superclass
    // the wrong button.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Resetting to 1 after the -1 start keeps one pending bit until executeBindings.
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
    // Rejects every variable id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clears the flag; no view is updated.
      mDirtyFlags = 0;
    }
  }
}
