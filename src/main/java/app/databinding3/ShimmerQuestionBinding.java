/*
 * Binds a placeholder layout rooted in a ShimmerFrameLayout with eleven id-mapped views, one image
 * and ten text views. mapBindings puts them in a twelve-slot array, and they are passed to
 * ShimmerQuestionBindingBase while the root is kept here. There are no variables or observable
 * fields. invalidateAll in the constructor sets the flag to 1 and schedules a rebind, and
 * executeBindings clears it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerio.tbapp.test.R;

public class ShimmerQuestionBinding extends ShimmerQuestionBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ShimmerFrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ShimmerQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 12, sIncludes, sViewsWithIds));
    }

    private ShimmerQuestionBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view, Object[] bindings) {
        // Slots map to fields as follows: 1 compText, 2 compIcon, 3 and 4 the two titles, 5, 7, 9
        // and 11 quesOne to quesFour, and 6, 8 and 10 optionsOne to optionsThree. Arguments follow
        // the base parameter order, which lists the options before the questions.
        super(dataBindingComponent, view, 0, (ImageView) bindings[2], (TextView)
                bindings[1], (TextView) bindings[6], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[11],
                (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[7]);
        // The root type must be ShimmerFrameLayout or this cast throws.
        this.rootLayout = (ShimmerFrameLayout) bindings[0];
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }


    static {
        // Eleven entries fill slots 1 to 11, matching the array length of 12 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.comp_tv, 1);
        sViewsWithIds.put(R.id.comp_iv, 2);
        sViewsWithIds.put(R.id.ques_title_one, 3);
        sViewsWithIds.put(R.id.ques_title_two, 4);
        sViewsWithIds.put(R.id.ques_one, 5);
        sViewsWithIds.put(R.id.options_one, 6);
        sViewsWithIds.put(R.id.ques_two, 7);
        sViewsWithIds.put(R.id.options_two, 8);
        sViewsWithIds.put(R.id.ques_three, 9);
        sViewsWithIds.put(R.id.options_three, 10);
        sViewsWithIds.put(R.id.ques_four, 11);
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
