/*
 * Typed access to the views of the all-series activity layout: two included-layout bindings, two
 * RecyclerViews, a ShimmerFrameLayout and a plain View. Each is held in a final field that the
 * constructor sets once. All the static inflate and bind overloads end in ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_all_series_actitivty_2. When no component is
 * given, they pass DataBindingUtil's default component.
 */
package masterclassbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import databinding.ItemHeadingHolderBinding;

public abstract class ActivityAllSeriesBinding extends ViewDataBinding {
  @NonNull
  public final LayoutMasterclassEmptyBinding x;

  @NonNull
  public final ItemHeadingHolderBinding y;

  @NonNull
  public final RecyclerView z;

  @NonNull
  public final RecyclerView A;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout B;

  @NonNull
  public final android.view.View C;

  /**
   * The local field count goes straight to ViewDataBinding, and ActivityAllSeriesBindingImpl
   * passes 2 here.
   */
  protected ActivityAllSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutMasterclassEmptyBinding x, ItemHeadingHolderBinding y, RecyclerView z, RecyclerView A, com.facebook.shimmer.ShimmerFrameLayout B, android.view.View C) {
    super(_bindingComponent, _root, _localFieldCount);
    this.A = A;
    this.B = B;
    this.C = C;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view comes back
   * unattached.
   */
  @NonNull
  public static ActivityAllSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAllSeriesBinding>inflateInternal(inflater, R.layout.activity_all_series_actitivty_2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is returned detached and without parent
    // layout parameters.
    return ViewDataBinding.<ActivityAllSeriesBinding>inflateInternal(inflater, R.layout.activity_all_series_actitivty_2, null, false, component);
  }

  /**
   * For a view that is already inflated, the result of ViewDataBinding's bind is cast to this
   * type.
   */
  public static ActivityAllSeriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllSeriesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAllSeriesBinding) bind(component, view, R.layout.activity_all_series_actitivty_2);
  }
}
