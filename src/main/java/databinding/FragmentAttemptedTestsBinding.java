/*
 * Exposes the views of the fragment_attempted_tests layout as final fields: a nested
 * FragmentSuperCouponsBinding used as emptyState, a list and a frame container. The static inflate
 * overloads build the bound subclass for that layout, and bind wraps a view inflated from it.
 * Forms without a component argument use DataBindingUtil's default component.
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

public abstract class FragmentAttemptedTestsBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view; reach its views through it.
   */
  @NonNull
  public final FragmentSuperCouponsBinding emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout stateContainer;

  /**
   * Stored without checks; the subclass must supply located views.
   */
  protected FragmentAttemptedTestsBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentSuperCouponsBinding emptyState, RecyclerView recyclerView, FrameLayout stateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.stateContainer = stateContainer;
  }

  @NonNull
  public static FragmentAttemptedTestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAttemptedTestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the root to the parent; false uses the parent only for layout
    // parameters.
    return ViewDataBinding.<FragmentAttemptedTestsBinding>inflateInternal(inflater, R.layout.fragment_attempted_tests, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAttemptedTestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAttemptedTestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent, so the root comes back detached.
    return ViewDataBinding.<FragmentAttemptedTestsBinding>inflateInternal(inflater, R.layout.fragment_attempted_tests, null, false, component);
  }

  public static FragmentAttemptedTestsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAttemptedTestsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this layout.
    return (FragmentAttemptedTestsBinding) bind(component, view, R.layout.fragment_attempted_tests);
  }
}
