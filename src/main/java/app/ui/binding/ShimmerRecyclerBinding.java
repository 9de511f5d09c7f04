/*
 * Exposes the network-state view, the RecyclerView and the ShimmerFrameLayout of the
 * subject_lessons_fragment layout. It provides static inflate and bind factories for that layout.
 * Overloads without a component supply DataBindingUtil's default component and forward to
 * deprecated overloads. Those deprecated overloads invoke ViewDataBinding with the fixed layout
 * id. Subclasses pass the located views into the protected constructor in a set order.
 */
package app.ui.binding;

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

public abstract class ShimmerRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final View networkStates;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * The parameter order networkStates, recyclerView, shimmerLayout must match what subclasses
   * pass, because all three are stored without checks.
   */
  protected ShimmerRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, View networkStates, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.networkStates = networkStates;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static ShimmerRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so that both call styles produce the same binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot only has an effect when root is non-null. With a null root the tree comes back
    // unattached and without parent params.
    return ViewDataBinding.<ShimmerRecyclerBinding>inflateInternal(inflater, R.layout.subject_lessons_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShimmerRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached; the returned root has no parent until the caller adds it.
    return ViewDataBinding.<ShimmerRecyclerBinding>inflateInternal(inflater, R.layout.subject_lessons_fragment, null, false, component);
  }

  public static ShimmerRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShimmerRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding found for subject_lessons_fragment to this type. The given view
    // is expected to be that layout's root.
    return (ShimmerRecyclerBinding) bind(component, view, R.layout.subject_lessons_fragment);
  }
}
