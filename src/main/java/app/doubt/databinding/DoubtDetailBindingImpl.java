/*
 * Builds the doubt detail binding from an inflated tree of eighteen slots, one of which holds the
 * included action row binding, and keeps parent and child in step. The private constructor casts
 * the slots to the fields, registers the child as contained and schedules a first rebind. Pending
 * state is this binding's own dirty flag word plus the child's. Both invalidateAll and
 * executeBindings pass through to the child after handling this binding.
 */
package app.doubt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

public class DoubtDetailBindingImpl extends DoubtDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen matches the mapBindings array size; the action row layout is included under
        // slot 0, the root layout, and its binding fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0
            , new String[] {"doubt_answer_actions_include"}
            , new int[] {2}
            , new int[] {R.layout.doubt_answer_actions_include});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.load_more_include, 1);
        sViewsWithIds.put(R.id.mark_answer_best_animation, 3);
        sViewsWithIds.put(R.id.user_iv, 4);
        sViewsWithIds.put(R.id.answer_data_cl, 5);
        sViewsWithIds.put(R.id.doubt_user_name_tv, 6);
        sViewsWithIds.put(R.id.doubt_date_since_tv, 7);
        sViewsWithIds.put(R.id.dot_before_logo, 8);
        sViewsWithIds.put(R.id.zalteTiaLogo, 9);
        sViewsWithIds.put(R.id.mark_as_best_tv, 10);
        sViewsWithIds.put(R.id.doubt_tv, 11);
        sViewsWithIds.put(R.id.image_rv, 12);
        sViewsWithIds.put(R.id.feedback, 13);
        sViewsWithIds.put(R.id.goal_tag_divider, 14);
        sViewsWithIds.put(R.id.feedback_text, 15);
        sViewsWithIds.put(R.id.negative_fb, 16);
        sViewsWithIds.put(R.id.positive_fb, 17);
    }
    /**
     * Root layout from slot 0; it is used only in the constructor, to clear its tag.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DoubtDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DoubtDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (AnswerCommentBinding) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the child so that its rebind requests go through this binding rather than being
        // scheduled on their own.
        setContainedBinding(actionsInclude);
        setRootTag(root);
        invalidateAll();
    }

    private long dirtyFlags = 0xffff_ffff_ffff_ffffL;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this object's lock, so the two locks are never held at once; a pending
        // change in the action row alone makes this return true.
        if (actionsInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x2 rather than 0x1; executeBindings ignores which bits are set and
            // hasPendingBindings only tests for nonzero, so any nonzero value has the same effect
            // here.
            dirtyFlags = 0x2L;
        }
        // Also invalidates the child, so that both are dirty for the rebind pass that
        // requestRebind schedules.
        actionsInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        // Runs the child's pending bindings in the same pass, after this binding's flags are
        // cleared.
        ViewDataBinding.executeBindingsOn(actionsInclude);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is refused and false is returned.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so a field change never leads to a rebind.
    return false;
  }
}
