/*
 * Exposes the views of the fragment_individual_yearwise_pyp layout: a ChipGroup, a ComposeView
 * that hosts Jetpack Compose content inside this view layout, two FrameLayout containers, and a
 * RecyclerView. It also offers static factories that inflate the layout or bind to an existing
 * view. Every factory passes R.layout.fragment_individual_yearwise_pyp to ViewDataBinding and uses
 * DataBindingUtil.getDefaultComponent() when no component is given. All fields are final and set
 * only in the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.chip.ChipGroup;

public abstract class FragmentIndividualYearwisePypBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup chipGroup;

  /**
   * A ComposeView shows nothing until its Compose content is set by other code.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout emptyStateContainer;

  @NonNull
  public final FrameLayout filtersContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Views are stored in parameter order, each exactly as passed.
   */
  protected FragmentIndividualYearwisePypBinding(Object _bindingComponent, View _root, int _localFieldCount, ChipGroup chipGroup, ComposeView composeView, FrameLayout emptyStateContainer, FrameLayout filtersContainer, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.composeView = composeView;
    this.emptyStateContainer = emptyStateContainer;
    this.filtersContainer = filtersContainer;
    this.recyclerView = recyclerView;
  }

  /**
   * attachToRoot true adds the inflated view to root; false only borrows root's layout parameters.
   */
  @NonNull
  public static FragmentIndividualYearwisePypBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit, possibly null, component.
   */
  @NonNull
  @Deprecated
  public static FragmentIndividualYearwisePypBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIndividualYearwisePypBinding>inflateInternal(inflater, R.layout.fragment_individual_yearwise_pyp, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching.
   */
  @NonNull
  public static FragmentIndividualYearwisePypBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndividualYearwisePypBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentIndividualYearwisePypBinding>inflateInternal(inflater, R.layout.fragment_individual_yearwise_pyp, null, false, component);
  }

  /**
   * Binds to an already inflated view; the result is not annotated non-null.
   */
  public static FragmentIndividualYearwisePypBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIndividualYearwisePypBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the inherited bind result for this layout id.
    return (FragmentIndividualYearwisePypBinding) bind(component, view, R.layout.fragment_individual_yearwise_pyp);
  }
}
