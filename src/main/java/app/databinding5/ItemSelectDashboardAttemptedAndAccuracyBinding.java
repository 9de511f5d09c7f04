/*
 * Binds the attempted-count and accuracy layout to the twelve view fields of its superclass.
 * mapBindings walks the root using the id table below and returns a 13-slot array. The private
 * constructor casts slots 1 to 12 in table order and passes them on. After the root is tagged,
 * invalidateAll requests a first rebind, which only clears mDirtyFlags because the layout has no
 * variables or observed fields.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The superclass is written with its package because it shares this class's simple name.
 */
public class ItemSelectDashboardAttemptedAndAccuracyBinding extends databinding.ItemSelectDashboardAttemptedAndAccuracyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot order here must match the argument order in the private constructor: slot 1
    // (accuracyTooltip) is cast to View, slot 8 (tIcon) to ImageView, and slots 11 and 12 to
    // ImageView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.accuracyTooltip, 1);
    sViewsWithIds.put(R.id.accuracyTooltipText, 2);
    sViewsWithIds.put(R.id.batchInBatchAccuracyPercent, 3);
    sViewsWithIds.put(R.id.batchInBatchQuestionsAttempted, 4);
    sViewsWithIds.put(R.id.myQuestionAccuracy, 5);
    sViewsWithIds.put(R.id.myQuestionAttemptedCount, 6);
    sViewsWithIds.put(R.id.qNumTooltip, 7);
    sViewsWithIds.put(R.id.tIcon, 8);
    sViewsWithIds.put(R.id.testAccuracyComparison, 9);
    sViewsWithIds.put(R.id.testQuestionComparison, 10);
    sViewsWithIds.put(R.id.accuracyInfoIv, 11);
    sViewsWithIds.put(R.id.questionAttemptedInfoIv, 12);
  }

  private long mDirtyFlags = -1;

  public ItemSelectDashboardAttemptedAndAccuracyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots hold slot 0 plus the twelve mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ItemSelectDashboardAttemptedAndAccuracyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (View) bindings[7]
        , (ImageView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[12]);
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
