/*
 * Builds the tag picker binding from a nine-slot tree whose root is a nested scroll view. It maps
 * eight ids to slots 1 to 8 and casts each to its field. With no includes, variables or observed
 * fields, rebinding only clears the dirty flag word, which the object's lock guards against
 * concurrent invalidation.
 */
package app.doubt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

public class TagSelectionBindingImpl extends TagSelectionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids are numbered in layout order, heading then group for each pair, which is not the
        // order the super call takes them in.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.suggested_tag_heading_tv, 1);
        sViewsWithIds.put(R.id.suggested_tags_cg, 2);
        sViewsWithIds.put(R.id.other_tag_heading_tv, 3);
        sViewsWithIds.put(R.id.other_tag_cg, 4);
        sViewsWithIds.put(R.id.related_tag_heading_tv, 5);
        sViewsWithIds.put(R.id.related_tag_cg, 6);
        sViewsWithIds.put(R.id.search_tag_heading_tv, 7);
        sViewsWithIds.put(R.id.search_tag_cg, 8);
    }
    /**
     * Root view from slot 0, used only to clear its tag; the parent class does not expose it.
     */
    private final NestedScrollView scrollView;

    public TagSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TagSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, other_tag_cg is mapped to 4, so bindings[4] becomes otherTagCg, the first
        // parameter.
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.ChipGroup) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.chip.ChipGroup) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.chip.ChipGroup) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.chip.ChipGroup) bindings[2]
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts as all ones; invalidateAll in the constructor sets 0x1 and executeBindings sets 0.
     */
    private long dirtyFlags = 0xffff_ffff_ffff_ffffL;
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
    public void invalidateAll() {
        synchronized(this) {
            // Written under the lock so that it cannot interleave with executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is refused, since none is declared.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
