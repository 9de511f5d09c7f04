/*
 * Concrete binding for the similar-doubts bottom sheet. mapBindings walks the inflated tree into
 * nine slots, with the root at 0 and the eight id-tagged views at 1 through 8, and the constructor
 * casts each slot to the type the base class expects. There are no variables or observed fields,
 * so executeBindings simply clears the dirty flag set by invalidateAll without touching any view.
 */
package app.doubt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class SimilarDoubtsBottomSheetBindingImpl extends SimilarDoubtsBottomSheetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the id order in this table; for example, R.id.back_button goes to
    // bindings[1] and R.id.unmatchedButton to bindings[8]. The count passed to mapBindings is one
    // more than the highest slot.
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.closeButton, 2);
    sViewsWithIds.put(R.id.divider, 3);
    sViewsWithIds.put(R.id.doneButton, 4);
    sViewsWithIds.put(R.id.feedbackLayout, 5);
    sViewsWithIds.put(R.id.matchedButton, 6);
    sViewsWithIds.put(R.id.similarDoubtsBottom, 7);
    sViewsWithIds.put(R.id.unmatchedButton, 8);
  }

  /**
   * Starts with all bits set, and the constructor's invalidateAll then sets it to 1.
   * executeBindings resets it to 0, the only value that hasPendingBindings reports as having no
   * pending work.
   */
  private long mDirtyFlags = -1;

  public SimilarDoubtsBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private SimilarDoubtsBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (MaterialButton) bindings[2]
        , (View) bindings[3]
        , (MaterialButton) bindings[4]
        , (FrameLayout) bindings[5]
        , (MaterialButton) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (MaterialButton) bindings[8]);
    setRootTag(root);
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
