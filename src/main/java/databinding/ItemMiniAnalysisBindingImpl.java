/*
 * Concrete binding for item_mini_analysis. A static table gives each of the 23 view ids a slot
 * from 1 to 23. The constructor has mapBindings walk the inflated tree into a 24-slot array, then
 * casts each slot to the type the parent constructor expects. The layout has no variables or
 * observables. So the dirty flag, set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, only drives the library's rebind scheduling.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class ItemMiniAnalysisBindingImpl extends ItemMiniAnalysisBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots run contiguously from 1 to 23 in the same order as the parent's constructor
    // parameters. A new id needs the next slot, a larger array size below and a matching cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.accuracy_tv, 1);
    sViewsWithIds.put(R.id.attemptsTv, 2);
    sViewsWithIds.put(R.id.correctCountTv, 3);
    sViewsWithIds.put(R.id.headerLayout, 4);
    sViewsWithIds.put(R.id.marksTv, 5);
    sViewsWithIds.put(R.id.partialCountTv, 6);
    sViewsWithIds.put(R.id.partialLayout, 7);
    sViewsWithIds.put(R.id.participantsTv, 8);
    sViewsWithIds.put(R.id.rankIv, 9);
    sViewsWithIds.put(R.id.rankOutTv, 10);
    sViewsWithIds.put(R.id.rankTv, 11);
    sViewsWithIds.put(R.id.reattemptBtn, 12);
    sViewsWithIds.put(R.id.remark_tv, 13);
    sViewsWithIds.put(R.id.resultTimeLabel, 14);
    sViewsWithIds.put(R.id.resultTimeTv, 15);
    sViewsWithIds.put(R.id.shareBtn, 16);
    sViewsWithIds.put(R.id.speed_tv, 17);
    sViewsWithIds.put(R.id.thankYouTv, 18);
    sViewsWithIds.put(R.id.totalParticipantsTv, 19);
    sViewsWithIds.put(R.id.unattemptedCountTv, 20);
    sViewsWithIds.put(R.id.viewAnalysisBtn, 21);
    sViewsWithIds.put(R.id.waReportCardView, 22);
    sViewsWithIds.put(R.id.wrongCountTv, 23);
  }

  private long mDirtyFlags = -1;

  public ItemMiniAnalysisBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 is the 23 mapped slots plus slot 0, which is not passed to the parent.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private ItemMiniAnalysisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view class the layout declares for that id, or building the binding
    // throws ClassCastException. If an id is not found in the tree, its slot stays null and so
    // does the field.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (FrameLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (FrameLayout) bindings[7]
        , (TextView) bindings[8]
        , (ImageView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (MaterialButton) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (MaterialButton) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (MaterialButton) bindings[21]
        , (ComposeView) bindings[22]
        , (TextView) bindings[23]);
    setRootTag(root);
    // Called last so all fields are assigned before the first rebind is scheduled.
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
      // Any set bit counts as pending; only executeBindings brings it back to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so any id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields (the local field count is 0), so there is never a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound by expression, so the rebind just clears the pending state under the
      // lock.
      mDirtyFlags = 0;
    }
  }
}
