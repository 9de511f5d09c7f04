/*
 * Binds a class-card layout whose root is a MaterialCardView with 24 identified child views, and
 * holds no variables or expressions. Construction maps the view tree into a 25-slot array and
 * casts each slot to its view type for the base class. It keeps the root card itself and marks the
 * binding dirty to schedule one pass. Later passes only clear that mark, since nothing is written
 * to the views. hasPendingBindings reports whether the mark is set.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class ClassCardBinding extends ClassCardBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // Each id gets a fixed slot from 1 to 24, and slot 0 is the root card, which is why
        // mapBindings is called with 25.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.live_class_demo_upper_cl, 1);
        viewIds.put(R.id.inner_dark_cl, 2);
        viewIds.put(R.id.class_completed_tick, 3);
        viewIds.put(R.id.live_class_tag_cl, 4);
        viewIds.put(R.id.live_class_icon_iv, 5);
        viewIds.put(R.id.live_class_tv, 6);
        viewIds.put(R.id.class_name_tv, 7);
        viewIds.put(R.id.subject_cl, 8);
        viewIds.put(R.id.subject_iv, 9);
        viewIds.put(R.id.subject_tv, 10);
        viewIds.put(R.id.instructor_name_tv, 11);
        viewIds.put(R.id.iv_teacher, 12);
        viewIds.put(R.id.bottom_class_info_cl, 13);
        viewIds.put(R.id.class_info_cl, 14);
        viewIds.put(R.id.calendar_iv, 15);
        viewIds.put(R.id.class_date_tv, 16);
        viewIds.put(R.id.class_time_cl, 17);
        viewIds.put(R.id.clock_iv, 18);
        viewIds.put(R.id.class_time_tv, 19);
        viewIds.put(R.id.reminder_ll, 20);
        viewIds.put(R.id.inner_cl, 21);
        viewIds.put(R.id.registered_iv, 22);
        viewIds.put(R.id.cta_tv, 23);
        viewIds.put(R.id.play_iv, 24);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;
    /**
     * Starts with every bit set. Any nonzero value makes hasPendingBindings report true until
     * executeBindings zeroes it.
     */
    private long pendingFlags = -1L;

    public ClassCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includes, viewIds));
    }
    private ClassCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in slot order: the first
        // argument is slot 13 and the last is slot 10. Adding a view means adding an id above,
        // raising the slot count to match and inserting its cast at the right parameter position.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // The root card is kept here instead of being handed to the base class, and its tag is
        // cleared once mapping has found it.
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        // Records this binding on the root so the binding can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones starting value with 0x1 and schedules the first pass.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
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
    // No layout variables exist, so every variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields, nothing is observed and no change can trigger a rebind.
    return false;
  }
}
