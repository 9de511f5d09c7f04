/*
 * Finds all fifteen podium views by id in one walk of the hierarchy and passes them to the
 * parent's fields. The layout binds no variables, so a rebind pass only clears the dirty state.
 * invalidateAll marks the binding dirty and schedules a pass, executeBindings clears the flag, and
 * hasPendingBindings reports it. Each id maps to a slot in the array the constructor reads.
 */
package leaderboard.binding;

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

public class ItemTop3LeaderboardBindingImpl extends ItemTop3LeaderboardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Numbers 1 to 15 run slot by slot. For example, R.id.secondNameTv maps to 9, so the view with
    // that id is stored at bindings[9] and becomes secondNameTv.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.firstContainer, 1);
    sViewsWithIds.put(R.id.firstImageIv, 2);
    sViewsWithIds.put(R.id.firstMarksTv, 3);
    sViewsWithIds.put(R.id.firstNameTv, 4);
    sViewsWithIds.put(R.id.firstRankTv, 5);
    sViewsWithIds.put(R.id.secondContainer, 6);
    sViewsWithIds.put(R.id.secondImageIv, 7);
    sViewsWithIds.put(R.id.secondMarksTv, 8);
    sViewsWithIds.put(R.id.secondNameTv, 9);
    sViewsWithIds.put(R.id.secondRankTv, 10);
    sViewsWithIds.put(R.id.thirdContainer, 11);
    sViewsWithIds.put(R.id.thirdImageIv, 12);
    sViewsWithIds.put(R.id.thirdMarksTv, 13);
    sViewsWithIds.put(R.id.thirdNameTv, 14);
    sViewsWithIds.put(R.id.thirdRankTv, 15);
  }

  /**
   * Starts as -1, which hasPendingBindings treats as pending. 1 after invalidateAll and 0 after a
   * pass.
   */
  private long mDirtyFlags = -1;

  public ItemTop3LeaderboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots: the fifteen mapped views at 1 to 15, plus slot 0, which is not read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ItemTop3LeaderboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in the layout. A FrameLayout expected at 1, 6 and 11
    // fails with a ClassCastException if those ids belong to another view type.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (FrameLayout) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (FrameLayout) bindings[11]
        , (ImageView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]);
    setRootTag(root);
    // Marks the binding dirty and schedules its first pass.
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
