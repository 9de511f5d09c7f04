/*
 * Gives typed access to the test_fragment layout: a loading view, a RecyclerView, a
 * ShimmerFrameLayout and an included empty-state layout. It also provides static factories that
 * inflate the layout or bind an existing root. Overloads without a component use DataBindingUtil's
 * default component and delegate to the variant that takes one, which passes the layout resource
 * to ViewDataBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class TestFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View loadingView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * The field is a nested binding for the included layout, not a View. Its own views are reached
   * through its fields.
   */
  @NonNull
  public final app.databinding5.LayoutExamScreenEmptyViewBinding emptyView;

  /**
   * The fields are assigned once from the matching parameters. The parameter order must stay the
   * same as the order in which the subclass passes its casts.
   */
  protected TestFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, View loadingView, RecyclerView recycler, ShimmerFrameLayout shimmerLayout, app.databinding5.LayoutExamScreenEmptyViewBinding emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.recycler = recycler;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When root is null, the inflated view gets no parent layout params, and attachToRoot has no
    // effect.
    return ViewDataBinding.<TestFragmentBinding>inflateInternal(inflater, R.layout.test_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The result is detached from any parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<TestFragmentBinding>inflateInternal(inflater, R.layout.test_fragment, null, false, component);
  }

  public static TestFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of test_fragment, because the result is cast to this type.
    return (TestFragmentBinding) bind(component, view, R.layout.test_fragment);
  }
}
