/*
 * Binding for the item_class_top_leaderboard layout: rank, name and correct TextViews and a
 * picture ImageView. Compared with the level leaderboard row, there is no time view. Inflate
 * overloads create a row, detached or with an optional parent. Bind overloads wrap a view that is
 * already inflated. All of them ask ViewDataBinding for the subclass tied to
 * R.layout.item_class_top_leaderboard, and the non-deprecated ones supply DataBindingUtil's
 * default component.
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

public abstract class ItemClassTopLeaderboardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView rankerRankTv;

  @NonNull
  public final android.widget.ImageView rankerIv;

  @NonNull
  public final android.widget.TextView rankerNameTv;

  @NonNull
  public final android.widget.TextView rankerCorrectTv;

  /**
   * ItemClassTopLeaderboardBindingImpl supplies the four views and 0 for _localFieldCount.
   */
  protected ItemClassTopLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView rankerRankTv, android.widget.ImageView rankerIv, android.widget.TextView rankerNameTv, android.widget.TextView rankerCorrectTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankerRankTv = rankerRankTv;
    this.rankerIv = rankerIv;
    this.rankerNameTv = rankerNameTv;
    this.rankerCorrectTv = rankerCorrectTv;
  }

  @NonNull
  public static ItemClassTopLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassTopLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component is forwarded untyped to the framework.
    return ViewDataBinding.<ItemClassTopLeaderboardBinding>inflateInternal(inflater, R.layout.item_class_top_leaderboard, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClassTopLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassTopLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The detached form: null root and no attaching.
    return ViewDataBinding.<ItemClassTopLeaderboardBinding>inflateInternal(inflater, R.layout.item_class_top_leaderboard, null, false, component);
  }

  /**
   * view should be the root of an inflated item_class_top_leaderboard layout.
   */
  public static ItemClassTopLeaderboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassTopLeaderboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the framework returning this binding type.
    return (ItemClassTopLeaderboardBinding) bind(component, view, R.layout.item_class_top_leaderboard);
  }
}
