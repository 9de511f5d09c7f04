/*
 * Gives the free_course_feature_item layout's CardView, ImageView and two TextViews as final
 * fields. Static factories inflate that layout or bind an already inflated view of it. The
 * overloads without a component add DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those call inflateInternal or bind with R.layout.free_course_feature_item,
 * and the concrete subclass fills the fields through the protected constructor.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class FreeCourseFeatureItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView featureCard;

  @NonNull
  public final ImageView featureImage;

  @NonNull
  public final TextView longDescText;

  @NonNull
  public final TextView shortDescText;

  /**
   * Parameters are in alphabetical order by field name: featureCard, featureImage, longDescText,
   * shortDescText. The subclass passes slots 1 to 4 in that same order.
   */
  protected FreeCourseFeatureItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView featureCard, ImageView featureImage, TextView longDescText, TextView shortDescText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureCard = featureCard;
    this.featureImage = featureImage;
    this.longDescText = longDescText;
    this.shortDescText = shortDescText;
  }

  @NonNull
  public static FreeCourseFeatureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FreeCourseFeatureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal uses the given component, which may be null, for this binding.
    return ViewDataBinding.<FreeCourseFeatureItemBinding>inflateInternal(inflater, R.layout.free_course_feature_item, root, attachToRoot, component);
  }

  @NonNull
  public static FreeCourseFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FreeCourseFeatureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is returned unattached, and no parent supplies its layout params, because the
    // parent is null and attachToRoot is false.
    return ViewDataBinding.<FreeCourseFeatureItemBinding>inflateInternal(inflater, R.layout.free_course_feature_item, null, false, component);
  }

  public static FreeCourseFeatureItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FreeCourseFeatureItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a free_course_feature_item layout.
    return (FreeCourseFeatureItemBinding) bind(component, view, R.layout.free_course_feature_item);
  }
}
