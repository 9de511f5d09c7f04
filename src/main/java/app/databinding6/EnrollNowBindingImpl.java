/*
 * Binds an enroll section whose root is a LinearLayout; the layout declares no variables and
 * observes no fields. mapBindings fills a six-slot array from the root and the id table, and the
 * private constructor hands five of those slots to the base class as typed views. A single
 * dirty-flag word records pending work: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings checks it.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.ui.R;

public class EnrollNowBindingImpl extends EnrollNowBinding  {

    /**
     * Nothing is included from other layouts, so null is passed for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 hold the registered ids in the order shown; slot 0 is reserved for the
        // root, which is why mapBindings is given 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include16, 1);
        sViewsWithIds.put(R.id.enroll_now_tv, 2);
        sViewsWithIds.put(R.id.startButton, 3);
        sViewsWithIds.put(R.id.start_demo_bt, 4);
        sViewsWithIds.put(R.id.chat_whatsapp_bt, 5);
    }
    /**
     * -1 sets every bit, so a new binding counts as pending even before invalidateAll sets the
     * flag to 1.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public EnrollNowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EnrollNowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects at that position; for
        // example, slot 5 is the first argument and slot 1 (include16) is cast only to View.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (MaterialButton) bindings[2]
            , (View) bindings[1]
            , (LinearLayout) bindings[3]
            , (Button) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The lock guards the flag against concurrent reads in hasPendingBindings and
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // With no bound expressions, executing the bindings only resets the flag to 0, which ends
        // the pending state.
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so no change notice triggers a rebind.
    return false;
  }
}
