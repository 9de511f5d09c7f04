/*
 * Abstract binding for the item_course_student_reviews_title layout, exposing three text views and
 * three image views as final fields. Static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, either detached or under a given parent. The bind overloads
 * attach a binding to a view already inflated from the same layout. Each overload without a
 * component argument uses DataBindingUtil's default component.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CourseStudentReviewsTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView averageRatingTv;

  @NonNull
  public final TextView ratingTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final android.widget.ImageView userImage1;

  @NonNull
  public final android.widget.ImageView userImage2;

  @NonNull
  public final android.widget.ImageView userImage3;

  /**
   * The six view references are set once here, in the order the subclass passes them, and are
   * never reassigned. The three ImageView parameters share a type, so swapping them still
   * compiles.
   */
  protected CourseStudentReviewsTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView averageRatingTv, TextView ratingTv, TextView titleTv, android.widget.ImageView userImage1, android.widget.ImageView userImage2, android.widget.ImageView userImage3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.averageRatingTv = averageRatingTv;
    this.ratingTv = ratingTv;
    this.titleTv = titleTv;
    this.userImage1 = userImage1;
    this.userImage2 = userImage2;
    this.userImage3 = userImage3;
  }

  @NonNull
  public static CourseStudentReviewsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the overload it calls is marked deprecated but is the
    // one that performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseStudentReviewsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CourseStudentReviewsTitleBinding>inflateInternal(inflater, R.layout.item_course_student_reviews_title, root, attachToRoot, component);
  }

  @NonNull
  public static CourseStudentReviewsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseStudentReviewsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null root and false means the returned root view has no parent and no layout
    // params derived from one.
    return ViewDataBinding.<CourseStudentReviewsTitleBinding>inflateInternal(inflater, R.layout.item_course_student_reviews_title, null, false, component);
  }

  public static CourseStudentReviewsTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseStudentReviewsTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_course_student_reviews_title.
    return (CourseStudentReviewsTitleBinding) bind(component, view, R.layout.item_course_student_reviews_title);
  }
}
