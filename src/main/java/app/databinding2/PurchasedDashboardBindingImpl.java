/*
 * Concrete PurchasedDashboardBinding. mapBindings fills a twelve-slot array using an include table
 * for three containers and an id table for three more views, and the private constructor casts
 * each slot into the inherited fields. Slot 0, the root, is exposed as bottomLayout. The five
 * nested bindings are registered as children, and each lifecycle method fans out to them.
 * invalidateAll invalidates every child, hasPendingBindings returns true once this binding or any
 * child has work, and executeBindings runs each child after clearing its own flag.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerio.tbapp.tb_super.R;

public class PurchasedDashboardBindingImpl extends PurchasedDashboardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: slot 0 is the root, slots 1 to 3 are tagged containers, 4, 5 and 10 are
        // found by id, and 6 to 9 and 11 are bindings of included layouts.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The root includes one layout whose binding lands in slot 11; its layout id comes from a
        // different R class than the others.
        sIncludes.setIncludes(0, new String[] {"next_activity_container"}, new int[] {11}, new int[] {com.dornerio.tbapp.R.layout.next_activity_container});
        sIncludes.setIncludes(2
            , new String[] {"shimmer_super_purchased_dashboard"}
            , new int[] {6}
            , new int[] {R.layout.shimmer_super_purchased_dashboard});
        // Slot 3, the header, includes three layouts placed in slots 7, 8 and 9 in array order;
        // the constructor casts them to NextActivitySuperBinding, NotesCardBinding and
        // TeacherNotesBinding.
        sIncludes.setIncludes(3
            , new String[] {"include_item_next_activity_super", "layout_bottom_sticky", "layout_live_class_bottom_sticky"}
            , new int[] {7, 8, 9}
            , new int[] {R.layout.include_item_next_activity_super, R.layout.layout_bottom_sticky,
                R.layout.layout_live_class_bottom_sticky});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_loader, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
        sViewsWithIds.put(R.id.parentRecyclerView, 10);
    }

    private long mDirtyFlags = -1L;

    public PurchasedDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PurchasedDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots are reserved, which is why invalidateAll uses 0x10, that is 1 <<
        // 4, the bit just above them.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[3]
            , (ShimmerFrameLayout) bindings[2]
            , (View) bindings[5]
            , (View) bindings[4]
            , (PlainBinding) bindings[6]
            , (TeacherNotesBinding) bindings[9]
            , (NextActivitySuperBinding) bindings[7]
            , (NotesCardBinding) bindings[8]
            , (RecyclerView) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            
        , (app.databinding5.NextActivityContainerBinding) bindings[11]);
    // Each contained binding gets this binding as its parent, so its rebinds run inside this
    // binding's executeBindings.
    setContainedBinding(this.masterclassSticky);
        this.headerLayout.setTag(null);
        this.shimmerLayout.setTag(null);
        setContainedBinding(this.shimmerBinding);
        setContainedBinding(this.liveClassBinding);
        setContainedBinding(this.nextActivityBinding);
        setContainedBinding(this.bottomStickyBinding);
        this.bottomLayout.setTag(null);
        this.bottomLiveLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        shimmerBinding.invalidateAll();
        nextActivityBinding.invalidateAll();
        bottomStickyBinding.invalidateAll();
        liveClassBinding.invalidateAll();
        masterclassSticky.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in the same order as they are invalidated; the first child with
        // pending work short-circuits the rest.
        if (shimmerBinding.hasPendingBindings()) {
            return true;
        }
        if (nextActivityBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomStickyBinding.hasPendingBindings()) {
            return true;
        }
        if (liveClassBinding.hasPendingBindings()) {
            return true;
        }
        if (masterclassSticky.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(shimmerBinding);
        executeBindingsOn(nextActivityBinding);
        executeBindingsOn(bottomStickyBinding);
        executeBindingsOn(liveClassBinding);
        executeBindingsOn(masterclassSticky);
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
