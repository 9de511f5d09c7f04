/*
 * Binds a submission layout holding a title, a subtitle and an animation view. mapBindings puts
 * them in a four-slot array, and they are passed to SubmissionBindingBase while the root
 * ConstraintLayout is kept here. It has no variables. The constructor's invalidateAll sets
 * mDirtyFlags to 1 and requests a rebind, executeBindings resets the flag to 0, and
 * hasPendingBindings reports whether that has happened.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.test.R;

public class SubmissionAnimationBinding extends SubmissionBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SubmissionAnimationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 4, sIncludes, sViewsWithIds));
    }

    private SubmissionAnimationBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view, Object[] bindings) {
        // Slot 2 (sub_title) goes first, then slot 3, the animation view, then slot 1 (title), in
        // the order the base constructor takes them.
        super(dataBindingComponent, view, 0, (TextView) bindings[2], (LottieAnimationView)
                bindings[3], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Called last so the requested rebind runs against a fully initialised binding.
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
            // Any nonzero flag counts as pending. With one bit in use, this means the
            // constructor's rebind has not run yet.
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
        // Slots 1 to 3 are used, matching the array length of 4 passed to mapBindings.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.sub_title, 2);
        sViewsWithIds.put(R.id.submission_animation, 3);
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
