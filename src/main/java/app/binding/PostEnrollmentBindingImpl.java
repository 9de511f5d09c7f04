/*
 * Binds a layout with a ConstraintLayout root to PostEnrollmentBinding, with
 * include_refer_your_friend_post_payment nested directly under the root. mapBindings creates the
 * nested ReferFriendBinding in slot 2, and the constructor registers it as contained. From then on
 * each dirty-flag method also checks, invalidates or executes that nested binding. There are no
 * variables or observable fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class PostEnrollmentBindingImpl extends PostEnrollmentBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  static {
    // setIncludes(0, ...) places the include under the root in slot 0 and its binding in slot 2;
    // the array is sized 5 to match mapBindings.
    includes = new ViewDataBinding.IncludedLayouts(5);
    includes.setIncludes(0, new String[] {"include_refer_your_friend_post_payment"}, new int[] {2}, new int[] {R.layout.include_refer_your_friend_post_payment});
    viewsWithIds = new SparseIntArray();
    // IDs fill slots 1, 3 and 4, around the include's slot 2.
    viewsWithIds.put(R.id.include2, 1);
    viewsWithIds.put(R.id.select_course_post_purchase_rv, 3);
    viewsWithIds.put(R.id.note_text, 4);
  }

  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public PostEnrollmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // Runs the nested binding's pending work after clearing this binding's flags.
    ViewDataBinding.executeBindingsOn(referFriend);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A pending nested binding makes this one report pending too.
    if (referFriend.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is left for the one local field the constructor declares; any nonzero value means
      // pending.
      dirtyFlags = 2L;
    }
    referFriend.invalidateAll();
    requestRebind();
  }

  private PostEnrollmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Follows the base constructor's order: slot 1 as a plain View, slot 4 the note text, slot 2
    // the nested binding, slot 3 the list. This call must come before setContainedBinding and
    // invalidateAll, which read referFriend.
    super(bindingComponent, root, 1, (android.view.View) bindings[1], (TextView) bindings[4], (app.binding.ReferFriendBinding) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(referFriend);
    setRootTag(root);
    invalidateAll();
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
