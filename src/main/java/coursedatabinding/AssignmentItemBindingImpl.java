/*
 * Concrete binding for the assignment item layout that locates its eight views by id once, at
 * construction, and then tracks only a dirty flag. No variables or observable fields are bound, so
 * a rebind clears the flag and writes nothing to the views.
 */
package coursedatabinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class AssignmentItemBindingImpl extends AssignmentItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills; slots 1 to 8 match the
    // cast order in the private constructor, so reordering either side pairs views with the wrong
    // fields and types.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.assignmentCardLayout, 1);
    sViewsWithIds.put(R.id.ivSubmittedImg, 2);
    sViewsWithIds.put(R.id.llPendingAssign, 3);
    sViewsWithIds.put(R.id.tvAssignmentStatus, 4);
    sViewsWithIds.put(R.id.tvContentName, 5);
    sViewsWithIds.put(R.id.tvContentType, 6);
    sViewsWithIds.put(R.id.tvDuration, 7);
    sViewsWithIds.put(R.id.tvMarks, 8);
  }

  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
   * 0x1.
   */
  private long mDirtyFlags = -1;

  public AssignmentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 9 covers indices 0 to 8; adding a view id with slot 9 requires raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private AssignmentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (ImageView) bindings[2]
        , (View) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind right after the views are stored, so a rebind
    // is scheduled as soon as the binding exists.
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
      // Any nonzero value, including the initial -1, counts as pending; only executeBindings
      // resets it to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, reporting that this layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing under the same lock that invalidateAll and hasPendingBindings use keeps reads and
      // writes of mDirtyFlags consistent across threads; nothing else happens because no view is
      // bound to data.
      mDirtyFlags = 0;
    }
  }
}
