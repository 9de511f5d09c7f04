/*
 * Gives four views of the fragment_video_list layout as final fields: two RecyclerViews, a
 * FrameLayout and a SwipeRefreshLayout. Static factories either inflate the layout or bind an
 * already inflated view of it. The non-deprecated factories add DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those overloads call inflateInternal or bind
 * with R.layout.fragment_video_list. The concrete subclass fills the fields through the protected
 * constructor.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dornerio.tbapp.R;

public abstract class FragmentVideoListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout stateContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView videosRecyclerView;

  /**
   * Argument order is recyclerView, stateContainer, swipeRefreshLayout, videosRecyclerView.
   * FragmentVideoListBindingImpl passes slots 1 to 4 in exactly that order, so reordering one
   * means reordering the other.
   */
  protected FragmentVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, FrameLayout stateContainer, SwipeRefreshLayout swipeRefreshLayout, RecyclerView videosRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.stateContainer = stateContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.videosRecyclerView = videosRecyclerView;
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The component comes from DataBindingUtil's default setting, and that value may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoListBinding>inflateInternal(inflater, R.layout.fragment_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root is returned unattached and no parent supplies
    // its layout params.
    return ViewDataBinding.<FragmentVideoListBinding>inflateInternal(inflater, R.layout.fragment_video_list, null, false, component);
  }

  public static FragmentVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an already inflated fragment_video_list layout, because the
    // cast expects that layout's binding type.
    return (FragmentVideoListBinding) bind(component, view, R.layout.fragment_video_list);
  }
}
