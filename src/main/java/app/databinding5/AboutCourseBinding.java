/*
 * Binds a layout whose root ConstraintLayout holds one included include_item_next_activity layout
 * and a RecyclerView, with no variables or expressions. The public constructor maps the view tree
 * into a three-slot array. The private constructor hands slots 1 and 2 to the base class, links
 * the included child binding, tags the root and calls invalidateAll. After that, executeBindings,
 * hasPendingBindings and invalidateAll each act on the local dirty flags and then make the same
 * call on the child, so parent and child are rebound and reported together.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

public class AboutCourseBinding extends AboutCourseBindingBase  {

    /**
     * Three binding slots: 0 is the root, 1 the included layout's binding and 2 the RecyclerView.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view in slot 0 contains the include named include_item_next_activity, and its child
        // binding lands in slot 1.
        sIncludes.setIncludes(0,
                new String[] {"include_item_next_activity"},
                new int[] {1},
                new int[] {R.layout.include_item_next_activity});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_the_course_rv, 2);
    }
    public AboutCourseBinding(DataBindingComponent rootAndroidx, View root) {
        this(rootAndroidx, root, mapBindings(rootAndroidx, root, 3, sIncludes, sViewsWithIds));
    }

    private AboutCourseBinding(DataBindingComponent rootAndroidx, View root, Object[] bindings) {
        // The 1 reserves one local field listener slot, yet onFieldChange below still ignores
        // every change.
        super(rootAndroidx, root, 1
                , (ListHeaderBinding) bindings[1]
                , (RecyclerView) bindings[2]
        );
        // Makes this binding the container of the child, so a rebind the child requests runs
        // through this binding. nextActivityInclude must be non-null here, because invalidateAll
        // and hasPendingBindings call it without a check.
        setContainedBinding(this.nextActivityInclude);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs the child's pending bindings inside this pass, right after the local flags are
        // cleared. Without it the child would only be rebound in a separate pass.
        executeBindingsOn(this.nextActivityInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        // The local flags are checked first, so the child is only asked when this binding itself
        // has nothing pending.
        if(nextActivityInclude.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit value 2, not 1, unlike the sibling classes; the child is then marked dirty too,
            // before requestRebind() runs.
            mDirtyFlags = 2;
        }
        this.nextActivityInclude.invalidateAll();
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
