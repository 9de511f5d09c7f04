/*
 * Binds a heading layout whose root is a ConstraintLayout holding a star ImageView, a heading
 * TextView and a LinearLayout that wraps a second TextView; the layout declares no variables and
 * observes no fields. The public constructor asks the data binding library's mapBindings to walk
 * the root view and fill a five-slot array using the id table below. The private constructor then
 * casts each slot into the base class's view fields. Binding state is a single dirty-flag word:
 * invalidateAll sets it and schedules a rebind, executeBindings only clears it, and
 * hasPendingBindings reports whether it is non-zero.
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

import com.dornerio.tbapp.ui.R;

public class AnalysisHeadingBindingImpl extends AnalysisHeadingBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is taken by the root, so ids
        // start at 1, and the highest slot plus one (4 + 1) is the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.starImage_IV, 1);
        sViewsWithIds.put(R.id.analysisMainHeading_TV, 2);
        sViewsWithIds.put(R.id.goToDoubtPage_CTA__LL, 3);
        sViewsWithIds.put(R.id.goToDoubtPage_CTA, 4);
    }
    /**
     * Starts at -1 (every bit set), so the binding already reads as pending; the constructor's
     * invalidateAll then narrows it to 1.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public AnalysisHeadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root plus the four ids registered in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AnalysisHeadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: slot 2
        // (analysisMainHeading_TV) comes first and slot 1 (starImage_IV) comes last. The 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that mapBindings reads, and setRootTag
        // then records this binding on the root so it can later be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so the first rebind after construction runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to the flag happen under the instance lock, which hasPendingBindings and
        // executeBindings also take, so a read never sees a half-finished update.
        synchronized(this) {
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
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, which tells the caller this layout has no variable with that id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered (the count given to super is 0), so every change notice is ignored.
    return false;
  }
}
