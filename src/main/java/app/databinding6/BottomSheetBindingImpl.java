/*
 * Supplies the views for BottomSheetBinding from the bottom_sheet tree and runs a binding pass
 * that has no data to apply. The public constructor maps four views by id into slots 1 to 4. The
 * private constructor hands them to the parent in that order, tags the root and calls
 * invalidateAll so a first pass is queued.
 */
package app.databinding6;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.R;

public class BottomSheetBindingImpl extends BottomSheetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot order here matches the parent's parameter order, so bindings[1] becomes
    // expiredContainer and bindings[4] becomes newBatchButton.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.expiredContainer, 1);
    sViewsWithIds.put(R.id.expiredMessageTv, 2);
    sViewsWithIds.put(R.id.exploreCoursesTv, 3);
    sViewsWithIds.put(R.id.newBatchButton, 4);
  }

  private long mDirtyFlags = -1;

  public BottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private BottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 matches the missing variables, so there is nothing to observe.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (MaterialButton) bindings[4]
        );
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
    // With no variables, the pass has no views to update and only clears the flag.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
