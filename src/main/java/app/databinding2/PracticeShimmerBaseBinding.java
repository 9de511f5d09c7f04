/*
 * Exposes four views of the fragment_super_purchased_practice layout as final typed fields:
 * emptyView, the loadingLayout FrameLayout, a RecyclerView and a ShimmerFrameLayout. A concrete
 * subclass locates these views and passes them up through the protected constructor. The static
 * inflate overloads build the tree from the layout resource, while bind wraps one that already
 * exists. The overloads without a component fill in DataBindingUtil's default and delegate to the
 * deprecated forms.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class PracticeShimmerBaseBinding extends ViewDataBinding {
  @NonNull
  public final View emptyView;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final RecyclerView parentRecyclerView;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

  /**
   * Views are taken in the order emptyView, loadingLayout, parentRecyclerView, shimmerLayout; the
   * assignment order below differs but has no effect, since each final field is set exactly once
   * before the constructor returns.
   */
  protected PracticeShimmerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View emptyView, FrameLayout loadingLayout, RecyclerView parentRecyclerView, com.facebook.shimmer.ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerLayout = shimmerLayout;
    this.emptyView = emptyView;
    this.loadingLayout = loadingLayout;
    this.parentRecyclerView = parentRecyclerView;
  }

  @NonNull
  public static PracticeShimmerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeShimmerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or root is used only for
    // layout params.
    return ViewDataBinding.<PracticeShimmerBaseBinding>inflateInternal(inflater, R.layout.fragment_super_purchased_practice, root, attachToRoot, component);
  }

  @NonNull
  public static PracticeShimmerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeShimmerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same layout with no parent, so the returned root is detached.
    return ViewDataBinding.<PracticeShimmerBaseBinding>inflateInternal(inflater, R.layout.fragment_super_purchased_practice, null, false, component);
  }

  public static PracticeShimmerBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PracticeShimmerBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view was inflated from a different layout whose binding is
    // not this type.
    return (PracticeShimmerBaseBinding) bind(component, view, R.layout.fragment_super_purchased_practice);
  }
}
