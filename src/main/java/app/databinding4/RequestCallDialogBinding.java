/*
 * Binds a request-call dialog layout whose root is a CoordinatorLayout, with 17 identified
 * children: cards, layouts, text views, an EditText and a MaterialButton. It holds no variables or
 * expressions. Construction maps 18 slots and hands every view, the root included, to the base
 * class, then schedules one pass. That pass only clears the dirty mark. No listeners or text are
 * attached here; the views are only located.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class RequestCallDialogBinding extends RequestCallDialogBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.req_call_cl, 1);
        viewIds.put(R.id.close_dialog, 2);
        viewIds.put(R.id.bottom_sheet_mcv, 3);
        viewIds.put(R.id.bottom_sheet_cl, 4);
        viewIds.put(R.id.heading_tv, 5);
        viewIds.put(R.id.course_title_mcv, 6);
        viewIds.put(R.id.course_name_cl, 7);
        viewIds.put(R.id.select_icon_mcv, 8);
        viewIds.put(R.id.select_icon_iv, 9);
        viewIds.put(R.id.course_name_tv, 10);
        viewIds.put(R.id.mobile_number_text_tv, 11);
        viewIds.put(R.id.number_mcv, 12);
        viewIds.put(R.id.mobile_number_tv, 13);
        viewIds.put(R.id.isd_code_tv, 14);
        viewIds.put(R.id.mobile_number_et, 15);
        viewIds.put(R.id.request_a_call_button, 16);
        viewIds.put(R.id.not_interested_tv, 17);
    }
    private long pendingFlags = -1L;

    public RequestCallDialogBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at 0 plus the 17 ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewIds));
    }
    private RequestCallDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. The root from slot 0 goes
        // second to last and the EditText from slot 15 goes ninth, so a new view needs a matching
        // cast at the right position.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            );
        // The root is reached through the base class field rather than a private one, and its tag
        // is cleared once mapping has found it.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Sets pendingFlags to 0x1 so the first pass is scheduled and hasPendingBindings reports
        // true until it runs.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions, so a pass only resets the flags under the shared lock.
            this.pendingFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any variable id is refused because the layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this always reports no change.
    return false;
  }
}
