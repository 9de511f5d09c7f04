/*
 * Binds a subtitle card layout that declares no variables. It uses the same id-to-slot table and
 * slot order as GroupTitleBinding but passes the views to SubtitleLayoutBinding. mapBindings fills
 * nine slots, and the constructor hands them over, clears the root's tag and requests a first
 * rebind. Each later pass only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_study_module.R;

public class SubtitleBinding extends SubtitleLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Ids map to slots 1 to 8; slot 0 is kept for the root card, which is found by its tag.
     */
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.titleTv, 1);
        viewsWithIds.put(R.id.linearLayout2, 2);
        viewsWithIds.put(R.id.subTitleTv, 3);
        viewsWithIds.put(R.id.divider, 4);
        viewsWithIds.put(R.id.groupTitleTv, 5);
        viewsWithIds.put(R.id.viewIv, 6);
        viewsWithIds.put(R.id.viewIv1, 7);
        viewsWithIds.put(R.id.resume_tv, 8);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means pending: it holds 1 after the constructor's invalidateAll and
            // 0 once executeBindings has run.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public SubtitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private SubtitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow SubtitleLayoutBinding's field order, so resumeTv comes from slot 8 and
        // titleTv from slot 1.
        super(bindingComponent, root, 0, (View) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[2], (TextView) bindings[8], (CardView) bindings[0], (TextView) bindings[3], (TextView) bindings[1], (ImageView) bindings[6], (ImageView) bindings[7]);
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
