/*
 * Keeps typed references to the views of one inflated item layout and runs a binding cycle that
 * changes no view. The static table gives nineteen view IDs their array slots. mapBindings fills a
 * twenty-slot array from the view tree, and the private constructor passes slots 1 to 19 to the
 * superclass in that order. Nothing is bound from data, so construction only sets one dirty bit
 * and schedules a rebind. executeBindings then clears that bit.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ItemAnalysis2RatingItemBinding extends ItemTestSummaryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is the slot where the matching view lands. For example, the view with
    // R.id.valueText goes to slot 19 and becomes the last superclass argument, so changing a slot
    // here needs the same change in the constructor's argument list.
    sViewsWithIds.put(R.id.clContainer, 1);
    sViewsWithIds.put(R.id.clCorrect, 2);
    sViewsWithIds.put(R.id.clMediumText1, 3);
    sViewsWithIds.put(R.id.clMediumText2, 4);
    sViewsWithIds.put(R.id.iconFour, 5);
    sViewsWithIds.put(R.id.iconThree, 6);
    sViewsWithIds.put(R.id.clQuestionNumberText, 7);
    sViewsWithIds.put(R.id.clQuestionNumberTextInfo, 8);
    sViewsWithIds.put(R.id.clQuestionStatusText, 9);
    sViewsWithIds.put(R.id.clQuestionText, 10);
    sViewsWithIds.put(R.id.clQuestions, 11);
    sViewsWithIds.put(R.id.iconOne, 12);
    sViewsWithIds.put(R.id.iconFive, 13);
    sViewsWithIds.put(R.id.clQuestionsText, 14);
    sViewsWithIds.put(R.id.clWrong, 15);
    sViewsWithIds.put(R.id.labelText, 16);
    sViewsWithIds.put(R.id.contentLayout, 17);
    sViewsWithIds.put(R.id.timeText, 18);
    sViewsWithIds.put(R.id.valueText, 19);
  }

  /**
   * Starts at -1, with every bit set, so pending bindings are reported even before invalidateAll
   * narrows the value to 0x1.
   */
  private long mDirtyFlags = -1;

  public ItemAnalysis2RatingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ItemAnalysis2RatingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observable local fields, which is why onFieldChange never has
    // anything to react to. Slot 0 of the array is never read here.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (ConstraintLayout) bindings[11]
        , (ImageView) bindings[12]
        , (ImageView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]);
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
