/*
 * Binds a live class card with a ConstraintLayout root; the layout declares no variables and
 * observes no fields. mapBindings walks the root into an 18-slot array, and the private
 * constructor casts slots 1 to 17 into the base class's typed fields, which cover images, tag
 * containers, a Lottie animation and several TextViews. A dirty flag tracks pending work:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.ui.R;

public class LiveClassCardBindingImpl extends LiveClassCardBinding  {

    /**
     * This layout includes nothing, so null is passed for included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen ids take slots 1 to 17 in the order listed, and slot 0 is the root. A new id
        // would need the next slot (18), and the count passed to mapBindings would have to rise to
        // match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_teacher, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.free_tag_ll, 3);
        sViewsWithIds.put(R.id.iv_live, 4);
        sViewsWithIds.put(R.id.tv_tag_title, 5);
        sViewsWithIds.put(R.id.linear, 6);
        sViewsWithIds.put(R.id.tv_category, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.live_tag_ll, 9);
        sViewsWithIds.put(R.id.streaming_iv, 10);
        sViewsWithIds.put(R.id.lottie_live, 11);
        sViewsWithIds.put(R.id.tv_date_month, 12);
        sViewsWithIds.put(R.id.tv_time, 13);
        sViewsWithIds.put(R.id.upcoming_tag_ll, 14);
        sViewsWithIds.put(R.id.tv_upcoming_time, 15);
        sViewsWithIds.put(R.id.rounded_corner_rectangle_cl, 16);
        sViewsWithIds.put(R.id.lesson_live_status, 17);
    }
    /**
     * -1 sets all bits, so the card reads as pending before invalidateAll narrows the flag to 1.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public LiveClassCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root plus the seventeen registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LiveClassCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order; for example, slot 17
        // (lesson_live_status) is the fourth argument and slot 11 (lottie_live) the seventh. Each
        // cast must match the view type in the layout, or the cast fails when the binding is
        // created.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (LottieAnimationView) bindings[11]
            , (ConstraintLayout) bindings[16]
            , (ImageView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[14]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's mapping tag is cleared, and setRootTag then makes this binding retrievable
        // from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Guarded by the instance lock, which the pending check and executeBindings share.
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
        // There are no expressions to evaluate, so only the flag is cleared.
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id is refused because the layout has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so nothing triggers a rebind here.
    return false;
  }
}
