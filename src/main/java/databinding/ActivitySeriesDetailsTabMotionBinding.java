/*
 * Holds typed references to the series-details tab layout: back and share buttons, an expanded
 * image, a progress frame, tabs, a ViewPager2 and a nested binding for an included layout. A
 * subclass passes these into the protected constructor after scanning the view tree. The static
 * inflate and bind overloads without a component pass the default component to deprecated
 * overloads. Those overloads call ViewDataBinding with activity_series_details_tab_motion and cast
 * the result.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.binding.PaymentErrorBaseBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivitySeriesDetailsTabMotionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ImageView expandedImage;

  /**
   * A nested binding, not a View; its own views and lifecycle are handled through that binding.
   */
  @NonNull
  public final PaymentErrorBaseBinding noNetworkLayout;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each reference is stored once as a final field; _localFieldCount reserves observable-field
   * slots in ViewDataBinding.
   */
  protected ActivitySeriesDetailsTabMotionBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton backButton, ImageView expandedImage, PaymentErrorBaseBinding noNetworkLayout, FrameLayout progressLayout, MaterialButton shareButton, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.expandedImage = expandedImage;
    this.noNetworkLayout = noNetworkLayout;
    this.progressLayout = progressLayout;
    this.shareButton = shareButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivitySeriesDetailsTabMotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters for the inflated tab layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeriesDetailsTabMotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySeriesDetailsTabMotionBinding>inflateInternal(inflater, R.layout.activity_series_details_tab_motion, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySeriesDetailsTabMotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeriesDetailsTabMotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // parameters.
    return ViewDataBinding.<ActivitySeriesDetailsTabMotionBinding>inflateInternal(inflater, R.layout.activity_series_details_tab_motion, null, false, component);
  }

  public static ActivitySeriesDetailsTabMotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySeriesDetailsTabMotionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_series_details_tab_motion, since this layout id selects the
    // binding that is downcast.
    return (ActivitySeriesDetailsTabMotionBinding) bind(component, view, R.layout.activity_series_details_tab_motion);
  }
}
