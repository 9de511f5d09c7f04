/*
 * Declares the typed binding for item_all_search_courses and exposes fourteen views as final
 * fields. They cover the course logo, title, instructor and lesson texts, a new tag, a badge host,
 * an add-course control group, and two enrolled views. SearchCourseBindingImpl finds each view by
 * id and passes them to the constructor in a fixed order. The inflate overloads add
 * DataBindingUtil's default component when none is given, then inflate through
 * ViewDataBinding.inflateInternal. bind wraps a view already inflated from this layout.
 */
package searchbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class SearchCourseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addCourseButton;

  @NonNull
  public final ImageView addCourseIcon;

  @NonNull
  public final ProgressBar addCourseLoader;

  @NonNull
  public final TextView addCourseText;

  @NonNull
  public final ComposeView courseBadgeView;

  @NonNull
  public final TextView courseCtaText;

  @NonNull
  public final ImageView courseLogoIV;

  @NonNull
  public final TextView courseTitleText;

  @NonNull
  public final View enrolledActionView;

  @NonNull
  public final View enrolledInfoView;

  @NonNull
  public final TextView instructorText;

  @NonNull
  public final FrameLayout modulesContainer;

  @NonNull
  public final TextView newTag;

  @NonNull
  public final TextView videoLessonsText;

  /**
   * Arguments are matched by position. Their order must stay the same as the casts in
   * SearchCourseBindingImpl, or fields receive the wrong views and may fail to cast.
   */
  protected SearchCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton addCourseButton, ImageView addCourseIcon, ProgressBar addCourseLoader, TextView addCourseText, ComposeView courseBadgeView, TextView courseCtaText, ImageView courseLogoIV, TextView courseTitleText, View enrolledActionView, View enrolledInfoView, TextView instructorText, FrameLayout modulesContainer, TextView newTag, TextView videoLessonsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCourseButton = addCourseButton;
    this.addCourseIcon = addCourseIcon;
    this.addCourseLoader = addCourseLoader;
    this.addCourseText = addCourseText;
    this.courseBadgeView = courseBadgeView;
    this.courseCtaText = courseCtaText;
    this.courseLogoIV = courseLogoIV;
    this.courseTitleText = courseTitleText;
    this.enrolledActionView = enrolledActionView;
    this.enrolledInfoView = enrolledInfoView;
    this.instructorText = instructorText;
    this.modulesContainer = modulesContainer;
    this.newTag = newTag;
    this.videoLessonsText = videoLessonsText;
  }

  @NonNull
  public static SearchCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates item_all_search_courses under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<SearchCourseBinding>inflateInternal(inflater, R.layout.item_all_search_courses, root, attachToRoot, component);
  }

  @NonNull
  public static SearchCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root, because the parent is null and attachToRoot is false.
    return ViewDataBinding.<SearchCourseBinding>inflateInternal(inflater, R.layout.item_all_search_courses, null, false, component);
  }

  public static SearchCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-class result for this layout id to SearchCourseBinding.
    return (SearchCourseBinding) bind(component, view, R.layout.item_all_search_courses);
  }
}
