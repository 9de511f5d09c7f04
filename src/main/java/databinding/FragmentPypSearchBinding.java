/*
 * Binds the search screen's layout, R.layout.fragment_previous_year_paper_search, and mixes plain
 * views with nested bindings for included layouts. emptyState, errorState, noNetworkState and
 * resultsLayout are binding objects for included layouts, so a caller reaches their views through
 * those objects. errorState and noNetworkState share the ErrorStateBinding type as two separate
 * includes. The inflate and bind overloads follow the same forwarding scheme as the other bindings
 * here, and a subclass fills the ten final fields through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class FragmentPypSearchBinding extends ViewDataBinding {
  /**
   * A Compose host view, which allows composable content to be placed inside this view-based
   * layout.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView bottomStripContainer;

  @NonNull
  public final PypSearchEmptyStateBinding emptyState;

  /**
   * This binding and noNetworkState share a type, so callers must pick the field that matches the
   * state they want to show.
   */
  @NonNull
  public final ErrorStateBinding errorState;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ErrorStateBinding noNetworkState;

  @NonNull
  public final SearchView pypSearchBox;

  @NonNull
  public final ResultsLayoutBinding resultsLayout;

  @NonNull
  public final RecyclerView rvSyriLin;

  @NonNull
  public final RecyclerView searchTermList;

  /**
   * Fully qualified here, although it is the same View type used elsewhere in the file.
   */
  @NonNull
  public final android.view.View loadingIndicator;

  /**
   * The constructor stores loadingIndicator first, but argument order is what matters: a subclass
   * must pass the views in this parameter order, and a swap of the two ErrorStateBinding or two
   * RecyclerView arguments would not be caught by the compiler.
   */
  protected FragmentPypSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.compose.ui.platform.ComposeView bottomStripContainer, PypSearchEmptyStateBinding emptyState, ErrorStateBinding errorState, FrameLayout loadingContainer, ErrorStateBinding noNetworkState, SearchView pypSearchBox, ResultsLayoutBinding resultsLayout, RecyclerView rvSyriLin, RecyclerView searchTermList, android.view.View loadingIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIndicator = loadingIndicator;
    this.bottomStripContainer = bottomStripContainer;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.loadingContainer = loadingContainer;
    this.noNetworkState = noNetworkState;
    this.pypSearchBox = pypSearchBox;
    this.resultsLayout = resultsLayout;
    this.rvSyriLin = rvSyriLin;
    this.searchTermList = searchTermList;
  }

  @NonNull
  public static FragmentPypSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPypSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id here is not derived from the class name, so any rename of the layout has to be
    // made in this file too.
    return ViewDataBinding.<FragmentPypSearchBinding>inflateInternal(inflater, R.layout.fragment_previous_year_paper_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPypSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPypSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and returns an unattached root.
    return ViewDataBinding.<FragmentPypSearchBinding>inflateInternal(inflater, R.layout.fragment_previous_year_paper_search, null, false, component);
  }

  public static FragmentPypSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPypSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Keyed by the same previous-year-paper layout id as the inflate paths, and the cast narrows
    // the result.
    return (FragmentPypSearchBinding) bind(component, view, R.layout.fragment_previous_year_paper_search);
  }
}
