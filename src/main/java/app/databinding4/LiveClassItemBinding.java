/*
 * Binds a live class card whose 27 child views are found by id and whose root is a material card
 * view. The constructor has mapBindings fill a 28-slot array, casts each slot into the base
 * class's alphabetical parameter order, and keeps the root in a private field. The layout declares
 * no variables, so the dirty flags only mark whether the first pass has run, and executeBindings
 * just clears them.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.select.R;

public class LiveClassItemBinding extends LiveClassBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets its own index from 1 to 27, with index 0 reserved for the root. Renumbering
        // here means updating the casts in the constructor as well.
        sViewsWithIds.put(R.id.live_class_demo_upper_cl, 1);
        sViewsWithIds.put(R.id.inner_dark_cl, 2);
        sViewsWithIds.put(R.id.class_completed_tick, 3);
        sViewsWithIds.put(R.id.live_class_tag_cl, 4);
        sViewsWithIds.put(R.id.live_class_icon_iv, 5);
        sViewsWithIds.put(R.id.live_class_tv, 6);
        sViewsWithIds.put(R.id.class_name_tv, 7);
        sViewsWithIds.put(R.id.subject_cl, 8);
        sViewsWithIds.put(R.id.subject_iv, 9);
        sViewsWithIds.put(R.id.subject_tv, 10);
        sViewsWithIds.put(R.id.modules_iv, 11);
        sViewsWithIds.put(R.id.modules_tv, 12);
        sViewsWithIds.put(R.id.iv_teacher, 13);
        sViewsWithIds.put(R.id.instructor_tv, 14);
        sViewsWithIds.put(R.id.bottom_class_info_cl, 15);
        sViewsWithIds.put(R.id.class_info_cl, 16);
        sViewsWithIds.put(R.id.calendar_iv, 17);
        sViewsWithIds.put(R.id.class_date_tv, 18);
        sViewsWithIds.put(R.id.class_time_cl, 19);
        sViewsWithIds.put(R.id.clock_iv, 20);
        sViewsWithIds.put(R.id.class_time_tv, 21);
        sViewsWithIds.put(R.id.reminder_ll, 22);
        sViewsWithIds.put(R.id.inner_cl, 23);
        sViewsWithIds.put(R.id.registered_iv, 24);
        sViewsWithIds.put(R.id.cta_tv, 25);
        sViewsWithIds.put(R.id.play_iv, 26);
        sViewsWithIds.put(R.id.module_list_reschedule_tv, 27);
    }
    /**
     * -1 sets every bit, so hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1;
    // views
    @NonNull
    private final MaterialCardView rootCardView;

    public LiveClassItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root plus the 27 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private LiveClassItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not the index table. The first argument is
        // slot 15 because bottomClassInfoCl comes first alphabetically, and slot 1 is passed
        // fifteenth.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[15]
            , (ImageView) bindings[17]
            , (ImageView) bindings[3]
            , (TextView) bindings[18]
            , (ConstraintLayout) bindings[16]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[19]
            , (TextView) bindings[21]
            , (ImageView) bindings[20]
            , (TextView) bindings[25]
            , (ConstraintLayout) bindings[23]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[14]
            , (ImageView) bindings[13]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[27]
            , (ImageView) bindings[11]
            , (TextView) bindings[12]
            , (ImageView) bindings[26]
            , (ImageView) bindings[24]
            , (ConstraintLayout) bindings[22]
            , (ConstraintLayout) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            );
        // Slot 0 is the inflated root; it is kept here because the base class has no field for it.
        this.rootCardView = (MaterialCardView) bindings[0];
        // Clears the root's tag before setRootTag links the root view to this binding.
        this.rootCardView.setTag(null);
        setRootTag(root);
        // Schedules the first pass through requestRebind; with no variables, that pass changes no
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags only; there are no expressions to evaluate, so views keep what the
        // layout set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, since this layout accepts no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
