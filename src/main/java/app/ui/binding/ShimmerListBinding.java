/*
 * Abstract holder for a list screen. It holds a RecyclerView, a ShimmerFrameLayout, a ComposeView,
 * a divider View, a root-level ConstraintLayout, and the ContainerBaseBinding of an included
 * layout. The constructor stores each of these from values a subclass resolves.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerListBinding extends ViewDataBinding {
  public final ComposeView pitchComposeView;

  public final View dividerView;

  /**
   * This is a nested binding rather than a view, so its own views are reached through it.
   */
  public final ContainerBaseBinding includedLayout;

  public final ConstraintLayout rootLayout;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerLayout;

  /**
   * pitchComposeView is the fourth parameter but the first field, so callers must follow this
   * signature's order.
   */
  protected ShimmerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, ContainerBaseBinding includedLayout, ConstraintLayout rootLayout,
      ComposeView pitchComposeView, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pitchComposeView = pitchComposeView;
    this.dividerView = dividerView;
    this.includedLayout = includedLayout;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }
}
