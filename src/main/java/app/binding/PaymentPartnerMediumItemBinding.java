/*
 * Binds a layout that includes payment_medium_add. The constructor maps sixteen slots from the
 * inflated tree, one of them the included layout's own binding, and passes them to the
 * ContentToolbarBinding constructor. The included binding is kept in step with this one through
 * contained registration and by forwarding invalidation, pending checks and the lifecycle owner to
 * it. executeBindings also runs its pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class PaymentPartnerMediumItemBinding extends ContentToolbarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    // Declares that the root (slot 0) holds an include of payment_medium_add whose binding goes in
    // slot 9, which is why no id below maps to 9.
    sIncludes.setIncludes(0, new String[] {"payment_medium_add"}, new int[] {9}, new int[] {R.layout.payment_medium_add});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnProceed, 1);
    sViewsWithIds.put(R.id.cardsTitleView, 2);
    sViewsWithIds.put(R.id.clContainer, 3);
    sViewsWithIds.put(R.id.divider, 4);
    sViewsWithIds.put(R.id.emiBadge, 5);
    sViewsWithIds.put(R.id.foregroundView, 6);
    sViewsWithIds.put(R.id.loadingView, 7);
    sViewsWithIds.put(R.id.mediumTitle, 8);
    sViewsWithIds.put(R.id.recycler_view, 10);
    sViewsWithIds.put(R.id.tv_title, 11);
    sViewsWithIds.put(R.id.upiEditText, 12);
    sViewsWithIds.put(R.id.upiErrorText, 13);
    sViewsWithIds.put(R.id.upiInputContainer, 14);
    sViewsWithIds.put(R.id.viewDivider, 15);
    sViewsWithIds.put(R.id.rvPaymentPartners, 16);
  }

  private long mDirtyFlags = -1;

  public PaymentPartnerMediumItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seventeen slots: the root at 0, the include at 9 and the ids at the other numbers up to 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private PaymentPartnerMediumItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count, where the layouts without includes pass 0. Slot 9 is cast
    // to PaymentMediumAddBinding because mapBindings stores the included layout's binding there
    // rather than a view.
    super(bindingComponent, root, 1
        , (View) bindings[1]
        , (View) bindings[2]
        , (FrameLayout) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]
        , (TextView) bindings[8]
        , (PaymentMediumAddBinding) bindings[9]
        , (RecyclerView) bindings[10]
        , (TextView) bindings[11]
        , (EditText) bindings[12]
        , (TextView) bindings[13]
        , (FrameLayout) bindings[14]
        , (View) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]);
    // Registers the included binding as contained in this one, so a rebind it requests is routed
    // through this binding.
    setContainedBinding(this.paymentMediumAdd);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the included binding too, so both are dirty after construction or any later
    // call.
    paymentMediumAdd.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending here, even when this binding's own
    // flag is zero.
    if (paymentMediumAdd.hasPendingBindings()) {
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
    // Hands the same owner to the included binding so both follow one lifecycle.
    paymentMediumAdd.setLifecycleOwner(lifecycleOwner);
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
    // Runs the included binding's pending bindings after clearing this flag, so a rebind here also
    // updates payment_medium_add.
    executeBindingsOn(paymentMediumAdd);
  }
}
