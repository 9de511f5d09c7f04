/*
 * Abstract binding for the item_horizontal_recycler layout that exposes a RecyclerView and a
 * ShimmerFrameLayout and offers static inflate and bind entry points. Each component-free overload
 * looks up DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload. That
 * overload passes R.layout.item_horizontal_recycler to inflateInternal or the shared bind routine,
 * and the subclass created there supplies both views through the protected constructor.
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
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ItemHorizontalRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Both views come from the subclass in the order recyclerView, then shimmerLayout.
   */
  protected ItemHorizontalRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static ItemHorizontalRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot keeps its LayoutInflater meaning; with false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHorizontalRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHorizontalRecyclerBinding>inflateInternal(inflater, R.layout.item_horizontal_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHorizontalRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHorizontalRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view.
    return ViewDataBinding.<ItemHorizontalRecyclerBinding>inflateInternal(inflater, R.layout.item_horizontal_recycler, null, false, component);
  }

  public static ItemHorizontalRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHorizontalRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the bind routine which layout to expect, and the result is cast to this
    // type.
    return (ItemHorizontalRecyclerBinding) bind(component, view, R.layout.item_horizontal_recycler);
  }
}
