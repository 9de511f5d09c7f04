/*
 * Gives typed, non-null access to four views of the item_rank_class_top_leaderboard layout: rank
 * text, ranker image, name text and correct-count text, with no time view. A leaderboard row can
 * then be filled without looking views up by id. An instance comes from the static inflate
 * methods, which build the layout and its binding through ViewDataBinding.inflateInternal, or from
 * bind, which wraps a view already inflated from that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones taking it.
 */
package com.jaltetia.liveclasspolling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemRankClassTopLeaderboardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView rankerRankTv;

  @NonNull
  public final android.widget.ImageView rankerIv;

  @NonNull
  public final android.widget.TextView rankerNameTv;

  @NonNull
  public final android.widget.TextView rankerCorrectTv;

  /**
   * The views arrive in the order rank, image, name, correct, and are stored once in final fields.
   */
  protected ItemRankClassTopLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView rankerRankTv, android.widget.ImageView rankerIv, android.widget.TextView rankerNameTv, android.widget.TextView rankerCorrectTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankerRankTv = rankerRankTv;
    this.rankerIv = rankerIv;
    this.rankerNameTv = rankerNameTv;
    this.rankerCorrectTv = rankerCorrectTv;
  }

  @NonNull
  public static ItemRankClassTopLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRankClassTopLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the row to root; false only takes root's layout parameters, as
    // RecyclerView items need.
    return ViewDataBinding.<ItemRankClassTopLeaderboardBinding>inflateInternal(inflater, R.layout.item_rank_class_top_leaderboard, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRankClassTopLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRankClassTopLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRankClassTopLeaderboardBinding>inflateInternal(inflater, R.layout.item_rank_class_top_leaderboard, null, false, component);
  }

  public static ItemRankClassTopLeaderboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRankClassTopLeaderboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_rank_class_top_leaderboard.
    return (ItemRankClassTopLeaderboardBinding) bind(component, view, R.layout.item_rank_class_top_leaderboard);
  }
}
