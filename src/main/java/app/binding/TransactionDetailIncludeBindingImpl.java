/*
 * Concrete binding for the transaction detail layout. The static table gives each of the sixteen
 * view ids a slot, mapBindings fills a seventeen-slot array from the view tree, and the private
 * constructor casts slots 1 to 16 into the parent's fields in the same order. Nothing in the
 * layout is bound to data, so the dirty flag only records whether a pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class TransactionDetailIncludeBindingImpl extends TransactionDetailIncludeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots follow the parent constructor's parameter order; changing one here means changing the
    // matching cast below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.date, 1);
    sViewsWithIds.put(R.id.description, 2);
    sViewsWithIds.put(R.id.expand, 3);
    sViewsWithIds.put(R.id.expandableLayout, 4);
    sViewsWithIds.put(R.id.orderDetails, 5);
    sViewsWithIds.put(R.id.orderIdValueTv, 6);
    sViewsWithIds.put(R.id.rvProducts, 7);
    sViewsWithIds.put(R.id.seeMoreCl, 8);
    sViewsWithIds.put(R.id.shipmentId, 9);
    sViewsWithIds.put(R.id.shipmentIdText, 10);
    sViewsWithIds.put(R.id.trackYourOrderBtn, 11);
    sViewsWithIds.put(R.id.txtTotalAmount, 12);
    sViewsWithIds.put(R.id.payableAmountTitle, 13);
    sViewsWithIds.put(R.id.status, 14);
    sViewsWithIds.put(R.id.statusBg, 15);
    sViewsWithIds.put(R.id.statusImg, 16);
  }

  private long mDirtyFlags = -1;

  public TransactionDetailIncludeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seventeen slots: the root at 0 plus the sixteen ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private TransactionDetailIncludeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed fields. When this is the include inside the order summary binding, which
    // registers it as contained, its rebind requests go through that outer binding.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (FrameLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (RecyclerView) bindings[7]
        , (ConstraintLayout) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (MaterialButton) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (FrameLayout) bindings[15]
        , (ImageView) bindings[16]);
    setRootTag(root);
    // Dirty from the start, so hasPendingBindings stays true until the first pass even though
    // there is nothing to bind.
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
    // Rejects every variable id, because the layout has none.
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
