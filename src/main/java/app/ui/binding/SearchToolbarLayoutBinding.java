/*
 * Binds a search toolbar layout whose root is the Toolbar itself, so this class keeps no separate
 * root field. mapBindings fills three slots: the root at 0, then the navigation icon and the
 * search view by id. With no includes, variables or observed fields, binding passes only set and
 * clear the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.study_module.R;

public class SearchToolbarLayoutBinding extends SearchToolbarBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarNavigationIv, 1);
        sViewsWithIds.put(R.id.searchView, 2);
    }


    private long dirtyFlags = -1;

    public SearchToolbarLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private SearchToolbarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the search view first, so the slots are passed in the order 2, 0,
        // 1.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.SearchView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[0]
                , (android.widget.ImageView) bindings[1]
        );
        // The root's tag is cleared through the toolbar field, since slot 0 is that same Toolbar.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No local fields are declared, so bit 0 is the full-invalidate mark.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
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
