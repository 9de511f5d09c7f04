/*
 * Builds a search screen binding from an inflated view by mapping eight slots. They hold the root,
 * a frame, a network states view, two includes (a search toolbar and a no-result panel), a result
 * layout, a tab strip and a pager. Both includes are nested bindings, so every invalidate, pending
 * check and execute pass fans out to the two of them after this binding's own flag. No variables
 * or observed fields exist, so the flag only records that a pass is due.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.study_module.R;

public class GalveVanSearchBinding extends GalveVanBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;

    static {
        // Both includes sit directly in the root (slot 0) and take slots 3 and 4; the name, slot
        // and layout arrays must line up entry by entry.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0,
                new String[]{"study_tab_search_toolbar", "include_no_search_result_study_module"},
                new int[]{3, 4},
                new int[]{R.layout.study_tab_search_toolbar, R.layout.include_no_search_result_study_module});
        // Slot 1, the FrameLayout, has no id entry here, so mapBindings finds it through its
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeNetworkStates, 2);
        sViewsWithIds.put(R.id.searchResult, 5);
        sViewsWithIds.put(R.id.search_result_tl, 6);
        sViewsWithIds.put(R.id.search_result_vp, 7);
    }

    private long dirtyFlags = -1;

    public GalveVanSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
    }

    private GalveVanSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two local fields, which is why invalidateAll sets bit 2 (0x4) rather than bit
        // 0.
        super(bindingComponent, root, 2
                , (android.view.View) bindings[2]
                , (NoDataAvailableBinding) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.FrameLayout) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[6]
                , (androidx.viewpager2.widget.ViewPager2) bindings[7]
                , (SearchToolbarBinding) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // searchToolbar, frameLayout and noDataAvailable are fields filled by the superclass call
        // above, so these lines must follow it.
        setContainedBinding(this.searchToolbar);
        this.frameLayout.setTag(null);
        setContainedBinding(this.noDataAvailable);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        noDataAvailable.invalidateAll();
        searchToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Returns true as soon as either include has work, even when this binding's own flag is
        // zero.
        if (noDataAvailable.hasPendingBindings()) {
            return true;
        }
        if (searchToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Included bindings run in the same order they are invalidated: the no-data panel first,
        // then the toolbar.
        executeBindingsOn(noDataAvailable);
        executeBindingsOn(searchToolbar);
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
