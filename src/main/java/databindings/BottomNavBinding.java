/*
 * Gives typed access to a RecyclerView and a ShimmerFrameLayout and creates the binding from the
 * onboarding_all_exams_fragment layout, either by inflating it or by attaching to a view already
 * inflated from it. Overloads without a component argument supply DataBindingUtil's default
 * component and delegate to the overload that takes one, and that overload passes the layout id to
 * ViewDataBinding.
 */
package databindings;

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

public abstract class BottomNavBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Only a subclass that has already found both views can call this; the local field count it
   * forwards tells ViewDataBinding how many observed fields to track.
   */
  protected BottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout inflated is onboarding_all_exams_fragment, and bind below expects the same id.
    return ViewDataBinding.<BottomNavBinding>inflateInternal(inflater, R.layout.onboarding_all_exams_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<BottomNavBinding>inflateInternal(inflater, R.layout.onboarding_all_exams_fragment, null, false, component);
  }

  public static BottomNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomNavBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding found for this view is not a BottomNavBinding.
    return (BottomNavBinding) bind(component, view, R.layout.onboarding_all_exams_fragment);
  }
}
