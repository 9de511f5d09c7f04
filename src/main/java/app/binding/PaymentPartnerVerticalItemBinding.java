/*
 * Exposes the eleven id-bearing views of the payment_partner_vertical_item layout as public final
 * fields, for code that fills each row and reacts to it. Among them are a wallet EditText, a
 * MaterialButton, a progress bar and a FrameLayout. The public constructor runs mapBindings once
 * over the inflated tree, with sViewsWithIds giving each id a slot from 1 to 11, and the private
 * constructor casts those slots into the fields. The binding declares no variables and observes no
 * fields, so its rebind cycle only raises and clears mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class PaymentPartnerVerticalItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerCl;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivImg;

  /**
   * The constructor casts slot 4 to TextView, so the view with id ivInfo must be a TextView or a
   * subclass of it such as Button.
   */
  @NonNull
  public final TextView ivInfo;

  @NonNull
  public final EditText linkWallet;

  @NonNull
  public final MaterialButton payNowBt;

  @NonNull
  public final FrameLayout proceedContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids fill slots 1 to 11 in the order listed; for example, progress_bar at 8 becomes
    // progressBar. Adding a view therefore means adding both a put here and a cast below with the
    // same index, and raising the array size.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container_cl, 1);
    sViewsWithIds.put(R.id.ivCheck, 2);
    sViewsWithIds.put(R.id.ivImg, 3);
    sViewsWithIds.put(R.id.ivInfo, 4);
    sViewsWithIds.put(R.id.linkWallet, 5);
    sViewsWithIds.put(R.id.payNowBt, 6);
    sViewsWithIds.put(R.id.proceedContainer, 7);
    sViewsWithIds.put(R.id.progress_bar, 8);
    sViewsWithIds.put(R.id.tvBalance, 9);
    sViewsWithIds.put(R.id.tvDescription, 10);
    sViewsWithIds.put(R.id.tv_title, 11);
  }

  private long mDirtyFlags = -1;

  public PaymentPartnerVerticalItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the 11 mapped slots plus slot 0, which the constructor never reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private PaymentPartnerVerticalItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.containerCl = (ConstraintLayout) bindings[1];
    this.ivCheck = (ImageView) bindings[2];
    this.ivImg = (ImageView) bindings[3];
    this.ivInfo = (TextView) bindings[4];
    this.linkWallet = (EditText) bindings[5];
    this.payNowBt = (MaterialButton) bindings[6];
    this.proceedContainer = (FrameLayout) bindings[7];
    this.progressBar = (ProgressBar) bindings[8];
    this.tvBalance = (TextView) bindings[9];
    this.tvDescription = (TextView) bindings[10];
    this.tvTitle = (TextView) bindings[11];
    // Tagging the root lets DataBindingUtil.getBinding return this binding when given the root
    // view.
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
    // Reads the flag under the same lock that invalidateAll and executeBindings use to write it,
    // so a check from another thread sees the latest value.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no layout variables, so every variable id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound to the views, so clearing the flag is the whole pass, and
    // hasPendingBindings then returns false until the next invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static PaymentPartnerVerticalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PaymentPartnerVerticalItemBinding>inflateInternal(inflater, R.layout.payment_partner_vertical_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentPartnerVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and its layout_ attributes are not applied
    // against a container.
    return ViewDataBinding.<PaymentPartnerVerticalItemBinding>inflateInternal(inflater, R.layout.payment_partner_vertical_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PaymentPartnerVerticalItemBinding bind(@NonNull View view) {
    return (PaymentPartnerVerticalItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.payment_partner_vertical_item);
  }
}
