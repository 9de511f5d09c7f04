package app.databinding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for an items list. It has tabs, a recycler view, a shimmer placeholder, a bottom
 * Compose view and two included empty-state layouts.
 */
public abstract class ItemsBinding extends ViewDataBinding {
  public final View shimmerView;

  public final ComposeView bottomComposeView;

  /**
   * Included layouts are exposed as their own bindings rather than as views. Their state is driven
   * through the parent.
   */
  public final EmptyStateErrorBinding emptyStateError;

  public final EmptyStateNoNetworkBinding emptyStateNoNetwork;

  public final RecyclerView itemsRv;

  public final ShimmerFrameLayout shimmerFrame;

  public final TabLayout tabLayout;

  /**
   * Constructor for ItemsBinding.
   * @param bindingComponent - the binding component attached to this binding
   * @param root - the root view
   * @param localFieldId - passed on to the base binding
   * @param bottomComposeView - Bound view
   * @param emptyStateError - Included binding
   * @param includeShimmer - Bound view
   * @param itemsRv - Bound view
   * @param emptyStateNoNetwork - Included binding
   * @param shimmerFrame - Bound view
   * @param tabLayout - Bound view
   */
  protected ItemsBinding(Object bindingComponent, View root, int localFieldId,
      ComposeView bottomComposeView, EmptyStateErrorBinding emptyStateError,
      View includeShimmer, RecyclerView itemsRv, EmptyStateNoNetworkBinding emptyStateNoNetwork,
      ShimmerFrameLayout shimmerFrame, TabLayout tabLayout) {
    // shimmerView is set from the includeShimmer parameter. The empty-state arguments are child
    // bindings, not views.
    super(bindingComponent, root, localFieldId);
    this.bottomComposeView = bottomComposeView;
    this.emptyStateError = emptyStateError;
    // The parameter includeShimmer is stored under the field name shimmerView.
    this.shimmerView = includeShimmer;
    this.itemsRv = itemsRv;
    this.emptyStateNoNetwork = emptyStateNoNetwork;
    this.shimmerFrame = shimmerFrame;
    this.tabLayout = tabLayout;
  }
}
