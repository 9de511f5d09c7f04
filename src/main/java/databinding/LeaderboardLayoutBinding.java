/*
 * Abstract data-binding type for leaderboard_layout that exposes its nine views as public final
 * fields: two ImageViews, two RecyclerViews, four TextViews and a FrameLayout. Creation goes
 * through the static inflate and bind overloads, which route to inflateInternal or
 * ViewDataBinding.bind with the layout ID. Unless a component is passed, they use
 * DataBindingUtil.getDefaultComponent(). A generated subclass resolves the views and supplies them
 * to the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class LeaderboardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRanker;

  @NonNull
  public final RecyclerView rvTopRankers;

  @NonNull
  public final RecyclerView rvTopThreeRankers;

  @NonNull
  public final TextView tvCorrectCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTimePerQuestion;

  @NonNull
  public final FrameLayout userRankLayout;

  /**
   * Views are stored exactly as given. The subclass must pass them in this parameter order, which
   * the compiler cannot check for the four TextViews.
   */
  protected LeaderboardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, ImageView ivRanker, RecyclerView rvTopRankers, RecyclerView rvTopThreeRankers, TextView tvCorrectCount, TextView tvName, TextView tvRank, TextView tvTimePerQuestion, FrameLayout userRankLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivRanker = ivRanker;
    this.rvTopRankers = rvTopRankers;
    this.rvTopThreeRankers = rvTopThreeRankers;
    this.tvCorrectCount = tvCorrectCount;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvTimePerQuestion = tvTimePerQuestion;
    this.userRankLayout = userRankLayout;
  }

  @NonNull
  public static LeaderboardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; the deprecated overload below does the actual work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeaderboardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LeaderboardLayoutBinding>inflateInternal(inflater, R.layout.leaderboard_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LeaderboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeaderboardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the root comes back detached and without parent-derived layout
    // params.
    return ViewDataBinding.<LeaderboardLayoutBinding>inflateInternal(inflater, R.layout.leaderboard_layout, null, false, component);
  }

  public static LeaderboardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeaderboardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for the leaderboard_layout ID is of this type.
    return (LeaderboardLayoutBinding) bind(component, view, R.layout.leaderboard_layout);
  }
}
