/*
 * Gives typed, final references to thirteen views of the fragment_class_rank layout, plus the
 * static factories that inflate that layout or attach to an existing view of it. Every factory
 * ends in a ViewDataBinding call keyed by R.layout.fragment_class_rank. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The view fields are set once, in
 * the protected constructor, which a concrete subclass calls after it has located the views.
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

public abstract class FragmentClassRankBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final ImageView ivRanker;

  @NonNull
  public final FrameLayout myRankLayout;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final FrameLayout noDataLayout;

  @NonNull
  public final View noDataView;

  @NonNull
  public final FrameLayout rankersContainer;

  @NonNull
  public final RecyclerView rvClassTopRankers;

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

  /**
   * Each view is stored exactly as passed, so a null or wrongly typed view from the subclass would
   * end up in a field marked non-null; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentClassRankBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout footerLayout, ImageView ivRanker, FrameLayout myRankLayout, ImageView noDataImage, FrameLayout noDataLayout, View noDataView, FrameLayout rankersContainer, RecyclerView rvClassTopRankers, RecyclerView rvTopThreeRankers, TextView tvCorrectCount, TextView tvName, TextView tvRank, TextView tvTimePerQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerLayout = footerLayout;
    this.ivRanker = ivRanker;
    this.myRankLayout = myRankLayout;
    this.noDataImage = noDataImage;
    this.noDataLayout = noDataLayout;
    this.noDataView = noDataView;
    this.rankersContainer = rankersContainer;
    this.rvClassTopRankers = rvClassTopRankers;
    this.rvTopThreeRankers = rvTopThreeRankers;
    this.tvCorrectCount = tvCorrectCount;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvTimePerQuestion = tvTimePerQuestion;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static FragmentClassRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation as the overload above, but with an explicit binding component that may be null;
   * this overload is marked deprecated.
   */
  @NonNull
  @Deprecated
  public static FragmentClassRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClassRankBinding>inflateInternal(inflater, R.layout.fragment_class_rank, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters from
   * a parent; it delegates to the two-argument overload below.
   */
  @NonNull
  public static FragmentClassRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The fixed null parent and false attach flag are what make the one-argument inflate
    // parentless.
    return ViewDataBinding.<FragmentClassRankBinding>inflateInternal(inflater, R.layout.fragment_class_rank, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; unlike the inflate
   * overloads, the result is not annotated non-null.
   */
  public static FragmentClassRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClassRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a plain ViewDataBinding for this layout id, and the cast narrows
    // it to this type.
    return (FragmentClassRankBinding) bind(component, view, R.layout.fragment_class_rank);
  }
}
