/*
 * Exposes a RecyclerView and a nested EmptyStateBinding for
 * R.layout.fragment_unenrolled_test_series. The abstract class only stores references, which a
 * subclass resolves and passes in. The static inflate and bind factories choose the layout and the
 * binding component.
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

public abstract class FragmentUnenrolledTestSeriesBinding extends ViewDataBinding {
  /**
   * This is a binding for an included layout, not a View; reach its views through its own fields.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentUnenrolledTestSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyStateBinding emptyState, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
  }

  /**
   * Fills in DataBindingUtil's default component and forwards to the deprecated overload, which
   * passes this layout to inflateInternal.
   */
  @NonNull
  public static FragmentUnenrolledTestSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnenrolledTestSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUnenrolledTestSeriesBinding>inflateInternal(inflater, R.layout.fragment_unenrolled_test_series, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: null and false go to inflateInternal, so the caller must attach the
   * returned root itself.
   */
  @NonNull
  public static FragmentUnenrolledTestSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnenrolledTestSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentUnenrolledTestSeriesBinding>inflateInternal(inflater, R.layout.fragment_unenrolled_test_series, null, false, component);
  }

  public static FragmentUnenrolledTestSeriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly, and the returned binding is cast to this type.
   */
  @Deprecated
  public static FragmentUnenrolledTestSeriesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUnenrolledTestSeriesBinding) bind(component, view, R.layout.fragment_unenrolled_test_series);
  }
}
