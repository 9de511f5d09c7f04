/*
 * Exposes the views of R.layout.fragment_video_select_from_study_tab: a RecyclerView plus three
 * nested bindings for included layouts, one LoadingLayoutBinding and two ErrorStateBinding
 * instances. Inflation and binding go through the static factories, which pass DataBindingUtil's
 * default component unless a deprecated overload is given one. A subclass supplies the resolved
 * objects through the protected constructor.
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

public abstract class FragmentVideoSelectFromStudyTabBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  /**
   * networkErrorLayout and serverErrorLayout share the ErrorStateBinding type, so only the field
   * tells them apart.
   */
  @NonNull
  public final ErrorStateBinding networkErrorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ErrorStateBinding serverErrorLayout;

  /**
   * Argument order matters here. The two ErrorStateBinding parameters are interchangeable to the
   * compiler, so a swap would bind the wrong include without any error.
   */
  protected FragmentVideoSelectFromStudyTabBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingLayoutBinding loadingLayout, ErrorStateBinding networkErrorLayout, RecyclerView recyclerView, ErrorStateBinding serverErrorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.networkErrorLayout = networkErrorLayout;
    this.recyclerView = recyclerView;
    this.serverErrorLayout = serverErrorLayout;
  }

  @NonNull
  public static FragmentVideoSelectFromStudyTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoSelectFromStudyTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoSelectFromStudyTabBinding>inflateInternal(inflater, R.layout.fragment_video_select_from_study_tab, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root is returned unattached.
   */
  @NonNull
  public static FragmentVideoSelectFromStudyTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoSelectFromStudyTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoSelectFromStudyTabBinding>inflateInternal(inflater, R.layout.fragment_video_select_from_study_tab, null, false, component);
  }

  /**
   * Binds an already inflated view with the default component.
   */
  public static FragmentVideoSelectFromStudyTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoSelectFromStudyTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVideoSelectFromStudyTabBinding) bind(component, view, R.layout.fragment_video_select_from_study_tab);
  }
}
