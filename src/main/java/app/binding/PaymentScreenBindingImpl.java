/*
 * Builds the payment screen binding from an inflated tree and keeps three nested bindings in step
 * with it. The public constructor maps the tree into a 55-slot array using the include table and
 * the id table. The private constructor casts each slot into the parent's fields, registers the
 * nested bindings and requests the first rebind. invalidateAll, hasPendingBindings and
 * executeBindings each act first on this binding's dirtyFlags and then on the down payment, coupon
 * code and instalment bindings, so a caller only needs to drive the outer binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.CouponCodeBinding;

import com.dornerio.tbapp.payment.R;

public class PaymentScreenBindingImpl extends PaymentScreenBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        // Sized to 55, the same count passed to mapBindings. Every slot index used below must stay
        // under that count; the largest one used is 54.
        includes = new ViewDataBinding.IncludedLayouts(55);
        // view 1 hosts the down payment layout; view 2 hosts the coupon code and instalment layouts
        includes.setIncludes(1, new String[] {"layout_paying_first_down_payment"}, new int[] {3}, new int[] { com.dornerio.tbapp.payment.R.layout.layout_paying_first_down_payment});
        // Each call names the host slot, the include tags, the slots the nested bindings land in
        // and their layout resources. The coupon layout's resource comes from a different resource
        // class than the other two.
        includes.setIncludes(2, new String[] {"coupon_code_layout", "instalment_layout"}, new int[] {4, 5}, new int[] { com.dornerio.tbapp.ui.R.layout.coupon_code_layout, com.dornerio.tbapp.payment.R.layout.instalment_layout});
        // Slots 0 to 5 are absent here: 0 is the root, 1 and 2 host the includes, and 3 to 5 hold
        // the nested bindings, so the id table starts at 6.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar_content_container, 6);
        viewIds.put(R.id.back_arrow_iv, 7);
        viewIds.put(R.id.user_details_bar, 8);
        viewIds.put(R.id.product_details_container, 9);
        viewIds.put(R.id.coupon_payment_header, 10);
        viewIds.put(R.id.imageView4, 11);
        viewIds.put(R.id.coupon_payment_header_tv, 12);
        viewIds.put(R.id.iv_product_logo, 13);
        viewIds.put(R.id.tv_product_title, 14);
        viewIds.put(R.id.product_details_br, 15);
        viewIds.put(R.id.tv_off, 16);
        viewIds.put(R.id.watch_iv, 17);
        viewIds.put(R.id.tv_time, 18);
        viewIds.put(R.id.tv_old_cost, 19);
        viewIds.put(R.id.tv_new_cost, 20);
        viewIds.put(R.id.tv_down_payment, 21);
        viewIds.put(R.id.product_and_cost_barrier, 22);
        viewIds.put(R.id.line1, 23);
        viewIds.put(R.id.tv_amount_saved, 24);
        viewIds.put(R.id.tv_coupon_applied, 25);
        viewIds.put(R.id.tv_coupon_code, 26);
        viewIds.put(R.id.line3, 27);
        viewIds.put(R.id.tv_payable_title, 28);
        viewIds.put(R.id.tv_taxes_incl, 29);
        viewIds.put(R.id.tv_payable_amt, 30);
        viewIds.put(R.id.group_apply_coupon, 31);
        viewIds.put(R.id.group_coupon_applied, 32);
        viewIds.put(R.id.line_payment_type, 33);
        viewIds.put(R.id.iv_payment_type, 34);
        viewIds.put(R.id.tv_payment_part_title, 35);
        viewIds.put(R.id.tv_payment_part_subtitle, 36);
        viewIds.put(R.id.tv_payment_part_interval, 37);
        viewIds.put(R.id.tv_payment_part_change, 38);
        viewIds.put(R.id.tv_last_instalment_price, 39);
        viewIds.put(R.id.group_payment_in_part, 40);
        viewIds.put(R.id.fl_container, 41);
        viewIds.put(R.id.main_pm_rv, 42);
        viewIds.put(R.id.view_disable_layout, 43);
        viewIds.put(R.id.other_payment_container, 44);
        viewIds.put(R.id.other_payments_header, 45);
        viewIds.put(R.id.other_payments_iv, 46);
        viewIds.put(R.id.other_payments_title, 47);
        viewIds.put(R.id.other_payments_subtitle, 48);
        viewIds.put(R.id.free_product_container, 49);
        viewIds.put(R.id.free_product_title_iv, 50);
        viewIds.put(R.id.free_product_title_tv, 51);
        viewIds.put(R.id.free_product_subtitle_tv, 52);
        viewIds.put(R.id.free_button_claim_bt, 53);
        viewIds.put(R.id.paymentPartnersLoader, 54);
    }

    private final ConstraintLayout couponPaymentRoot;
    private final ConstraintLayout freeProductRoot;

    /**
     * Any nonzero value marks pending work. Only the outer binding's flag lives here; each nested
     * binding keeps its own.
     */
    private long dirtyFlags = -1L;

    public PaymentScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 55, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Flushes the nested bindings right after clearing this binding's flag, in the same pass,
        // so their views are current when this method returns.
        ViewDataBinding.executeBindingsOn(this.downPaymentLayout);
        ViewDataBinding.executeBindingsOn(this.couponCodeLayout);
        ViewDataBinding.executeBindingsOn(this.instalmentLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // A nested binding with pending work makes the whole screen report pending, even when this
        // binding's own flag is clear.
        if (downPaymentLayout.hasPendingBindings()) {
            return true;
        }
        if (couponCodeLayout.hasPendingBindings()) {
            return true;
        }
        if (instalmentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock. Each nested binding is then invalidated before requestRebind, so
            // the scheduled pass finds all four dirty; the exact bit value is not read anywhere
            // here.
            dirtyFlags = 8L;
        }
        this.downPaymentLayout.invalidateAll();
        this.couponCodeLayout.invalidateAll();
        this.instalmentLayout.invalidateAll();
        requestRebind();
    }

    private PaymentScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here does not follow field order: rootLayout comes from slot 1 and
        // couponCodeLayout from slot 4, for example. Any new view therefore needs both an id-table
        // entry and the matching position in this list.
        super(bindingComponent, root, 3
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (CouponCodeBinding) bindings[4]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[12]
            , (PayingDownPaymentBinding) bindings[3]
            , (FrameLayout) bindings[41]
            , (Button) bindings[53]
            , (CardView) bindings[49]
            , (TextView) bindings[52]
            , (ImageView) bindings[50]
            , (TextView) bindings[51]
            , (Group) bindings[31]
            , (Group) bindings[32]
            , (Group) bindings[40]
            , (ImageView) bindings[11]
            , (InstalmentLayoutBinding) bindings[5]
            , (ImageView) bindings[34]
            , (ImageView) bindings[13]
            , (View) bindings[23]
            , (View) bindings[27]
            , (View) bindings[33]
            , (RecyclerView) bindings[42]
            , (CardView) bindings[44]
            , (TextView) bindings[45]
            , (ImageView) bindings[46]
            , (TextView) bindings[48]
            , (TextView) bindings[47]
            , (Barrier) bindings[22]
            , (Barrier) bindings[15]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[21]
            , (TextView) bindings[39]
            , (TextView) bindings[20]
            , (TextView) bindings[16]
            , (TextView) bindings[19]
            , (TextView) bindings[30]
            , (TextView) bindings[28]
            , (TextView) bindings[38]
            , (TextView) bindings[37]
            , (TextView) bindings[36]
            , (TextView) bindings[35]
            , (TextView) bindings[14]
            , (TextView) bindings[29]
            , (TextView) bindings[18]
            , (TextView) bindings[8]
            , (View) bindings[43]
            , (ImageView) bindings[17]
            , (ProgressBar) bindings[54]
        );
        // Clears the tag that mapBindings read from the include host at slot 1. The nested
        // bindings are then registered, so a rebind they request is routed through this binding.
        this.rootLayout.setTag(null);
        setContainedBinding(this.couponCodeLayout);
        setContainedBinding(this.downPaymentLayout);
        setContainedBinding(this.instalmentLayout);
        // Slots 0 and 2 have no public field; they are kept privately only so their tags can be
        // cleared.
        this.couponPaymentRoot = (ConstraintLayout) bindings[0];
        this.couponPaymentRoot.setTag(null);
        this.freeProductRoot = (ConstraintLayout) bindings[2];
        this.freeProductRoot.setTag(null);
        setRootTag(root);
        // Runs last because it calls invalidateAll on the nested bindings, which are assigned only
        // by the super call above.
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable is handled, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
