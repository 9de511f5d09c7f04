/*
 * Wraps the fragment_solution_filters layout, whose only exposed view is a RecyclerView, and
 * provides inflate and bind factories for it. Each factory without a component argument passes
 * DataBindingUtil's default component to the matching deprecated overload. That overload calls
 * ViewDataBinding.inflateInternal or the base bind with this layout id.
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

public abstract class FragmentSolutionFiltersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the RecyclerView that the caller has resolved.
   */
  protected FragmentSolutionFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentSolutionFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSolutionFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout under root; it is attached there only when attachToRoot is true.
    return ViewDataBinding.<FragmentSolutionFiltersBinding>inflateInternal(inflater, R.layout.fragment_solution_filters, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSolutionFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSolutionFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentSolutionFiltersBinding>inflateInternal(inflater, R.layout.fragment_solution_filters, null, false, component);
  }

  public static FragmentSolutionFiltersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSolutionFiltersBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type. The view is expected to be the root of
    // fragment_solution_filters.
    return (FragmentSolutionFiltersBinding) bind(component, view, R.layout.fragment_solution_filters);
  }
}
