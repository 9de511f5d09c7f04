/*
 * Gives typed access to the selvo_lia_dashboard layout, which holds twelve parts. Seven are plain
 * views: five FrameLayouts, a loading View and a RecyclerView. The other five are child bindings
 * for included layouts, three of them from the databinding6 package. The child bindings are
 * objects of their own, so callers reach their views through them rather than through this class.
 * The inflate overloads create the tree and binding together, and the bind overloads wrap an
 * existing tree. Overloads without a component fetch DataBindingUtil's default and delegate to the
 * deprecated variants, which call inflateInternal or the inherited bind with
 * R.layout.selvo_lia_dashboard.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.ProgressBarBinding;
import com.dornerio.tbapp.R;

public abstract class SelvoLiaDashboardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout dashboardContentLayout;

  /**
   * Binding of the included next_activity_container layout.
   */
  @NonNull
  public final NextActivityContainerBinding dashboardContinueWhereYouLeftModule;

  @NonNull
  public final EmptyStateErrorBinding emptyStateErrorContainer;

  @NonNull
  public final EmptyStateNoNetworkBinding emptyStateNoNetworkContainer;

  @NonNull
  public final FrameLayout learningPassLayout;

  /**
   * Typed only as View, so it offers no widget-specific methods.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final NoDataBinding noData;

  @NonNull
  public final FrameLayout priceLayout;

  @NonNull
  public final ProgressBarBinding progressBarContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A plain FrameLayout here, unlike the child binding of the same name in
   * SelvoLiaAnnouncementBinding.
   */
  @NonNull
  public final FrameLayout stateContainer;

  /**
   * Every field is final and set only in this constructor, and the argument order must match the
   * slot casts that the concrete subclass passes.
   */
  protected SelvoLiaDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentContainer, FrameLayout dashboardContentLayout, NextActivityContainerBinding dashboardContinueWhereYouLeftModule, EmptyStateErrorBinding emptyStateErrorContainer, EmptyStateNoNetworkBinding emptyStateNoNetworkContainer, FrameLayout learningPassLayout, View loadingView, NoDataBinding noData, FrameLayout priceLayout, ProgressBarBinding progressBarContainer, RecyclerView recyclerView, FrameLayout stateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.dashboardContentLayout = dashboardContentLayout;
    this.dashboardContinueWhereYouLeftModule = dashboardContinueWhereYouLeftModule;
    this.emptyStateErrorContainer = emptyStateErrorContainer;
    this.emptyStateNoNetworkContainer = emptyStateNoNetworkContainer;
    this.learningPassLayout = learningPassLayout;
    this.loadingView = loadingView;
    this.noData = noData;
    this.priceLayout = priceLayout;
    this.progressBarContainer = progressBarContainer;
    this.recyclerView = recyclerView;
    this.stateContainer = stateContainer;
  }

  @NonNull
  public static SelvoLiaDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelvoLiaDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<SelvoLiaDashboardBinding>inflateInternal(inflater, R.layout.selvo_lia_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static SelvoLiaDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelvoLiaDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Gives a detached result, so the caller attaches getRoot() itself.
    return ViewDataBinding.<SelvoLiaDashboardBinding>inflateInternal(inflater, R.layout.selvo_lia_dashboard, null, false, component);
  }

  public static SelvoLiaDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelvoLiaDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes a view inflated from selvo_lia_dashboard.
    return (SelvoLiaDashboardBinding) bind(component, view, R.layout.selvo_lia_dashboard);
  }
}
