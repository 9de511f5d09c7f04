/*
 * Abstract binding for the item_our_previous_successful_batches layout. It holds final references
 * to the layout's two card views, one image view and four text views, plus static factories to
 * inflate the layout or bind a view already inflated from it. Each factory without a component
 * argument looks up DataBindingUtil's default component. It then forwards to a deprecated overload
 * that passes the same layout id to ViewDataBinding.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.card.MaterialCardView;

public abstract class CourseLogoBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView courseCardView;

  @NonNull
  public final TextView closedDateText;

  @NonNull
  public final MaterialCardView batchContainer;

  @NonNull
  public final ImageView courseLogoIv;

  @NonNull
  public final TextView courseNameText;

  @NonNull
  public final TextView testCountText;

  @NonNull
  public final TextView enrollOverTv;

  /**
   * Stores each view handed in by the concrete subclass after ViewDataBinding has recorded the
   * root and the count of observed fields. None of these references is reassigned later, and the
   * parameter order must match the fields.
   */
  protected CourseLogoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView courseCardView, TextView closedDateText, MaterialCardView batchContainer, ImageView courseLogoIv, TextView courseNameText, TextView testCountText, TextView enrollOverTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseCardView = courseCardView;
    this.closedDateText = closedDateText;
    this.batchContainer = batchContainer;
    this.courseLogoIv = courseLogoIv;
    this.courseNameText = courseNameText;
    this.testCountText = testCountText;
    this.enrollOverTv = enrollOverTv;
  }

  /**
   * Returns the same object as the public courseCardView field, so callers may use either.
   */
  @NonNull
  public MaterialCardView getCardView() {
    return courseCardView;
  }

  @NonNull
  public static CourseLogoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseLogoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root; when
    // false, root, if given, only supplies layout params.
    return ViewDataBinding.<CourseLogoBaseBinding>inflateInternal(inflater, R.layout.item_our_previous_successful_batches, root, attachToRoot, component);
  }

  @NonNull
  public static CourseLogoBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseLogoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Root and attachToRoot are fixed to null and false, so the returned view has no parent.
    return ViewDataBinding.<CourseLogoBaseBinding>inflateInternal(inflater, R.layout.item_our_previous_successful_batches, null, false, component);
  }

  public static CourseLogoBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseLogoBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_our_previous_successful_batches; the layout id is
    // passed so ViewDataBinding can build the matching binding.
    return (CourseLogoBaseBinding) bind(component, view, R.layout.item_our_previous_successful_batches);
  }
}
