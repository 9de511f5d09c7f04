/*
 * Exposes the empty view, loading container, RecyclerView and shimmer layout of the
 * fragment_announcements layout, along with static factories that yield a binding for it.
 * Inflating goes through ViewDataBinding.inflateInternal and binding goes through the base bind,
 * both with R.layout.fragment_announcements. Overloads lacking a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class AnnouncementsBinding2 extends ViewDataBinding {
  @NonNull
  public final View emptyView;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final RecyclerView parentRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Stores the four views in the order the implementing subclass passes them. emptyView is a plain
   * View, while the others must match their declared widget types.
   */
  protected AnnouncementsBinding2(Object _bindingComponent, View _root, int _localFieldCount, View emptyView, FrameLayout loadingContainer, RecyclerView parentRecyclerView, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.loadingContainer = loadingContainer;
    this.parentRecyclerView = parentRecyclerView;
    this.shimmerLayout = shimmerLayout;
  }

  /**
   * With attachToRoot true, the inflated tree joins root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static AnnouncementsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AnnouncementsBinding2>inflateInternal(inflater, R.layout.fragment_announcements, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false, so the caller must add the
   * returned root itself.
   */
  @NonNull
  public static AnnouncementsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AnnouncementsBinding2>inflateInternal(inflater, R.layout.fragment_announcements, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_announcements instead of inflating a new
   * tree.
   */
  public static AnnouncementsBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnnouncementsBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (AnnouncementsBinding2) bind(component, view, R.layout.fragment_announcements);
  }
}
