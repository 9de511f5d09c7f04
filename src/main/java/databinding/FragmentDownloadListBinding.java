/*
 * Exposes a RecyclerView and a nested FragmentUnenrolledTestSeriesBinding named stateLayout, along
 * with static factories for inflating or binding. The layout resource used by every factory is
 * R.layout.download_list_fragment, whose name differs in word order from the class name. The
 * component defaults to DataBindingUtil.getDefaultComponent() when it is not given.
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

public abstract class FragmentDownloadListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a nested binding of another binding type rather than a view, so its views are reached
   * through its own fields.
   */
  @NonNull
  public final FragmentUnenrolledTestSeriesBinding stateLayout;

  /**
   * Both references are stored as passed and never reassigned.
   */
  protected FragmentDownloadListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, FragmentUnenrolledTestSeriesBinding stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
  }

  /**
   * attachToRoot true adds the new view to root; false uses root only for layout parameters.
   */
  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit, possibly null, component.
   */
  @NonNull
  @Deprecated
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The resource here is download_list_fragment; a search for fragment_download_list would miss
    // it.
    return ViewDataBinding.<FragmentDownloadListBinding>inflateInternal(inflater, R.layout.download_list_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, through the overload below.
   */
  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDownloadListBinding>inflateInternal(inflater, R.layout.download_list_fragment, null, false, component);
  }

  /**
   * Binds to an existing view; the result is not annotated non-null.
   */
  public static FragmentDownloadListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDownloadListBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the inherited bind result for download_list_fragment.
    return (FragmentDownloadListBinding) bind(component, view, R.layout.download_list_fragment);
  }
}
