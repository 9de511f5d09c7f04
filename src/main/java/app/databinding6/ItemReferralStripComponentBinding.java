/*
 * Concrete binding for a referral strip layout. Unlike the subclassed bindings beside it, it
 * declares its two views as its own public final fields and carries its own static inflate and
 * bind factories. mapBindings fills a three-slot array, and the private constructor reads slots 1
 * and 2 into referralMessageTV and userImageIV, then tags the root and schedules the first bind.
 * There are no variables or observed fields, so only a dirty flag is tracked.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ItemReferralStripComponentBinding extends ViewDataBinding {
  @NonNull
  public final TextView referralMessageTV;

  @NonNull
  public final ImageView userImageIV;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 1 goes to referralMessageTV and slot 2 to userImageIV in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.referralMessageTV, 1);
    sViewsWithIds.put(R.id.userImageIV, 2);
  }

  /**
   * All bits stay set until the constructor's invalidateAll stores 1.
   */
  private long mDirtyFlags = -1;

  public ItemReferralStripComponentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemReferralStripComponentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0);
    this.referralMessageTV = (TextView) bindings[1];
    this.userImageIV = (ImageView) bindings[2];
    // Tagging the root lets a later lookup on the same view find this binding.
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

  @NonNull
  public static ItemReferralStripComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // All factories here use the default component, and no overload takes one.
    return ViewDataBinding.<ItemReferralStripComponentBinding>inflateInternal(inflater, R.layout.item_referral_strip_component, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReferralStripComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the view is returned detached.
    return ViewDataBinding.<ItemReferralStripComponentBinding>inflateInternal(inflater, R.layout.item_referral_strip_component, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemReferralStripComponentBinding bind(@NonNull View view) {
    // The cast relies on the view having been inflated from item_referral_strip_component.
    return (ItemReferralStripComponentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_referral_strip_component);
  }
}
