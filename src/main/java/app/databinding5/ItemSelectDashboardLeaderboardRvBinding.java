/*
 * Binds the leaderboard list layout to thirteen public view fields, among them two RecyclerViews,
 * two ShimmerFrameLayouts, a TabLayout and a FrameLayout. Each field is assigned once from the
 * slot array that mapBindings fills using the id table. The class extends ViewDataBinding directly
 * and holds its own fields. Instances come from the static inflate methods, which inflate
 * R.layout.item_select_dashboard_leaderboard_rv, or from bind, which attaches to an already
 * inflated view. The layout declares no variables, so executeBindings only clears mDirtyFlags.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

public class ItemSelectDashboardLeaderboardRvBinding extends ViewDataBinding {
  /**
   * Final fields are assigned exactly once, in the private constructor, each from the slot that
   * sViewsWithIds gives its id.
   */
  @NonNull
  public final TextView allTimeLeaderboardLoadMore;

  @NonNull
  public final RecyclerView allTimeLeaderboardRv;

  @NonNull
  public final ShimmerFrameLayout allTimeShimmerContainer;

  @NonNull
  public final TextView aspirantsTv;

  @NonNull
  public final ImageView exploreLeaderboardIv;

  @NonNull
  public final TextView exploreLeaderboardTv;

  @NonNull
  public final TextView lastSevenDaysLeaderboardLoadMore;

  @NonNull
  public final RecyclerView lastSevenDaysLeaderboardRv;

  @NonNull
  public final ShimmerFrameLayout lastSevenDaysShimmerContainer;

  @NonNull
  public final FrameLayout lastSevenDaysTabContainer;

  @NonNull
  public final TabLayout leaderboardTabLayout;

  @NonNull
  public final ImageView testScoreInfoIv;

  @NonNull
  public final View testScoreTooltip;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots are numbered in id order here; for example R.id.allTimeLeaderboardRv maps to slot 2
    // and is read back as bindings[2] into a RecyclerView. Adding a view means adding an entry, a
    // field and a cast, and raising the count of 14.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.allTimeLeaderboardLoadMore, 1);
    sViewsWithIds.put(R.id.allTimeLeaderboardRv, 2);
    sViewsWithIds.put(R.id.allTimeShimmerContainer, 3);
    sViewsWithIds.put(R.id.aspirantsTv, 4);
    sViewsWithIds.put(R.id.exploreLeaderboardIv, 5);
    sViewsWithIds.put(R.id.exploreLeaderboardTv, 6);
    sViewsWithIds.put(R.id.lastSevenDaysLeaderboardLoadMore, 7);
    sViewsWithIds.put(R.id.lastSevenDaysLeaderboardRv, 8);
    sViewsWithIds.put(R.id.lastSevenDaysShimmerContainer, 9);
    sViewsWithIds.put(R.id.lastSevenDaysTabContainer, 10);
    sViewsWithIds.put(R.id.leaderboardTabLayout, 11);
    sViewsWithIds.put(R.id.testScoreInfoIv, 12);
    sViewsWithIds.put(R.id.testScoreTooltip, 13);
  }

  private long mDirtyFlags = -1;

  public ItemSelectDashboardLeaderboardRvBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots hold slot 0 plus the thirteen ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ItemSelectDashboardLeaderboardRvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast must match the view type in the layout; a mismatch throws ClassCastException here,
    // during construction.
    this.allTimeLeaderboardLoadMore = (TextView) bindings[1];
    this.allTimeLeaderboardRv = (RecyclerView) bindings[2];
    this.allTimeShimmerContainer = (ShimmerFrameLayout) bindings[3];
    this.aspirantsTv = (TextView) bindings[4];
    this.exploreLeaderboardIv = (ImageView) bindings[5];
    this.exploreLeaderboardTv = (TextView) bindings[6];
    this.lastSevenDaysLeaderboardLoadMore = (TextView) bindings[7];
    this.lastSevenDaysLeaderboardRv = (RecyclerView) bindings[8];
    this.lastSevenDaysShimmerContainer = (ShimmerFrameLayout) bindings[9];
    this.lastSevenDaysTabContainer = (FrameLayout) bindings[10];
    this.leaderboardTabLayout = (TabLayout) bindings[11];
    this.testScoreInfoIv = (ImageView) bindings[12];
    this.testScoreTooltip = (View) bindings[13];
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

  @NonNull
  public static ItemSelectDashboardLeaderboardRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSelectDashboardLeaderboardRvBinding>inflateInternal(inflater, R.layout.item_select_dashboard_leaderboard_rv, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectDashboardLeaderboardRvBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemSelectDashboardLeaderboardRvBinding>inflateInternal(inflater, R.layout.item_select_dashboard_leaderboard_rv, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the binding for an already inflated view of this layout using the default
   * DataBindingComponent, then narrows the general result with a cast.
   */
  public static ItemSelectDashboardLeaderboardRvBinding bind(@NonNull View view) {
    return (ItemSelectDashboardLeaderboardRvBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_select_dashboard_leaderboard_rv);
  }
}
