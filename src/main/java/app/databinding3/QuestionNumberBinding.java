/*
 * Binds a FrameLayout-rooted layout holding a question number text and a marker image. mapBindings
 * puts them in a three-slot array, and both views go to QuestionNumberBindingBase. There are no
 * variables. The constructor's invalidateAll marks one pending rebind (flag 1), executeBindings
 * clears it to 0, and hasPendingBindings reports which state holds.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class QuestionNumberBinding extends QuestionNumberBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public QuestionNumberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 3, sIncludes, sViewsWithIds));
    }

    private QuestionNumberBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view, Object[] bindings) {
        // Slot 2 is marked_for_review_iv2 and slot 1 is question_number_tv, ordered to match the
        // base parameters.
        super(dataBindingComponent, view, 0, (ImageView) bindings[2]
                , (TextView) bindings[1]);
        // Unlike the ConstraintLayout-rooted siblings, the root here is a FrameLayout. The cast
        // throws if the layout's root is any other type.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites whatever value was there with the single dirty bit. The rebind request
            // follows outside the lock.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }


    static {
        sViewsWithIds.put(R.id.question_number_tv, 1);
        sViewsWithIds.put(R.id.marked_for_review_iv2, 2);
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
