/*
 * Concrete binding for a promo layout with a close icon, a scroll area, a card, a banner, a phone
 * input with request button and progress bar, a received-confirmation section, and remind and
 * enroll buttons. The public constructor asks mapBindings for a 22-slot array. It then feeds the
 * slots to the base constructor in the order the base class takes its parameters, not in slot
 * order. As in AvailTimeBinding, no variables are bound, so a dirty-flag word only records whether
 * a rebind is pending.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;

public class RequestPromoBinding extends BasePromoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each of the 21 ids a slot from 1 to 21; slot 0 is kept for the root view, which is why
     * mapBindings is asked for 22.
     */
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their slot in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close_promo, 1);
        sViewsWithIds.put(R.id.nested_promo, 2);
        sViewsWithIds.put(R.id.card_promo, 3);
        sViewsWithIds.put(R.id.iv_banner, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_close_day, 6);
        sViewsWithIds.put(R.id.view6, 7);
        sViewsWithIds.put(R.id.iv_support, 8);
        sViewsWithIds.put(R.id.tv_mobile_helper_text, 9);
        sViewsWithIds.put(R.id.et_phone, 10);
        sViewsWithIds.put(R.id.btn_request, 11);
        sViewsWithIds.put(R.id.iv_call, 12);
        sViewsWithIds.put(R.id.tv_received_title, 13);
        sViewsWithIds.put(R.id.tv_received_subtitle, 14);
        sViewsWithIds.put(R.id.btn_continue2, 15);
        sViewsWithIds.put(R.id.progress_request, 16);
        sViewsWithIds.put(R.id.group_request, 17);
        sViewsWithIds.put(R.id.group_back, 18);
        sViewsWithIds.put(R.id.buy_course_holder_cl, 19);
        sViewsWithIds.put(R.id.btn_remind_me, 20);
        sViewsWithIds.put(R.id.btn_enroll_now, 21);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public RequestPromoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private RequestPromoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast fixes the view type expected at that slot. For example, slot 15
        // (btn_continue2) goes first as a MaterialButton, while slot 20 (btn_remind_me) is a plain
        // Button. A view of another type at a slot throws ClassCastException here.
        super(bindingComponent , root , 0 
            , (MaterialButton) bindings[15] 
            , (MaterialButton) bindings[21] 
            , (Button) bindings[20] 
            , (MaterialButton) bindings[11] 
            , (ConstraintLayout) bindings[19] 
            , (MaterialCardView) bindings[3] 
            , (EditText) bindings[10] 
            , (Group) bindings[18] 
            , (Group) bindings[17] 
            , (AppCompatImageView) bindings[4] 
            , (ImageView) bindings[12] 
            , (ImageView) bindings[1] 
            , (ImageView) bindings[8] 
            , (ConstraintLayout) bindings[0] 
            , (NestedScrollView) bindings[2] 
            , (ProgressBar) bindings[16] 
            , (TextView) bindings[6] 
            , (TextView) bindings[9] 
            , (TextView) bindings[14] 
            , (TextView) bindings[13] 
            , (TextView) bindings[5] 
            , (View) bindings[7] 
            );
        // Clears this view's tag, then setRootTag records the binding on root.
        this.promoLayout.setTag( null);
        setRootTag(root);
            invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so this only resets the flags under the lock.
        synchronized (this) {
            mDirtyFlags = 0;
            return ;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit under the lock and schedules a rebind outside it, so a
            // later executeBindings clears it again.
            mDirtyFlags = 1L;
        }
         requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default: break;
        }
        // No variable ids are recognised; returning false tells the caller the variable was not
        // set.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) { 
            default:
            return false;
        }
    }
}
