/*
 * Gives typed access to the views of R.layout.fragment_test_solution: a FrameLayout, three
 * RecyclerViews, two MaterialButtons and a nested SectionFilterContainerBinding for an included
 * layout. A concrete subclass resolves these and passes them through the protected constructor.
 * Callers get instances through the static inflate and bind factories. The non-deprecated
 * factories fill in DataBindingUtil's default component and forward to the deprecated ones.
 */
package databinding;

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
import com.google.android.material.button.MaterialButton;

public abstract class FragmentTestSolutionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout attemptsContainer;

  @NonNull
  public final RecyclerView attemptsRecyclerView;

  @NonNull
  public final RecyclerView questionTypesRecyclerView;

  @NonNull
  public final MaterialButton sectionFilterButton;

  /**
   * This is a binding object rather than a view: it wraps the included layout, so that layout's
   * views are reached through its own fields.
   */
  @NonNull
  public final SectionFilterContainerBinding sectionFilterContainer;

  @NonNull
  public final RecyclerView solutionsRecyclerView;

  @NonNull
  public final MaterialButton viewPdfButton;

  /**
   * Parameters follow the field order. Several share a type, so a subclass must pass each view in
   * the matching position, because a swap would still compile.
   */
  protected FragmentTestSolutionBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout attemptsContainer, RecyclerView attemptsRecyclerView, RecyclerView questionTypesRecyclerView, MaterialButton sectionFilterButton, SectionFilterContainerBinding sectionFilterContainer, RecyclerView solutionsRecyclerView, MaterialButton viewPdfButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attemptsContainer = attemptsContainer;
    this.attemptsRecyclerView = attemptsRecyclerView;
    this.questionTypesRecyclerView = questionTypesRecyclerView;
    this.sectionFilterButton = sectionFilterButton;
    this.sectionFilterContainer = sectionFilterContainer;
    this.solutionsRecyclerView = solutionsRecyclerView;
    this.viewPdfButton = viewPdfButton;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static FragmentTestSolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestSolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTestSolutionBinding>inflateInternal(inflater, R.layout.fragment_test_solution, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: null and false are passed, so the returned root is unattached.
   */
  @NonNull
  public static FragmentTestSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestSolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTestSolutionBinding>inflateInternal(inflater, R.layout.fragment_test_solution, null, false, component);
  }

  public static FragmentTestSolutionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestSolutionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTestSolutionBinding) bind(component, view, R.layout.fragment_test_solution);
  }
}
