/*
 * Concrete binding for leaderboard_layout. The static table assigns each of the nine view IDs a
 * slot from 1 to 9, and mapBindings fills a 10-slot array from the inflated tree. The private
 * constructor casts those slots to the parent's view types. With no variables or observables, a
 * rebind started by invalidateAll only clears the dirty flag in executeBindings.
 */
package databinding;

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

public class LeaderboardLayoutBindingImpl extends LeaderboardLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must equal the bindings indices read in the private constructor; for example,
    // rvTopRankers is slot 3 and is read as bindings[3].
    sViewsWithIds.put(R.id.ivClose, 1);
    sViewsWithIds.put(R.id.ivRanker, 2);
    sViewsWithIds.put(R.id.rvTopRankers, 3);
    sViewsWithIds.put(R.id.rvTopThreeRankers, 4);
    sViewsWithIds.put(R.id.tvCorrectCount, 5);
    sViewsWithIds.put(R.id.tvName, 6);
    sViewsWithIds.put(R.id.tvRank, 7);
    sViewsWithIds.put(R.id.tvTimePerQuestion, 8);
    sViewsWithIds.put(R.id.userRankLayout, 9);
  }

  private long mDirtyFlags = -1;

  public LeaderboardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is one more than the highest slot, 9, so every index read below is in range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private LeaderboardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (RecyclerView) bindings[3]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (FrameLayout) bindings[9]);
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
    // Every variable ID is refused, as the layout declares none.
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
