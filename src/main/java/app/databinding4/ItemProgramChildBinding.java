/*
 * Binds the program-child item by capturing fourteen views by id (five ImageViews, eight TextViews
 * and one plain View) and passing them in index order to the parent constructor. No variables or
 * observable fields exist, so after the root is tagged and invalidateAll runs, the scheduled
 * executeBindings only resets mDirtyFlags to 0.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ItemProgramChildBinding extends ProgramChildBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.benefits1Iv, 1);
    sViewsWithIds.put(R.id.benefits1Tv, 2);
    sViewsWithIds.put(R.id.benefits2Iv, 3);
    sViewsWithIds.put(R.id.benefits2Tv, 4);
    sViewsWithIds.put(R.id.benefits3Iv, 5);
    sViewsWithIds.put(R.id.benefits3Tv, 6);
    sViewsWithIds.put(R.id.course_logo_iv, 7);
    sViewsWithIds.put(R.id.expectedSalaryLabel, 8);
    sViewsWithIds.put(R.id.expectedSalaryTv, 9);
    sViewsWithIds.put(R.id.expectedSalaryView, 10);
    sViewsWithIds.put(R.id.programDurationTv, 11);
    sViewsWithIds.put(R.id.programLevelIv, 12);
    sViewsWithIds.put(R.id.programLevelTv, 13);
    // Indices 1 to 14 match the argument positions in the super call; inserting an id means
    // renumbering every index after it and raising the array size.
    sViewsWithIds.put(R.id.programTitleTv, 14);
  }

  private long mDirtyFlags = -1;

  public ItemProgramChildBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Length 15 is slot 0 plus the fourteen mapped indices.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ItemProgramChildBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 10, expectedSalaryView, is cast only to View, so its widget type in the layout is not
    // constrained.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (View) bindings[10]
        , (TextView) bindings[11]
        , (ImageView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]);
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
      // executeBindings writes nothing to the views; it only ends the pending state.
      mDirtyFlags = 0;
    }
  }
}
