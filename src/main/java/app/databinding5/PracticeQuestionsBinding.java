/*
 * A concrete binding for a practice-questions layout with a ConstraintLayout root, an ImageView,
 * three TextViews and an included divider layout that has its own binding. It holds no variables;
 * its real work is keeping the included DividerHorizontalBinding in step by invalidating,
 * executing and checking it whenever this binding does the same.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding6.DividerHorizontalBinding;

import com.dornerio.tbapp.ui.R;

public class PracticeQuestionsBinding extends PracticeQuestionsBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The six-slot table says that the view in slot 0, the root, includes the
        // divider_horizontal layout, and mapBindings stores that layout's binding in slot 1. The
        // layout id comes from a different generated R class than the view ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"divider_horizontal"}, new int[]{1}, new int[]{R.layout.divider_horizontal});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.R.id.imageView17, 2);
        sViewsWithIds.put(com.dornerio.tbapp.R.id.practiceTitleTv, 3);
        sViewsWithIds.put(com.dornerio.tbapp.R.id.questions_title_tv, 4);
        sViewsWithIds.put(com.dornerio.tbapp.R.id.practticeQstnCountTv, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public PracticeQuestionsBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    private PracticeQuestionsBinding(DataBindingComponent component, View rootView, Object[] objects) {
        // Slot 5 is passed before slot 4, so the base class's third TextView argument gets the
        // practticeQstnCountTv view and its fourth gets questions_title_tv. The included binding
        // from slot 1 comes last.
        super(component, rootView, 1, (ImageView) objects[2], (TextView) objects[3], (TextView) objects[5], (TextView) objects[4], (DividerHorizontalBinding) objects[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        // This relies on dividerHorizontal, a base-class field set by the super call above. It
        // links the included binding to this one so that the included binding's rebind requests go
        // through this container.
        setContainedBinding(dividerHorizontal);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Clearing the flags before running the included binding means an invalidation that
        // arrives during that run is not lost.
        executeBindingsOn(dividerHorizontal);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dividerHorizontal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value here is the bit 2 rather than 1, but any nonzero value makes
            // hasPendingBindings true. The included binding is invalidated before requestRebind,
            // so the next pass finds both bindings dirty.
            mDirtyFlags = 2L;
        }
        dividerHorizontal.invalidateAll();
        requestRebind();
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
