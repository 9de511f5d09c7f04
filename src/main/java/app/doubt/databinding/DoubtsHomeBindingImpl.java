/*
 * Builds the doubts home binding from an inflated tree of eleven slots. The root coordinator sits
 * at slot 0, and an inner layout at slot 1 hosts the included ask-your-doubt layout. The private
 * constructor casts the slots to fields, clears the tags on both container views, links the child
 * binding and requests a first rebind. Its pending state combines its own dirty flag word with the
 * child's, and invalidation and execution both carry through to the child.
 */
package app.doubt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

public class DoubtsHomeBindingImpl extends DoubtsHomeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include sits inside slot 1, not the root, and its binding is placed in slot 2.
        sIncludes.setIncludes(1
            , new String[] {"ask_your_doubt_layout"}
            , new int[] {2}
            , new int[] {R.layout.ask_your_doubt_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.credit_status_ll, 4);
        sViewsWithIds.put(R.id.credit_status_tv, 5);
        sViewsWithIds.put(R.id.toolbar_actionbar, 6);
        sViewsWithIds.put(R.id.filter_iv, 7);
        sViewsWithIds.put(R.id.doubts_tl, 8);
        sViewsWithIds.put(R.id.pullToRefresh, 9);
        sViewsWithIds.put(R.id.doubts_view_pager, 10);
    }
    /**
     * Container at slot 1 that hosts the include; it is used only in the constructor, to clear its
     * tag.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public DoubtsHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DoubtsHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (AskYourDoubtLayoutBinding) bindings[2]
            );
        // Clears the tags on the two tagged containers, slot 0 here and slot 1 below, once each is
        // held in a field.
        this.coordinator.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the included binding as contained, so that its rebind requests go through this
        // binding.
        setContainedBinding(askDoubtLayout);
        setRootTag(root);
        invalidateAll();
    }

    private long dirtyFlags = 0xffff_ffff_ffff_ffffL;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked after this object's lock is released; a pending change there alone
        // makes the screen report pending.
        if (askDoubtLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks a pending rebind; executeBindings clears the word without
            // reading its bits.
            dirtyFlags = 0x2L;
        }
        // Marks the child dirty as well, so that it is brought up to date in the coming pass.
        askDoubtLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        // Brings the included layout up to date during this binding's pass.
        ViewDataBinding.executeBindingsOn(askDoubtLayout);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables and no observed fields are declared, so this hook and onFieldChange reject
    // every call.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
