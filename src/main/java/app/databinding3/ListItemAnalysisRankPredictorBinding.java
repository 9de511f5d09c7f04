/*
 * Binds a layout of 14 id-mapped views (a seek bar, a card, a TriangleView and several text views)
 * and passes them in slot order to MarkerSeekBarBinding's constructor. It has no variables or
 * observed fields, so its only state is the dirty bit that invalidateAll sets and executeBindings
 * clears.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.base.ui.customViews.TriangleView;
import com.google.android.material.card.MaterialCardView;

public class ListItemAnalysisRankPredictorBinding extends MarkerSeekBarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers follow the order of the parent constructor's view arguments; for example,
    // R.id.analysisRankMarksSeekBar is slot 4 and reaches the parent as the SeekBar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.markerTitle, 1);
    sViewsWithIds.put(R.id.markerValue, 2);
    sViewsWithIds.put(R.id.analysisRankMarksRankContainer, 3);
    sViewsWithIds.put(R.id.analysisRankMarksSeekBar, 4);
    sViewsWithIds.put(R.id.markerLabel, 5);
    sViewsWithIds.put(R.id.markerCard, 6);
    sViewsWithIds.put(R.id.markerIcon, 7);
    sViewsWithIds.put(R.id.markerNote, 8);
    sViewsWithIds.put(R.id.markerTriangle, 9);
    sViewsWithIds.put(R.id.markerHint, 10);
    sViewsWithIds.put(R.id.analysisRankMarksRank, 11);
    sViewsWithIds.put(R.id.analysisRankMarksStudentMarks, 12);
    sViewsWithIds.put(R.id.analysisRankMarksMaxMarks, 13);
    sViewsWithIds.put(R.id.tooltipText, 14);
  }

  private long mDirtyFlags = -1;

  public ListItemAnalysisRankPredictorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slots hold the root at slot 0 plus slots 1 through 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ListItemAnalysisRankPredictorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view class in the layout, or construction fails with
    // ClassCastException. Slots 11 to 14 use the fully qualified android.widget.TextView, which is
    // the same class as TextView in slots 1, 2, 5, 8 and 10.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[3]
        , (SeekBar) bindings[4]
        , (TextView) bindings[5]
        , (MaterialCardView) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (TriangleView) bindings[9]
        , (TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]);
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
    // No variables are declared, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is written to the mapped views; the pass only marks the binding clean.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
