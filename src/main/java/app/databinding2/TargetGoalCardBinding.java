/*
 * Binds a target goal card to TargetGoalCardLayoutBinding: a MaterialCardView root holding a
 * ConstraintLayout with a goal image and name, a StudentsImgsCircleView, two texts and a view-more
 * button, all located by id. mapBindings fills eight slots, and the constructor casts them into
 * the parent's order and clears the card's tag. Because the layout declares no variables or
 * includes, the remaining methods only set, test and clear one dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

public class TargetGoalCardBinding extends TargetGoalCardLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;

    static {
        // Slots 1 to 7 come from these ids, and slot 0 is the card root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.constraintlayout, 1);
        viewsWithIds.put(R.id.goal_iv, 2);
        viewsWithIds.put(R.id.goal_name_tv, 3);
        viewsWithIds.put(R.id.students_iv, 4);
        viewsWithIds.put(R.id.target_enroll_info_tv, 5);
        viewsWithIds.put(R.id.students_preparing_tv, 6);
        viewsWithIds.put(R.id.view_more_btn, 7);
    }

    public TargetGoalCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 8 covers the root plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private TargetGoalCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0. The order is the parent's, not slot order: slot 6 (students
        // preparing) comes before slot 5 (enroll info), and the card root at slot 0 is passed
        // last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.dornerio.tbapp.customviews.StudentsImgsCircleView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            );
        // The card root is the only slot absent from the id table and was located by tag; that tag
        // is cleared through the parent's targetCard field.
        this.targetCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is used, since no local fields are tracked.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed field ever triggers a rebind.
    return false;
  }
}
