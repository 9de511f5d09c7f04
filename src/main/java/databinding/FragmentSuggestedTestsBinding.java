/*
 * Holds the views of fragment_suggested_tests as non-null fields: a RecyclerView, a FrameLayout
 * state container and a SwipeRefreshLayout. The inflate overloads create the view tree through
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads wrap a tree that is
 * already inflated. Each overload that takes no component argument passes DataBindingUtil's
 * default component to its deprecated counterpart.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dornerio.tbapp.R;

public abstract class FragmentSuggestedTestsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout stateContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Stores the three views resolved by the caller, in the order the parameters are given.
   */
  protected FragmentSuggestedTestsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, FrameLayout stateContainer, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.stateContainer = stateContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentSuggestedTestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuggestedTestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates fragment_suggested_tests under root. With attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSuggestedTestsBinding>inflateInternal(inflater, R.layout.fragment_suggested_tests, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuggestedTestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuggestedTestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must attach the returned root
    // itself.
    return ViewDataBinding.<FragmentSuggestedTestsBinding>inflateInternal(inflater, R.layout.fragment_suggested_tests, null, false, component);
  }

  public static FragmentSuggestedTestsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuggestedTestsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type. The view is expected to be the root of
    // fragment_suggested_tests.
    return (FragmentSuggestedTestsBinding) bind(component, view, R.layout.fragment_suggested_tests);
  }
}
