package app.databinding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for the main content screen. It holds the app bar, the carousel and Compose areas,
 * the tabs and pager, the shimmer placeholder and a floating action button.
 */
public abstract class MainContentBinding extends ViewDataBinding {
  public final View dividerView;

  public final ComposeView carouselComposeView;

  public final ComposeView composeView;

  public final ConstraintLayout carouselBannerCl;

  public final ComposeView symeToEntryPoint;

  public final AppBarLayout appbar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ViewPager2 viewPager;

  public final CoordinatorLayout mainContent;

  public final ShimmerFrameLayout shimmerFrame;

  public final View shimmerView;

  public final View loadingStateView;

  public final ComposeView lockedForEmiComposeView;

  public final TabLayout tabLayout;

  public final ExtendedFloatingActionButton talkToExpertFab;

  /**
   * Constructor for MainContentBinding.
   * @param bindingComponent - the binding component attached to this binding
   * @param root - the root view
   * @param localFieldId - passed on to the base binding
   * @param appbar - Bound view
   * @param carouselBannerCl - Bound view
   * @param carouselComposeView - Bound view
   * @param collapsingToolbar - Bound view
   * @param composeView - Bound view
   * @param symeToEntryPoint - Bound view
   * @param dividerView - Bound view
   * @param includeShimmer - Bound view
   * @param loadingState - Bound view
   * @param lockedForEmiComposeView - Bound view
   * @param mainContent - Bound view
   * @param shimmerFrame - Bound view
   * @param tabLayout - Bound view
   * @param talkToExpertFab - Bound view
   * @param viewPager - Bound view
   */
  protected MainContentBinding(Object bindingComponent, View root, int localFieldId,
      AppBarLayout appbar, ConstraintLayout carouselBannerCl, ComposeView carouselComposeView,
      CollapsingToolbarLayout collapsingToolbar, ComposeView composeView,
      ComposeView symeToEntryPoint, View dividerView, View includeShimmer, View loadingState,
      ComposeView lockedForEmiComposeView, CoordinatorLayout mainContent,
      ShimmerFrameLayout shimmerFrame, TabLayout tabLayout,
      ExtendedFloatingActionButton talkToExpertFab, ViewPager2 viewPager) {
    // Two fields take differently named parameters: shimmerView is set from includeShimmer, and
    // loadingStateView from loadingState. The parameters come in alphabetical order, not in field
    // order. Callers must match the parameter list, not the field list.
    super(bindingComponent, root, localFieldId);
    this.appbar = appbar;
    this.carouselBannerCl = carouselBannerCl;
    this.carouselComposeView = carouselComposeView;
    this.collapsingToolbar = collapsingToolbar;
    this.composeView = composeView;
    this.symeToEntryPoint = symeToEntryPoint;
    this.dividerView = dividerView;
    // The parameter is named includeShimmer, but it is stored under the field name shimmerView.
    this.shimmerView = includeShimmer;
    // The parameter loadingState is stored as loadingStateView.
    this.loadingStateView = loadingState;
    this.lockedForEmiComposeView = lockedForEmiComposeView;
    this.mainContent = mainContent;
    this.shimmerFrame = shimmerFrame;
    this.tabLayout = tabLayout;
    this.talkToExpertFab = talkToExpertFab;
    this.viewPager = viewPager;
  }
}
