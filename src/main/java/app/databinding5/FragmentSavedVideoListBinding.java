/*
 * Abstract base binding for the fragment_saved_video_list layout. It holds public final references
 * to the layout's views and to two included bindings, which a concrete subclass supplies through
 * the protected constructor. The static inflate and bind helpers create or attach a binding for
 * that layout through the data binding library, and the shorter overloads fill in
 * DataBindingUtil's default component.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class FragmentSavedVideoListBinding extends ViewDataBinding {
  /**
   * A binding for an included layout rather than a plain View; the subclass drives its
   * invalidation, rebinds and lifecycle owner.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final FrameLayout loadingMoreLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RemovedItemSnackbarBinding removedItemSnackbar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ProgressBar rvLoading;

  @NonNull
  public final TextView savedItemFilter;

  @NonNull
  public final TextView searchResultText;

  @NonNull
  public final TextView tvResultQuery;

  /**
   * Takes the views in the order the subclass reads them from its binding array; _localFieldCount
   * is passed straight to ViewDataBinding.
   */
  protected FragmentSavedVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyStateBinding emptyState, FrameLayout loadingMoreLayout, RecyclerView recyclerView, RemovedItemSnackbarBinding removedItemSnackbar, RecyclerView rv, ProgressBar rvLoading, TextView savedItemFilter, TextView searchResultText, TextView tvResultQuery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.loadingMoreLayout = loadingMoreLayout;
    this.recyclerView = recyclerView;
    this.removedItemSnackbar = removedItemSnackbar;
    this.rv = rv;
    this.rvLoading = rvLoading;
    this.savedItemFilter = savedItemFilter;
    this.searchResultText = searchResultText;
    this.tvResultQuery = tvResultQuery;
  }

  @NonNull
  public static FragmentSavedVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSavedVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<FragmentSavedVideoListBinding>inflateInternal(inflater, R.layout.fragment_saved_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSavedVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSavedVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attach, so the inflated root gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentSavedVideoListBinding>inflateInternal(inflater, R.layout.fragment_saved_video_list, null, false, component);
  }

  public static FragmentSavedVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSavedVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library maps to this layout for the view, so the view must come
    // from fragment_saved_video_list.
    return (FragmentSavedVideoListBinding) bind(component, view, R.layout.fragment_saved_video_list);
  }
}
