/*
 * Exposes the views of the fragment_saved_lesson_list layout as typed, non-null fields and builds
 * the binding either from a LayoutInflater or from a view that is already inflated. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and both bind overloads
 * end in the base bind(component, view, layoutId). Either way the caller gets one binding object
 * whose fields point at views of that layout. Views that the parent binding type also declares are
 * handed up through the constructor.
 */
package databinding;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.databinding4.TextImageBaseBinding;
import app.databinding4.VelviRaVideoBinding;
import app.databinding5.RemovedItemSnackbarBinding;
import com.dornerio.tbapp.R;

/**
 * Extending SavedLessonListBinding lets code written against that parent type drive this layout
 * too. The parent receives the state views, such as the notes-empty, error, no-network and overlay
 * bindings.
 */
public abstract class FragmentSavedLessonListBinding extends SavedLessonListBinding {
  @NonNull
  public final SwipeRefreshLayout allthreeNotesRl;

  @NonNull
  public final VelviRaVideoBinding emptyState;

  @NonNull
  public final TextImageBaseBinding emptyStateLayout;

  @NonNull
  public final ProgressBar paginationProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * An included layout's binding, exposed here so callers can reach its views; the concrete
   * subclass runs its pending bindings together with the two empty-state bindings.
   */
  @NonNull
  public final RemovedItemSnackbarBinding removedItemSnackbar;

  @NonNull
  public final TextView savedItemFilter;

  @NonNull
  public final TextView searchResultTitleAll;

  @NonNull
  public final TextView searchResultTv;

  /**
   * Every view must already be resolved by the caller. recyclerView and savedItemFilter go both to
   * the parent constructor and to this class's own fields, so both references point at the same
   * view objects.
   */
  protected FragmentSavedLessonListBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipeRefreshLayout allthreeNotesRl, VelviRaVideoBinding emptyState, TextImageBaseBinding emptyStateLayout, ProgressBar paginationProgressBar, RecyclerView recyclerView, RemovedItemSnackbarBinding removedItemSnackbar, TextView savedItemFilter, TextView searchResultTitleAll, TextView searchResultTv, DeeplinkPaymentDialogBinding notesEmptyState, ErrorStateBinding errorState, FrameLayout loadingPlaceholder, ErrorStateBinding noNetworkState, OverlayLayoutBinding overlayLayout, ProgressBar progressBar, TextView searchResultText) {
    super(_bindingComponent, _root, _localFieldCount, notesEmptyState, errorState, loadingPlaceholder, noNetworkState, overlayLayout, progressBar, recyclerView, savedItemFilter, searchResultText);
    this.allthreeNotesRl = allthreeNotesRl;
    this.emptyState = emptyState;
    this.emptyStateLayout = emptyStateLayout;
    this.paginationProgressBar = paginationProgressBar;
    this.recyclerView = recyclerView;
    this.removedItemSnackbar = removedItemSnackbar;
    this.savedItemFilter = savedItemFilter;
    this.searchResultTitleAll = searchResultTitleAll;
    this.searchResultTv = searchResultTv;
  }

  @NonNull
  public static FragmentSavedLessonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component kept by DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSavedLessonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates fragment_saved_lesson_list under root. With attachToRoot false, root only supplies
    // layout parameters, and the returned root view is not added to it.
    return ViewDataBinding.<FragmentSavedLessonListBinding>inflateInternal(inflater, R.layout.fragment_saved_lesson_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSavedLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSavedLessonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // not attached anywhere.
    return ViewDataBinding.<FragmentSavedLessonListBinding>inflateInternal(inflater, R.layout.fragment_saved_lesson_list, null, false, component);
  }

  public static FragmentSavedLessonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSavedLessonListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for the view and layout id, and that result is cast
    // to this type. The view is expected to be the root of fragment_saved_lesson_list.
    return (FragmentSavedLessonListBinding) bind(component, view, R.layout.fragment_saved_lesson_list);
  }
}
