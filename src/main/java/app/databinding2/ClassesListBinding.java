/*
 * Holds typed references to the views of a class-list screen: a scroll container, a recycler list,
 * a Compose host, a shimmer placeholder, and the bindings of two included sub-layouts for the
 * no-classes and no-network states. The class is abstract, so a subclass resolves these views and
 * passes them to the protected constructor. That constructor hands the binding component, root and
 * local field count to ViewDataBinding, then stores each argument in its field.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.layoutnoclassesbinding.NoClassesLayoutBinding;

@SuppressWarnings("unchecked")
public abstract class ClassesListBinding extends ViewDataBinding {
  @NonNull
  public final NoClassesLayoutBinding noClassesInclude;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyStateNoNetworkBinding noNetworkInclude;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Parameters are not in field declaration order, and each one is assigned to its same-named
   * field, so a subclass must pass the views positionally in exactly this order.
   */
  protected ClassesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, NoClassesLayoutBinding noClassesInclude,
      NestedScrollView nestedScrollView, EmptyStateNoNetworkBinding noNetworkInclude,
      RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.noClassesInclude = noClassesInclude;
    this.nestedScrollView = nestedScrollView;
    this.noNetworkInclude = noNetworkInclude;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }
}
