/*
 * Fills the handle from the inflated tree. The static table gives each view id a slot, mapBindings
 * walks the root once and puts every matching view into its slot, and the private constructor
 * casts slots 1 to 12 to the field types in declaration order. The layout declares no variables
 * and no observed fields, so the only state is one dirty flag: invalidateAll sets it when the
 * binding is created or invalidated, and executeBindings clears it without writing anything to the
 * views.
 */
package ua0;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class TestSeriesFullTestPitchDialogBindingImpl extends TestSeriesFullTestPitchDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers must match the casts in the private constructor; no id is given slot 0, and the
    // constructor never reads it.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.closeButton, 1);
    sViewsWithIds.put(R.id.emptyStateContent, 2);
    sViewsWithIds.put(R.id.emptyStateLayout, 3);
    sViewsWithIds.put(R.id.firstTestTickIv, 4);
    sViewsWithIds.put(R.id.fullTestProgressLayout, 5);
    sViewsWithIds.put(R.id.remainingTestsTv, 6);
    sViewsWithIds.put(R.id.secondTestTickIv, 7);
    sViewsWithIds.put(R.id.stageNameTv, 8);
    sViewsWithIds.put(R.id.stagesRv, 9);
    sViewsWithIds.put(R.id.thirdTestTickIv, 10);
    sViewsWithIds.put(R.id.title_tv, 11);
    sViewsWithIds.put(R.id.welnoLorRv, 12);
  }

  /**
   * Starts with all bits set; the constructor's call to invalidateAll then replaces it with the
   * single bit 0x1.
   */
  private long mDirtyFlags = -1;

  public TestSeriesFullTestPitchDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: one more than the highest slot number in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private TestSeriesFullTestPitchDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (TextView) bindings[2]
        , (FrameLayout) bindings[3]
        , (ImageView) bindings[4]
        , (FrameLayout) bindings[5]
        , (TextView) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (RecyclerView) bindings[9]
        , (ImageView) bindings[10]
        , (TextView) bindings[11]
        , (RecyclerView) bindings[12]);
    // Tags the root with this binding, so that a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings to run later, and that run clears the flag again.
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
