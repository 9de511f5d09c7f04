/*
 * Gives typed, non-null access to the ranker image, name text and time text of the
 * item_question_leaderboard layout, so a list row can be filled without looking views up by id.
 * Callers get an instance from the static inflate methods, which build the layout and its binding
 * through ViewDataBinding.inflateInternal, or from bind, which wraps a view already inflated from
 * that layout. Overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated ones that take it. A subclass hands the found views to the protected constructor,
 * which stores them in final fields.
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

public abstract class ItemQuestionLeaderboardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView rankerIv;

  @NonNull
  public final android.widget.TextView rankerNameTv;

  @NonNull
  public final android.widget.TextView rankerTimeTv;

  protected ItemQuestionLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView rankerIv, android.widget.TextView rankerNameTv, android.widget.TextView rankerTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankerIv = rankerIv;
    this.rankerNameTv = rankerNameTv;
    this.rankerTimeTv = rankerTimeTv;
  }

  @NonNull
  public static ItemQuestionLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestionLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters, as RecyclerView items need.
    return ViewDataBinding.<ItemQuestionLeaderboardBinding>inflateInternal(inflater, R.layout.item_question_leaderboard, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestionLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestionLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so layout attributes on the layout's root element have no parent to
    // apply to until the view is added somewhere.
    return ViewDataBinding.<ItemQuestionLeaderboardBinding>inflateInternal(inflater, R.layout.item_question_leaderboard, null, false, component);
  }

  public static ItemQuestionLeaderboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestionLeaderboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemQuestionLeaderboardBinding) bind(component, view, R.layout.item_question_leaderboard);
  }
}
