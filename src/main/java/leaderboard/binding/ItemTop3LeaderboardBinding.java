/*
 * Gives typed access to the three podium slots of the item_top3_leaderboard layout. Each slot has
 * a FrameLayout container, an image, and marks, name and rank text views, for fifteen views in
 * all. The inflate overloads create the layout, with or without a parent, and bind wraps a view
 * already inflated from it. Each passes this layout's id to ViewDataBinding. The subclass finds
 * the views and hands them to the protected constructor, which sets every final field once.
 */
package leaderboard.binding;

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
import com.dornerio.tbapp.R;

public abstract class ItemTop3LeaderboardBinding extends ViewDataBinding {
  /**
   * Holds the first slot's views. Its image and text views follow as the next fields, and the
   * second and third slots repeat the same five-view pattern.
   */
  @NonNull
  public final FrameLayout firstContainer;

  @NonNull
  public final ImageView firstImageIv;

  @NonNull
  public final TextView firstMarksTv;

  @NonNull
  public final TextView firstNameTv;

  @NonNull
  public final TextView firstRankTv;

  @NonNull
  public final FrameLayout secondContainer;

  @NonNull
  public final ImageView secondImageIv;

  @NonNull
  public final TextView secondMarksTv;

  @NonNull
  public final TextView secondNameTv;

  @NonNull
  public final TextView secondRankTv;

  @NonNull
  public final FrameLayout thirdContainer;

  @NonNull
  public final ImageView thirdImageIv;

  @NonNull
  public final TextView thirdMarksTv;

  @NonNull
  public final TextView thirdNameTv;

  @NonNull
  public final TextView thirdRankTv;

  /**
   * Parameters come in slot order, first then second then third. Within a slot they come as
   * container, image, marks, name, rank. The subclass reads its bindings array in exactly this
   * order, so the two lists must stay aligned.
   */
  protected ItemTop3LeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout firstContainer, ImageView firstImageIv, TextView firstMarksTv, TextView firstNameTv, TextView firstRankTv, FrameLayout secondContainer, ImageView secondImageIv, TextView secondMarksTv, TextView secondNameTv, TextView secondRankTv, FrameLayout thirdContainer, ImageView thirdImageIv, TextView thirdMarksTv, TextView thirdNameTv, TextView thirdRankTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstContainer = firstContainer;
    this.firstImageIv = firstImageIv;
    this.firstMarksTv = firstMarksTv;
    this.firstNameTv = firstNameTv;
    this.firstRankTv = firstRankTv;
    this.secondContainer = secondContainer;
    this.secondImageIv = secondImageIv;
    this.secondMarksTv = secondMarksTv;
    this.secondNameTv = secondNameTv;
    this.secondRankTv = secondRankTv;
    this.thirdContainer = thirdContainer;
    this.thirdImageIv = thirdImageIv;
    this.thirdMarksTv = thirdMarksTv;
    this.thirdNameTv = thirdNameTv;
    this.thirdRankTv = thirdRankTv;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemTop3LeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The caller's component goes to inflateInternal in place of the default.
   */
  @NonNull
  @Deprecated
  public static ItemTop3LeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTop3LeaderboardBinding>inflateInternal(inflater, R.layout.item_top3_leaderboard, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no container layout parameters until it is added to
   * one.
   */
  @NonNull
  public static ItemTop3LeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTop3LeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTop3LeaderboardBinding>inflateInternal(inflater, R.layout.item_top3_leaderboard, null, false, component);
  }

  /**
   * Expects a view inflated from item_top3_leaderboard; the two-argument form casts its result to
   * this type.
   */
  public static ItemTop3LeaderboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTop3LeaderboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTop3LeaderboardBinding) bind(component, view, R.layout.item_top3_leaderboard);
  }
}
