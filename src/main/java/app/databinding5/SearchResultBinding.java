/*
 * Binds a search result layout: a ConstraintLayout root holding one RecyclerView, with no
 * variables or expressions. Two slots are mapped; the list goes to the base class and the root
 * stays here. invalidateAll and executeBindings only set and clear a dirty flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

public class SearchResultBinding extends CourseSearchSectionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The only id mapped: slot 1, the results list.
        sViewsWithIds.put(R.id.searchResultRv, 1);
    }
    public SearchResultBinding(DataBindingComponent rootAndroidx, View root) {
        this(rootAndroidx, root, mapBindings(rootAndroidx, root, 2, sIncludes, sViewsWithIds));
    }

    private SearchResultBinding(DataBindingComponent rootAndroidx, View root, Object[] bindings) {
        // A view with that id of a type other than RecyclerView throws ClassCastException here.
        super(rootAndroidx, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used on the root.
        this.rootLayout.setTag(null);
        // Register the root, then invalidateAll() marks everything dirty and calls requestRebind().
        setRootTag(root);
        invalidateAll();
    }

    /**
     * -1 keeps hasPendingBindings() true until executeBindings() resets it to 0.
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
            // Lowers the constructor's -1 to 1; hasPendingBindings stays true either way.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so any id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
