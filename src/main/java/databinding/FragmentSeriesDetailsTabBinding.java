/*
 * Holds the views of fragment_series_details_tab as non-null fields: an enroll progress bar, two
 * LinearLayouts, a RecyclerView, a shimmer placeholder and the binding of an included no-data
 * layout. Instances come from the inflate overloads, which all end in
 * ViewDataBinding.inflateInternal with this layout id, or from the bind overloads for a view that
 * already exists. Overloads without a component argument supply DataBindingUtil's default
 * component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import databinding.NoDataBinding;

public abstract class FragmentSeriesDetailsTabBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar enrollProgress;

  /**
   * Binding of the included no_data layout. The concrete subclass passes on its pending bindings
   * and lifecycle owner to it along with its own.
   */
  @NonNull
  public final NoDataBinding layoutNoData;

  @NonNull
  public final LinearLayout linearEnroll;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library, held like any other view. Nothing here
   * starts or stops its animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLesson;

  @NonNull
  public final LinearLayout tvEnroll;

  /**
   * Receives views already resolved by the caller and stores each one in its field; nothing is
   * checked for null here.
   */
  protected FragmentSeriesDetailsTabBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar enrollProgress, NoDataBinding layoutNoData, LinearLayout linearEnroll, RecyclerView recycler, ShimmerFrameLayout shimmerLesson, LinearLayout tvEnroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enrollProgress = enrollProgress;
    this.layoutNoData = layoutNoData;
    this.linearEnroll = linearEnroll;
    this.recycler = recycler;
    this.shimmerLesson = shimmerLesson;
    this.tvEnroll = tvEnroll;
  }

  @NonNull
  public static FragmentSeriesDetailsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSeriesDetailsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates fragment_series_details_tab under root, adding it there only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentSeriesDetailsTabBinding>inflateInternal(inflater, R.layout.fragment_series_details_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSeriesDetailsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSeriesDetailsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the caller must place the returned root into a container itself.
    return ViewDataBinding.<FragmentSeriesDetailsTabBinding>inflateInternal(inflater, R.layout.fragment_series_details_tab, null, false, component);
  }

  public static FragmentSeriesDetailsTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSeriesDetailsTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type. The view is expected to be the root of
    // fragment_series_details_tab.
    return (FragmentSeriesDetailsTabBinding) bind(component, view, R.layout.fragment_series_details_tab);
  }
}
