/*
 * Declares the views of a purchase screen that mixes Compose and classic views. It holds two
 * ComposeViews, a shimmer placeholder, a RecyclerView, and included error and no-network bindings,
 * all inside a ConstraintLayout. The constructor stores each argument once in a final field after
 * ViewDataBinding is initialised. Rebinding the two included bindings is left to the
 * implementation.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class SuperBuyBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView symeToComposeView;

  @NonNull
  public final EmptyStateErrorBinding errorStateBinding;

  /**
   * This is a plain View, separate from shimmerLayout, which is typed as ShimmerFrameLayout.
   */
  @NonNull
  public final View shimmerContainer;

  @NonNull
  public final EmptyStateNoNetworkBinding noNetworkStateBinding;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ComposeView stickyBottomComposeView;

  /**
   * A public ConstraintLayout. In SuperBuyBindingImpl the outer RelativeLayout root is a
   * different, private field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  protected SuperBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView symeToComposeView, EmptyStateErrorBinding errorStateBinding,
      View shimmerContainer, EmptyStateNoNetworkBinding noNetworkStateBinding,
      ShimmerFrameLayout shimmerLayout, RecyclerView recyclerView,
      ComposeView stickyBottomComposeView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.symeToComposeView = symeToComposeView;
    this.errorStateBinding = errorStateBinding;
    this.shimmerContainer = shimmerContainer;
    this.noNetworkStateBinding = noNetworkStateBinding;
    this.shimmerLayout = shimmerLayout;
    this.recyclerView = recyclerView;
    this.stickyBottomComposeView = stickyBottomComposeView;
    this.rootLayout = rootLayout;
  }
}
