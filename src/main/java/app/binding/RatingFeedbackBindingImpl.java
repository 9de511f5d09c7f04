/*
 * Creates the rating and feedback binding from an inflated tree and tracks a pending-rebind flag.
 * The public constructor maps the tree into a fifteen-slot array, with the root at 0 and fourteen
 * id-mapped views at 1 to 14. The private constructor casts those slots into the parent's fields,
 * keeps the root privately, stores itself on the root and marks itself dirty. With no variables or
 * observed fields, executeBindings only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.payment.R;

public class RatingFeedbackBindingImpl extends RatingFeedbackBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cl_feedback_container, 1);
        viewIds.put(R.id.tv_feedback_heading, 2);
        viewIds.put(R.id.star_layout, 3);
        viewIds.put(R.id.rating_star_1, 4);
        viewIds.put(R.id.rating_star_2, 5);
        viewIds.put(R.id.rating_star_3, 6);
        viewIds.put(R.id.rating_star_4, 7);
        viewIds.put(R.id.rating_star_5, 8);
        viewIds.put(R.id.ll_feedback_checklist_container, 9);
        viewIds.put(R.id.tv_reason_heading, 10);
        viewIds.put(R.id.thumbsup, 11);
        viewIds.put(R.id.ll_feedback_list, 12);
        viewIds.put(R.id.tv_rate_us_5_star, 13);
        viewIds.put(R.id.tv_submit_feedback, 14);
    }

    /**
     * The inflated root at slot 0, held only so its mapping tag can be cleared; the parent's
     * rootLayout is slot 1.
     */
    private final ConstraintLayout rootLayout5;
    private long dirtyFlags = -1L;

    public RatingFeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private RatingFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the parent's parameter list, not the slot numbers:
        // feedbackHeadingText takes slot 2 and rateUsText takes slot 13, for example.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[12]
            , (LottieAnimationView) bindings[4]
            , (LottieAnimationView) bindings[5]
            , (LottieAnimationView) bindings[6]
            , (LottieAnimationView) bindings[7]
            , (LottieAnimationView) bindings[8]
            , (LinearLayout) bindings[3]
            , (LottieAnimationView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
        );
        this.rootLayout5 = (ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        setRootTag(root);
        // Called after every field is set. It replaces the initial all-bits value with 1, which
        // still reads as pending until the first executeBindings.
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is handled, so every call returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
