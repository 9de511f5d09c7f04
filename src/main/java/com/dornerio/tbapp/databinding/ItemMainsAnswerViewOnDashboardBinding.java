/*
 * Holds typed references to the six views of the item_mains_answer_view_on_dashboard layout, for a
 * row that has a clickable area, a free tag, an icon, a title, a subtitle and a Compose host. Each
 * static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overload that takes one. The class is abstract, so data binding builds the concrete
 * subclass, and the constructor only stores the views it is handed.
 */
package com.dornerio.tbapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemMainsAnswerViewOnDashboardBinding extends ViewDataBinding {
  @NonNull
  public final View clickableView;

  @NonNull
  public final TextView freeTag;

  @NonNull
  public final ComposeView groupsComposeView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Called by the concrete subclass; _localFieldCount is the number of observable fields the
   * superclass tracks for this layout.
   */
  protected ItemMainsAnswerViewOnDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, View clickableView, TextView freeTag, ComposeView groupsComposeView, ImageView icon, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickableView = clickableView;
    this.freeTag = freeTag;
    this.groupsComposeView = groupsComposeView;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * attachToRoot behaves as in LayoutInflater: when true the row is added to root, when false root
   * only supplies layout params.
   */
  @NonNull
  public static ItemMainsAnswerViewOnDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component overloads are deprecated; the overloads without one pass the default component
   * here.
   */
  @NonNull
  @Deprecated
  public static ItemMainsAnswerViewOnDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMainsAnswerViewOnDashboardBinding>inflateInternal(inflater, R.layout.item_mains_answer_view_on_dashboard, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row gets no parent layout params until it is added to one.
   */
  @NonNull
  public static ItemMainsAnswerViewOnDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainsAnswerViewOnDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMainsAnswerViewOnDashboardBinding>inflateInternal(inflater, R.layout.item_mains_answer_view_on_dashboard, null, false, component);
  }

  /**
   * The view must be the root of a view inflated from item_mains_answer_view_on_dashboard, since
   * the binding is looked up by that layout id.
   */
  public static ItemMainsAnswerViewOnDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainsAnswerViewOnDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMainsAnswerViewOnDashboardBinding) bind(component, view, R.layout.item_mains_answer_view_on_dashboard);
  }
}
