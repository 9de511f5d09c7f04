/*
 * Typed access to the views of fragment_select_course_curriculum_subject_filter: a RecyclerView
 * plus nested bindings of types SubjectFilterLoadingLayoutBinding, NoNetworkLayoutBinding and
 * SubjectFilterServerErrorLayoutBinding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads in the base bind
 * helper. The concrete subclass they produce fills the four public fields through the protected
 * constructor.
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
import selectbinding.NoNetworkLayoutBinding;

public abstract class SkippableUpdater extends ViewDataBinding {
  /**
   * A nested binding rather than a View, so the views inside it are reached through that binding's
   * own fields.
   */
  @NonNull
  public final SubjectFilterLoadingLayoutBinding loadingLayout;

  @NonNull
  public final NoNetworkLayoutBinding noNetworkLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SubjectFilterServerErrorLayoutBinding serverErrorLayout;

  /**
   * The three nested bindings must already exist when this runs; the fields are final, so each is
   * set once here and never replaced.
   */
  protected SkippableUpdater(Object _bindingComponent, View _root, int _localFieldCount, SubjectFilterLoadingLayoutBinding loadingLayout, NoNetworkLayoutBinding noNetworkLayout, RecyclerView recyclerView, SubjectFilterServerErrorLayoutBinding serverErrorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.noNetworkLayout = noNetworkLayout;
    this.recyclerView = recyclerView;
    this.serverErrorLayout = serverErrorLayout;
  }

  @NonNull
  public static SkippableUpdater inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkippableUpdater inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<SkippableUpdater>inflateInternal(inflater, R.layout.fragment_select_course_curriculum_subject_filter, root, attachToRoot, component);
  }

  @NonNull
  public static SkippableUpdater inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkippableUpdater inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so no parent layout params are applied and the root is returned detached.
    return ViewDataBinding.<SkippableUpdater>inflateInternal(inflater, R.layout.fragment_select_course_curriculum_subject_filter, null, false, component);
  }

  public static SkippableUpdater bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkippableUpdater bind(@NonNull View view, @Nullable Object component) {
    // Casts the base helper's result for this layout id to SkippableUpdater.
    return (SkippableUpdater) bind(component, view, R.layout.fragment_select_course_curriculum_subject_filter);
  }
}
