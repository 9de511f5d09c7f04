/*
 * Attaches the action row of an inflated view tree (upvote, answer/comment and reply/share blocks,
 * plus a Group) to typed fields. The public constructor has mapBindings walk the root view and
 * fill an 11-slot array, using the id-to-slot table built in the static block. The private
 * constructor then casts slots 1 to 10 into the parent's fields. The dirty flag is 1 after
 * construction and 0 once executeBindings runs, so hasPendingBindings is true only in between; no
 * variables or observables are bound.
 */
package doubt.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class DoubtActionsIncludeBinding extends DoubtActionsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot number here must match a cast in the private constructor: slot 1 is read as a
    // ConstraintLayout, 2 as an ImageView, 3 as a TextView, and so on up to 10, the Group.
    sViewsWithIds.put(R.id.upvote_cl, 1);
    sViewsWithIds.put(R.id.upvote_iv, 2);
    sViewsWithIds.put(R.id.upvote_tv, 3);
    sViewsWithIds.put(R.id.answer_comment_cl, 4);
    sViewsWithIds.put(R.id.answer_comment_iv, 5);
    sViewsWithIds.put(R.id.answer_comment_count_tv, 6);
    sViewsWithIds.put(R.id.reply_share_cl, 7);
    sViewsWithIds.put(R.id.reply_share_iv, 8);
    sViewsWithIds.put(R.id.reply_share_tv, 9);
    sViewsWithIds.put(R.id.actions_group, 10);
  }

  /**
   * Starts at -1 (all 64 bits set), but the constructor's invalidateAll replaces it with 1 before
   * any caller can read it.
   */
  private long mDirtyFlags = -1;

  public DoubtActionsIncludeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 11 covers slots 0 to 10, and slot 0 is never read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DoubtActionsIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the local field count: nothing is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.Group) bindings[10]);
    setRootTag(root);
    // Marks everything dirty and asks for a rebind, so the first frame goes through
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, telling the caller that this layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag; no view values are written, since there is nothing to bind.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
