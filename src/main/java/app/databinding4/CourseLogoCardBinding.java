/*
 * Binds a course logo card layout that declares no variables, so all its work happens at
 * construction. mapBindings walks the inflated tree into a seven-slot array, with the root at
 * index 0 and the six id-mapped views at 1 to 6. The private constructor casts those slots into
 * the base class's view parameters. The dirty flags only track whether a first pass has run;
 * executeBindings clears them and updates no views.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.select.R;

public class CourseLogoCardBinding extends CourseLogoBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.course_logo_cv, 1);
        sViewsWithIds.put(R.id.course_logo_iv, 2);
        sViewsWithIds.put(R.id.courseLabelTv, 3);
        sViewsWithIds.put(R.id.course_title_tv, 4);
        sViewsWithIds.put(R.id.course_sub_heading_tv, 5);
        sViewsWithIds.put(R.id.enroll_over_tv, 6);
    }
    /**
     * Starts as -1, with every bit set, so the binding reports pending work even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public CourseLogoCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CourseLogoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not index order, so index 3
        // lands in the second view slot. A view of another type at a mapped id makes the cast
        // throw ClassCastException.
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[0]
            , (TextView) bindings[3]
            , (MaterialCardView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        this.courseCardView.setTag(null);
        // setRootTag links the root view to this binding after the tag on the card view has been
        // cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit is enough because no variable can change; any nonzero value counts
                // as pending.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, telling callers that this layout has no variable to set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
