/*
 * Describes fragment_saved_lesson_list: a list with a progress bar, a loading placeholder, a
 * search result text and a filter view, plus four nested bindings of included layouts for empty,
 * error, no-network and overlay states. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads. Those call ViewDataBinding.inflateInternal to
 * inflate the layout, or ViewDataBinding.bind to wrap an existing view. A subclass sets every
 * final field once, through the protected constructor.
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
import com.dornerio.tbapp.R;

public abstract class SavedLessonListBinding extends ViewDataBinding {
  @NonNull
  public final DeeplinkPaymentDialogBinding emptyState;

  @NonNull
  public final ErrorStateBinding errorState;

  @NonNull
  public final FrameLayout loadingPlaceholder;

  @NonNull
  public final ErrorStateBinding noNetworkState;

  @NonNull
  public final OverlayLayoutBinding overlayLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View savedItemFilter;

  @NonNull
  public final TextView searchResultText;

  /**
   * Receives views and nested bindings in the order the subclass casts them. All nine fields are
   * final once set.
   */
  protected SavedLessonListBinding(Object _bindingComponent, View _root, int _localFieldCount, DeeplinkPaymentDialogBinding emptyState, ErrorStateBinding errorState, FrameLayout loadingPlaceholder, ErrorStateBinding noNetworkState, OverlayLayoutBinding overlayLayout, ProgressBar progressBar, RecyclerView recyclerView, View savedItemFilter, TextView searchResultText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.loadingPlaceholder = loadingPlaceholder;
    this.noNetworkState = noNetworkState;
    this.overlayLayout = overlayLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.savedItemFilter = savedItemFilter;
    this.searchResultText = searchResultText;
  }

  @NonNull
  public static SavedLessonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedLessonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SavedLessonListBinding>inflateInternal(inflater, R.layout.fragment_saved_lesson_list, root, attachToRoot, component);
  }

  @NonNull
  public static SavedLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedLessonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the tree to a container
    // later.
    return ViewDataBinding.<SavedLessonListBinding>inflateInternal(inflater, R.layout.fragment_saved_lesson_list, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from fragment_saved_lesson_list.
   */
  public static SavedLessonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavedLessonListBinding bind(@NonNull View view, @Nullable Object component) {
    return (SavedLessonListBinding) bind(component, view, R.layout.fragment_saved_lesson_list);
  }
}
