/*
 * Gives typed access to the three views of course_info_hat_include, two TextViews and an
 * ImageView, and offers factory methods that build the binding. Inflating methods call
 * inflateInternal with that layout id, and bind wraps a view already inflated from it. Overloads
 * without a component forward DataBindingUtil.getDefaultComponent() to the deprecated overloads
 * that take one. The fields are final and set once by the subclass constructor, so they keep
 * pointing at the views found at binding time.
 */
package databinding;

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

public abstract class CourseInfoHatIncludeBinding extends ViewDataBinding {
  @NonNull
  public final TextView offerTimeTv;

  @NonNull
  public final TextView percentOfTv;

  @NonNull
  public final ImageView watchIv;

  /**
   * Receives the views in the order the subclass casts them out of its mapped array; swapping the
   * two TextView arguments would compile and bind the wrong view to each field.
   */
  protected CourseInfoHatIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView offerTimeTv, TextView percentOfTv, ImageView watchIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offerTimeTv = offerTimeTv;
    this.percentOfTv = percentOfTv;
    this.watchIv = watchIv;
  }

  @NonNull
  public static CourseInfoHatIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseInfoHatIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CourseInfoHatIncludeBinding>inflateInternal(inflater, R.layout.course_info_hat_include, root, attachToRoot, component);
  }

  /**
   * Creates the views with no parent and does not attach them, so the caller must add getRoot() to
   * a container.
   */
  @NonNull
  public static CourseInfoHatIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseInfoHatIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CourseInfoHatIncludeBinding>inflateInternal(inflater, R.layout.course_info_hat_include, null, false, component);
  }

  public static CourseInfoHatIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from course_info_hat_include, since the result is cast to this class.
   */
  @Deprecated
  public static CourseInfoHatIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    return (CourseInfoHatIncludeBinding) bind(component, view, R.layout.course_info_hat_include);
  }
}
