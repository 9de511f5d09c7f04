/*
 * Exposes typed references to the RecyclerView and SwipeRefreshLayout of the fragment_earnings
 * layout. The constructor only stores what a subclass passes, such as FragmentEarningsBinding2,
 * which finds both views in the inflated tree. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_earnings. When
 * the caller gives no component, DataBindingUtil's default component is used.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dornerio.tbapp.R;

public abstract class FragmentEarningsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; FragmentEarningsBinding2 passes 0.
   */
  protected FragmentEarningsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentEarningsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarningsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEarningsBinding>inflateInternal(inflater, R.layout.fragment_earnings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarningsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root view has no container layout params and is not
    // attached anywhere.
    return ViewDataBinding.<FragmentEarningsBinding>inflateInternal(inflater, R.layout.fragment_earnings, null, false, component);
  }

  public static FragmentEarningsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEarningsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_earnings layout.
    return (FragmentEarningsBinding) bind(component, view, R.layout.fragment_earnings);
  }
}
