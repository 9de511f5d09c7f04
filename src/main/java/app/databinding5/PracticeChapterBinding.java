/*
 * Binds a practice chapter row: a ConstraintLayout root with a name text, a count text, a border
 * view and a view-more image; it has no variables or expressions. Five slots are mapped from the
 * view tree, and slots 1 to 4 are passed to the base class, while slot 0 stays here as the root.
 * After construction the binding only flips a dirty flag between 1 and 0.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class PracticeChapterBinding extends ViewImageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.practice_chapter_name_tv, 1);
        sViewsWithIds.put(R.id.practice_chapter_count_tv, 2);
        // R.id.border also appears in the course item map, but each binding keeps its own map, so
        // the two do not clash.
        sViewsWithIds.put(R.id.border, 3);
        sViewsWithIds.put(R.id.view_more_iv, 4);
    }
    public PracticeChapterBinding(DataBindingComponent rootAndroidx, View root) {
        this(rootAndroidx, root, mapBindings(rootAndroidx, root, 5, sIncludes, sViewsWithIds));
    }

    private PracticeChapterBinding(DataBindingComponent rootAndroidx, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: the border (slot 3) first, then count
        // (2), name (1) and image (4). A wrong view type throws ClassCastException here.
        super(rootAndroidx, root, 0
                , (View) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (ImageView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag left on the root for mapBindings.
        this.rootLayout.setTag(null);
        // Register the root after all views are fetched; invalidateAll() then requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Every bit set, so the first hasPendingBindings() call returns true.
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
            // Replaces the initializer's -1 with 1 while the constructor runs; only
            // executeBindings brings it to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // With no declared variables, every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so nothing marks the binding dirty on change.
    return false;
  }
}
