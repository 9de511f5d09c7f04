/*
 * Looks up twenty views in the inflated layout by id and passes them in slot order to the
 * TestAnalysisGraphParentBinding constructor: five axis labels, two RecyclerViews, a section
 * FrameLayout, eight comparison TextViews, a tooltip FrameLayout with its text, and two plain
 * Views. After tagging the root it invalidates once. There are no variables or observed fields, so
 * executeBindings only clears the dirty flag and this class writes nothing to the views.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class ItemTestAnalysisGraphParentBinding extends TestAnalysisGraphParentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is the view's slot in the bindings array and fixes its argument position; for
    // example, graphList at 6 is the sixth view passed and is cast to RecyclerView.
    sViewsWithIds.put(R.id.axisLabel1, 1);
    sViewsWithIds.put(R.id.axisLabel2, 2);
    sViewsWithIds.put(R.id.axisLabel3, 3);
    sViewsWithIds.put(R.id.axisLabel4, 4);
    sViewsWithIds.put(R.id.axisLabel5, 5);
    sViewsWithIds.put(R.id.graphList, 6);
    sViewsWithIds.put(R.id.sectionContainer, 7);
    sViewsWithIds.put(R.id.sectionList, 8);
    sViewsWithIds.put(R.id.testAnalysisCompareAccuracy, 9);
    sViewsWithIds.put(R.id.testAnalysisCompareAttempt, 10);
    sViewsWithIds.put(R.id.testAnalysisCompareCorrect, 11);
    sViewsWithIds.put(R.id.testAnalysisCompareIncorrect, 12);
    sViewsWithIds.put(R.id.testAnalysisComparePartial, 13);
    sViewsWithIds.put(R.id.testAnalysisCompareScore, 14);
    sViewsWithIds.put(R.id.testAnalysisCompareTScore, 15);
    sViewsWithIds.put(R.id.testAnalysisCompareTime, 16);
    sViewsWithIds.put(R.id.tooltipLayout, 17);
    sViewsWithIds.put(R.id.tooltipText, 18);
    // The two tooltip views at 19 and 20 are cast only to View, so any widget class is accepted
    // there.
    sViewsWithIds.put(R.id.tscoreInfoTooltip, 19);
    sViewsWithIds.put(R.id.tscoreTooltip, 20);
  }

  private long mDirtyFlags = -1;

  public ItemTestAnalysisGraphParentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots: the root at 0 and ids 1 to 20, so adding an id means raising this count and
    // extending the constructor call.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private ItemTestAnalysisGraphParentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments must keep the slot order above; swapping two TextView slots still compiles and
    // runs but hands the superclass the wrong views.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (RecyclerView) bindings[6]
        , (FrameLayout) bindings[7]
        , (RecyclerView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (FrameLayout) bindings[17]
        , (TextView) bindings[18]
        , (View) bindings[19]
        , (View) bindings[20]);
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
