/*
 * Exposes the views of fragment_state_test_series_explore as public final fields: two ImageViews,
 * a RecyclerView, a CardView and two TextViews. All inflate overloads funnel into
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads into the base bind
 * helper. Whichever subclass they return sets the fields once through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class StateTestSeriesExploreBinding extends ViewDataBinding {
  /**
   * Filled from the view whose id is back_iv; the field name differs from the id in spelling.
   */
  @NonNull
  public final ImageView backIv;

  /**
   * Only the view is exposed; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView exploreRecycler;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final ImageView stateLogoIv;

  @NonNull
  public final TextView title;

  /**
   * Each field is set once here and is final, so a binding never points at a different view later.
   */
  protected StateTestSeriesExploreBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIv, RecyclerView exploreRecycler, CardView searchCard, TextView searchTitle, ImageView stateLogoIv, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.exploreRecycler = exploreRecycler;
    this.searchCard = searchCard;
    this.searchTitle = searchTitle;
    this.stateLogoIv = stateLogoIv;
    this.title = title;
  }

  @NonNull
  public static StateTestSeriesExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component from DataBindingUtil, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StateTestSeriesExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root still provides layout params for the inflated root view.
    return ViewDataBinding.<StateTestSeriesExploreBinding>inflateInternal(inflater, R.layout.fragment_state_test_series_explore, root, attachToRoot, component);
  }

  @NonNull
  public static StateTestSeriesExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StateTestSeriesExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StateTestSeriesExploreBinding>inflateInternal(inflater, R.layout.fragment_state_test_series_explore, null, false, component);
  }

  public static StateTestSeriesExploreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StateTestSeriesExploreBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base helper's result for fragment_state_test_series_explore to this type.
    return (StateTestSeriesExploreBinding) bind(component, view, R.layout.fragment_state_test_series_explore);
  }
}
