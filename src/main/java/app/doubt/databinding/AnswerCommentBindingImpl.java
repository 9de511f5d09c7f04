/*
 * Builds the answer action row binding from an inflated view tree and tracks whether a rebind is
 * pending. The public constructor collects the views into a six-slot array, and the private one
 * casts each slot to its field. A single dirty flag word, guarded by the object's lock, is set by
 * invalidateAll and cleared by executeBindings.
 */
package app.doubt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

public class AnswerCommentBindingImpl extends AnswerCommentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upvote_tv, 1);
        sViewsWithIds.put(R.id.answer_comment_tv, 2);
        sViewsWithIds.put(R.id.share_tv, 3);
        sViewsWithIds.put(R.id.menuImg, 4);
        sViewsWithIds.put(R.id.marked_solved_tv, 5);
    }

    public AnswerCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the five mapped ids at 1 to 5; sIncludes is null because
        // nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AnswerCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag the root carried for lookup, now that the binding holds the view.
        this.root.setTag(null);
        setRootTag(root);
        // Schedules the first rebind; until executeBindings runs, hasPendingBindings returns true.
        invalidateAll();
    }

    /**
     * Starts as all ones so that any check before the first rebind reports work pending;
     * invalidateAll then narrows it to the single bit 0x1.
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
            // Written under the lock so that a call from another thread cannot interleave with
            // executeBindings clearing the word.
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
    // The layout declares no variables, so every variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so a field change never triggers a rebind.
    return false;
  }
}
