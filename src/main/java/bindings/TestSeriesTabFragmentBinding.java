/*
 * Abstract binding for the test_series_tab_fragment layout. It exposes a ProgressBar, a
 * RecyclerView and a ShimmerFrameLayout as final fields set once in the protected constructor.
 * Instances come from the inflate overloads for a new tree or from bind for an existing one. The
 * overloads without a component supply DataBindingUtil's default component and forward to the
 * deprecated variants, which call inflateInternal or the base bind with the same layout id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class TestSeriesTabFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar examFragmentLoader;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library, which animates a shimmer across its
   * children while the animation is running.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * The views are passed in the order loader, list, shimmer. Their distinct types make a
   * misordering fail to compile.
   */
  protected TestSeriesTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar examFragmentLoader, RecyclerView recycler, ShimmerFrameLayout shimmer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.examFragmentLoader = examFragmentLoader;
    this.recycler = recycler;
    this.shimmer = shimmer;
  }

  @NonNull
  public static TestSeriesTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, matching the four-argument call with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestSeriesTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates under root, attaches only when attachToRoot is true, and returns the binding typed
    // to this class.
    return ViewDataBinding.<TestSeriesTabFragmentBinding>inflateInternal(inflater, R.layout.test_series_tab_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TestSeriesTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestSeriesTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false leaves the tree detached and without container layout
    // params.
    return ViewDataBinding.<TestSeriesTabFragmentBinding>inflateInternal(inflater, R.layout.test_series_tab_fragment, null, false, component);
  }

  public static TestSeriesTabFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestSeriesTabFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of a test_series_tab_fragment tree.
    return (TestSeriesTabFragmentBinding) bind(component, view, R.layout.test_series_tab_fragment);
  }
}
