/*
 * Abstract binding for the fragment_state_test_series_search layout. It exposes a back image, a
 * SearchView, a RecyclerView, a title and the nested binding of an included empty-state layout.
 * The fields are set once in the protected constructor. Callers use inflate to build a new tree or
 * bind to wrap an existing one. The overloads without a component supply DataBindingUtil's default
 * component and forward to the deprecated forms, which all resolve through the same layout id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class StateTestSeriesSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  /**
   * Holds the included layout's binding, not a view, so the empty-state views are reached through
   * it.
   */
  @NonNull
  public final EmptyStateLayoutBinding emptyStateLayout;

  @NonNull
  public final SearchView examCategorySearchSv;

  @NonNull
  public final RecyclerView resultsRv;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameters must follow this order. The included binding sits second, between the back image
   * and the search view.
   */
  protected StateTestSeriesSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIv, EmptyStateLayoutBinding emptyStateLayout, SearchView examCategorySearchSv, RecyclerView resultsRv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyStateLayout = emptyStateLayout;
    this.examCategorySearchSv = examCategorySearchSv;
    this.resultsRv = resultsRv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static StateTestSeriesSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, giving the four-argument result for that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StateTestSeriesSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true, and returns the typed
    // binding.
    return ViewDataBinding.<StateTestSeriesSearchBinding>inflateInternal(inflater, R.layout.fragment_state_test_series_search, root, attachToRoot, component);
  }

  @NonNull
  public static StateTestSeriesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StateTestSeriesSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach leave the returned tree detached.
    return ViewDataBinding.<StateTestSeriesSearchBinding>inflateInternal(inflater, R.layout.fragment_state_test_series_search, null, false, component);
  }

  public static StateTestSeriesSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StateTestSeriesSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (StateTestSeriesSearchBinding) bind(component, view, R.layout.fragment_state_test_series_search);
  }
}
