/*
 * Abstract binding for premium_feature_free_course exposing one ImageView, set once by the
 * subclass constructor. Static inflate overloads build the layout and bind overloads wrap a view
 * that already exists; both route through ViewDataBinding with this layout id. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated versions that
 * accept one.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PremiumFeatureFreeCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView premiumFeatureImage;

  /**
   * Stores the image after the superclass has set up the root and local field tracking.
   */
  protected PremiumFeatureFreeCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView premiumFeatureImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.premiumFeatureImage = premiumFeatureImage;
  }

  @NonNull
  public static PremiumFeatureFreeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumFeatureFreeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A true attachToRoot adds the inflated view to root; a false one only uses root, if any, for
    // layout params.
    return ViewDataBinding.<PremiumFeatureFreeCourseBinding>inflateInternal(inflater, R.layout.premium_feature_free_course, root, attachToRoot, component);
  }

  @NonNull
  public static PremiumFeatureFreeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumFeatureFreeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and without attaching.
    return ViewDataBinding.<PremiumFeatureFreeCourseBinding>inflateInternal(inflater, R.layout.premium_feature_free_course, null, false, component);
  }

  public static PremiumFeatureFreeCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumFeatureFreeCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is premium_feature_free_course.
    return (PremiumFeatureFreeCourseBinding) bind(component, view, R.layout.premium_feature_free_course);
  }
}
