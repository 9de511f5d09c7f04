/*
 * Gives typed access to the eighteen views of the toolbar_databinding layout: two MaterialButtons,
 * five ImageViews, five TextViews, a ProgressBar, a FrameLayout, an AppCompat Toolbar and three
 * plain Views. The constructor stores whatever a subclass passes in and does no lookup or checks
 * itself. The static inflate overloads inflate that layout through ViewDataBinding, and the bind
 * overloads attach to an existing view of it. The short forms fill in DataBindingUtil's default
 * component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ImageView calculatorIcon;

  @NonNull
  public final ImageView changeLangIcon;

  /**
   * The three action views are typed as plain View, so callers get only View methods unless they
   * cast.
   */
  @NonNull
  public final View leftActionView;

  @NonNull
  public final ImageView pauseIv;

  @NonNull
  public final ProgressBar progressPb;

  @NonNull
  public final View rightActionView;

  @NonNull
  public final View secondaryActionView;

  @NonNull
  public final MaterialButton submitQuizBtn;

  /**
   * Holds an AppCompat Toolbar nested in this layout, separate from the layout's root view, which
   * is reached through getRoot().
   */
  @NonNull
  public final Toolbar taqCountCvToolbar;

  @NonNull
  public final TextView taqCountTvToolbar;

  @NonNull
  public final TextView testNameTv;

  @NonNull
  public final FrameLayout timerLayout;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final android.widget.ImageView infoIv;

  @NonNull
  public final android.widget.ImageView sideNavigationIv;

  /**
   * Parameters run in the same order as the fields, with infoIv and sideNavigationIv last. A
   * subclass must keep that order, since views of the same type put in the wrong place still
   * compile.
   */
  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton backButton, ImageView calculatorIcon, ImageView changeLangIcon, View leftActionView, ImageView pauseIv, ProgressBar progressPb, View rightActionView, View secondaryActionView, MaterialButton submitQuizBtn, Toolbar taqCountCvToolbar, TextView taqCountTvToolbar, TextView testNameTv, FrameLayout timerLayout, TextView timerTv, TextView titleView, TextView toolbarTitle, android.widget.ImageView infoIv, android.widget.ImageView sideNavigationIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.calculatorIcon = calculatorIcon;
    this.changeLangIcon = changeLangIcon;
    this.leftActionView = leftActionView;
    this.pauseIv = pauseIv;
    this.progressPb = progressPb;
    this.rightActionView = rightActionView;
    this.secondaryActionView = secondaryActionView;
    this.submitQuizBtn = submitQuizBtn;
    this.taqCountCvToolbar = taqCountCvToolbar;
    this.taqCountTvToolbar = taqCountTvToolbar;
    this.testNameTv = testNameTv;
    this.timerLayout = timerLayout;
    this.timerTv = timerTv;
    this.titleView = titleView;
    this.toolbarTitle = toolbarTitle;
    this.infoIv = infoIv;
    this.sideNavigationIv = sideNavigationIv;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar_databinding, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar_databinding, null, false, component);
  }

  public static ToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolbarBinding) bind(component, view, R.layout.toolbar_databinding);
  }
}
