/*
 * Binds a list screen whose ConstraintLayout root holds a RecyclerView and a view with id
 * include8, with no variables or expressions. Three slots are mapped from the view tree, and slots
 * 2 and 1 are handed to the base class in that order. Rebinding only clears a dirty flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

public class CourseListBinding extends RecyclerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // include8 has an id but no include entry (sIncludes is null). It is therefore bound as a
        // plain View, not as a child binding, and is never rebound along with this one.
        sViewsWithIds.put(R.id.include8, 1);
        sViewsWithIds.put(R.id.course_list_rv, 2);
    }
    public CourseListBinding(DataBindingComponent rootAndroidx, View root) {
        this(rootAndroidx, root, mapBindings(rootAndroidx, root, 3, sIncludes, sViewsWithIds));
    }

    private CourseListBinding(DataBindingComponent rootAndroidx, View root, Object[] bindings) {
        // The RecyclerView in slot 2 precedes the view in slot 1 because the base constructor
        // takes them in that order.
        super(rootAndroidx, root, 0
                , (RecyclerView) bindings[2]
                , (View) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * All bits set at construction, so the binding stays dirty until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The constructor's -1 becomes 1 here, and stays nonzero until executeBindings stores
            // 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so false is returned for every id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
