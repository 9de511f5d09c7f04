/*
 * Binds an error-screen layout with seven id-mapped views: a container layout, heading and
 * subheading texts, an image, a card, a button and a frame. mapBindings puts them in an eight-slot
 * array, and they are passed to ErrorTestAttemptBindingBase. The binding has no variables or
 * observable fields. invalidateAll in the constructor sets the dirty flag to 1 and requests a
 * rebind, and executeBindings only resets it to 0.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.test.R;

public class ErrorTestAttemptBinding extends ErrorTestAttemptBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ErrorTestAttemptBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 8, sIncludes, sViewsWithIds));
    }

    private ErrorTestAttemptBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view, Object[] bindings) {
        // By the static block, the slots are: 1 error layout, 2 heading, 3 image, 4 card, 5
        // button, 6 subheading, 7 frame. Arguments follow the base parameter order, so they appear
        // out of slot order.
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[3], (MaterialButton) bindings[5], (FrameLayout) bindings[7], (TextView) bindings[2], (TextView) bindings[6], (MaterialCardView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Runs last, once the fields and root tag are set, so the scheduled rebind sees a fully
        // built binding.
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
        // Slot numbers must stay within 1 to 7, because mapBindings was asked for an array of 8
        // and slot 0 holds the root.
        sViewsWithIds.put(R.id.error_occurred_cl, 1);
        sViewsWithIds.put(R.id.textView6, 2);
        sViewsWithIds.put(R.id.imageView9, 3);
        sViewsWithIds.put(R.id.unlockAllTestSeries, 4);
        sViewsWithIds.put(R.id.return_button, 5);
        sViewsWithIds.put(R.id.textView7, 6);
        sViewsWithIds.put(R.id.test_attempt_container, 7);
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
