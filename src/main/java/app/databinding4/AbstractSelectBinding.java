/*
 * Abstract binding for the testbook_select_fragment layout. It gives typed access to a
 * pull-to-refresh container, its RecyclerView and three nested bindings for the error, no-network
 * and progress states. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, while the bind overloads attach to a view that already exists.
 * Each overload without a component passes DataBindingUtil.getDefaultComponent() to its deprecated
 * twin, and a concrete subclass resolves the views for the protected constructor.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.ProgressBarBinding;
import com.dornerio.tbapp.R;

public abstract class AbstractSelectBinding extends ViewDataBinding {
  @NonNull
  public final EmptyStateErrorBinding errorLayout;

  @NonNull
  public final EmptyStateNoNetworkBinding noNetworkLayout;

  @NonNull
  public final ProgressBarBinding progressLayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView tbSelectRv;

  /**
   * errorLayout, noNetworkLayout and progressLayout are bindings of included layouts rather than
   * plain views, so their inner views are reached through their own fields.
   */
  protected AbstractSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyStateErrorBinding errorLayout, EmptyStateNoNetworkBinding noNetworkLayout, ProgressBarBinding progressLayout, SwipeRefreshLayout pullToRefresh, RecyclerView tbSelectRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.noNetworkLayout = noNetworkLayout;
    this.progressLayout = progressLayout;
    this.pullToRefresh = pullToRefresh;
    this.tbSelectRv = tbSelectRv;
  }

  @NonNull
  public static AbstractSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id is fixed here, and all three inflateInternal and bind calls in this class use
    // testbook_select_fragment.
    return ViewDataBinding.<AbstractSelectBinding>inflateInternal(inflater, R.layout.testbook_select_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AbstractSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached root view.
    return ViewDataBinding.<AbstractSelectBinding>inflateInternal(inflater, R.layout.testbook_select_fragment, null, false, component);
  }

  public static AbstractSelectBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbstractSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, hence the cast.
    return (AbstractSelectBinding) bind(component, view, R.layout.testbook_select_fragment);
  }
}
