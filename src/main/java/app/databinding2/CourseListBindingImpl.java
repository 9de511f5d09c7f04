/*
 * Concrete CourseListBinding. mapBindings fills an eleven-slot array from the id table and the
 * include table, and the private constructor casts the slots into the inherited fields. Slot 4
 * holds the binding of the included shimmer layout, registered as a contained binding.
 * Invalidation, pending checks and execution are each forwarded to it after this binding's own
 * dirty flag is handled. No variables are declared, so a rebind's own work is only clearing that
 * flag.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;
import com.dornerio.tbapp.tb_super.R;

public class CourseListBindingImpl extends CourseListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the eleven slots; setIncludes ties slot 1, the shimmerLayout, to an included
        // layout whose binding is placed in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1
            , new String[] {"super_course_shimmer"}
            , new int[] {4}
            , new int[] {R.layout.super_course_shimmer});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map views to slots 2, 3 and 5 through 10; slots 0 and 1 have no id entry and are
        // found through their binding tags instead.
        sViewsWithIds.put(R.id.include_loader, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.card_cv, 5);
        sViewsWithIds.put(R.id.rv_host, 6);
        sViewsWithIds.put(R.id.filter_rv, 7);
        sViewsWithIds.put(R.id.filter_blurr, 8);
        sViewsWithIds.put(R.id.enrollCourseRecyclerView, 9);
        sViewsWithIds.put(R.id.courseRecyclerView, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public CourseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CourseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved here, and invalidateAll correspondingly uses bit 1
        // (0x2), the bit just above it.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (View) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (View) bindings[2]
            , (EmptyBaseBinding) bindings[4]
            , (NestedScrollableHost) bindings[6]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            );
        // Makes the included binding a child of this one so its rebinds run through this binding's
        // executeBindings.
        setContainedBinding(this.dalteViaShimmer);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // shimmerLayout was located by its binding tag, so that tag is cleared just as the root's
        // is.
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        dalteViaShimmer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dalteViaShimmer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(dalteViaShimmer);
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
