/*
 * Declares the fields and factory methods for a binding of the fragment_attempted_live_test
 * layout: two included bindings, a RecyclerView and a FrameLayout. A subclass supplies the actual
 * views through the protected constructor, while the static inflate and bind methods produce or
 * attach an instance through the data binding base. The overloads without a component pass the
 * default component to the deprecated ones that take it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class ExamViewModel extends ViewDataBinding {
  @NonNull
  public final AttemptedLiveTestEmptyStateBinding emptyState;

  @NonNull
  public final AttemptedLiveTestFooterBinding footer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout stateContainer;

  /**
   * Stores the views exactly as the subclass passes them; the field count goes straight to the
   * base class.
   */
  protected ExamViewModel(Object _bindingComponent, View _root, int _localFieldCount, AttemptedLiveTestEmptyStateBinding emptyState, AttemptedLiveTestFooterBinding footer, RecyclerView recyclerView, FrameLayout stateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.footer = footer;
    this.recyclerView = recyclerView;
    this.stateContainer = stateContainer;
  }

  @NonNull
  public static ExamViewModel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamViewModel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or only given root's layout
    // parameters.
    return ViewDataBinding.<ExamViewModel>inflateInternal(inflater, R.layout.fragment_attempted_live_test, root, attachToRoot, component);
  }

  @NonNull
  public static ExamViewModel inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamViewModel inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned tree stands alone.
    return ViewDataBinding.<ExamViewModel>inflateInternal(inflater, R.layout.fragment_attempted_live_test, null, false, component);
  }

  public static ExamViewModel bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamViewModel bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_attempted_live_test.
    return (ExamViewModel) bind(component, view, R.layout.fragment_attempted_live_test);
  }
}
