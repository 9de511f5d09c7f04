/*
 * Concrete binding for the question header layout. Six views tagged by id fill slots 1 to 6 around
 * the root in slot 0. The constructor casts them into the base fields, clears the root tag,
 * attaches itself to the root and invalidates. There are no variables, observables or includes, so
 * the dirty flag only tracks whether a rebind is outstanding.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class QuestionHeaderBindingImpl extends QuestionHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor indexes by these slot numbers. For example, question_no_tv in slot 2
        // ends up in markQuestionText, and mark_question_tv in slot 4 ends up in markQuestionTv.
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.vertical_divider, 1);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.question_no_tv, 2);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.mark_question_iv, 3);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.mark_question_tv, 4);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.report_question_iv, 5);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.report_question_tv, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty bits, cleared by executeBindings()
    private long mDirtyFlags = -1L;

    public QuestionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root plus the six ids above, and this count must be greater than
        // the highest slot used, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QuestionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of its parameter, so if the inflated view has a different
        // type, construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and executeBindings resets it to 0.
                mDirtyFlags = 1;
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
        // Nothing is bound here, so after the flag is cleared hasPendingBindings returns false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
