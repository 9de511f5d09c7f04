/*
 * Base binding for a list screen exposing a shimmer layout and its container, a RecyclerView, and
 * two child bindings for error and no-network states. A subclass locates the views and child
 * bindings and passes them in. This constructor stores each one in its public field after
 * initialising the library base with the given observed-field count.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;

public abstract class ShimmerStateBinding extends ViewDataBinding {
	@NonNull
	public final EmptyStateErrorBinding errorState;
	@NonNull
	public final View shimmerContainer;
	@NonNull
	public final EmptyStateNoNetworkBinding noNetworkState;
	@NonNull
	public final ShimmerFrameLayout shimmerLayout;
	@NonNull
	public final RecyclerView recyclerView;

	protected ShimmerStateBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyStateErrorBinding errorState, View shimmerContainer, EmptyStateNoNetworkBinding noNetworkState, ShimmerFrameLayout shimmerLayout, RecyclerView recyclerView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.errorState = errorState;
		this.shimmerContainer = shimmerContainer;
		this.noNetworkState = noNetworkState;
		this.shimmerLayout = shimmerLayout;
		this.recyclerView = recyclerView;
	}
}
