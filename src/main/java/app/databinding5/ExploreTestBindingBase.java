/*
 * Declares the three public view fields of the fragment_explore_test_series layout and the static
 * entry points that inflate or bind that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, and each bind overload ends in ViewDataBinding.bind, always
 * with R.layout.fragment_explore_test_series. The concrete subclass returned is therefore
 * whichever class the data binding mapper registers for that layout id. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class ExploreTestBindingBase extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RecyclerView exploreRecyclerview;

  @NonNull
  public final ProgressBar overlayLoader;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. The subclass passes 0 because it
   * tracks no observable fields.
   */
  protected ExploreTestBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView, RecyclerView exploreRecyclerview, ProgressBar overlayLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.exploreRecyclerview = exploreRecyclerview;
    this.overlayLoader = overlayLoader;
  }

  @NonNull
  public static ExploreTestBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreTestBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component is typed Object in this overload and is handed through unchanged.
    return ViewDataBinding.<ExploreTestBindingBase>inflateInternal(inflater, R.layout.fragment_explore_test_series, root, attachToRoot, component);
  }

  @NonNull
  public static ExploreTestBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with a null parent and attachToRoot
    // false, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreTestBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ExploreTestBindingBase>inflateInternal(inflater, R.layout.fragment_explore_test_series, null, false, component);
  }

  public static ExploreTestBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreTestBindingBase bind(@NonNull View view, @Nullable Object component) {
    // Expects the view to be the root of an inflated fragment_explore_test_series layout. The
    // result is cast to this abstract type.
    return (ExploreTestBindingBase) bind(component, view, R.layout.fragment_explore_test_series);
  }
}
