/*
 * Binds R.layout.course_selling_skill_course_title. Two of its four fields are themselves binding
 * objects, CourseCardBinding and SearchVideoItemBinding, rather than views. The other two are a
 * TextView and a WebView. The usual static factories inflate the layout or bind an existing view.
 * Overloads without a component pass the default one to deprecated versions that call the data
 * binding library with the layout id.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding5.SearchVideoItemBinding;
import app.databinding6.CourseCardBinding;
import com.dornerio.tbapp.R;

public abstract class SkillCourseTitleBinding extends ViewDataBinding {
  /**
   * Holds a nested binding, so the views inside it are reached through this object's own fields,
   * not through this class.
   */
  @NonNull
  public final CourseCardBinding ratingLayout;

  @NonNull
  public final SearchVideoItemBinding tagLayout;

  /**
   * A concrete subclass supplies this field, which is separate from any title view inside the
   * nested bindings.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Typed as WebView even though the name ends in Iv, so content is loaded as web content, not set
   * as an image.
   */
  @NonNull
  public final WebView topBannerIv;

  /**
   * Arguments are positional but all four types differ, so a misordered call fails to compile.
   */
  protected SkillCourseTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, CourseCardBinding ratingLayout, SearchVideoItemBinding tagLayout, TextView titleText, WebView topBannerIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingLayout = ratingLayout;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
    this.topBannerIv = topBannerIv;
  }

  @NonNull
  public static SkillCourseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillCourseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot false with a non-null root uses the parent only for layout params.
    return ViewDataBinding.<SkillCourseTitleBinding>inflateInternal(inflater, R.layout.course_selling_skill_course_title, root, attachToRoot, component);
  }

  @NonNull
  public static SkillCourseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillCourseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached root.
    return ViewDataBinding.<SkillCourseTitleBinding>inflateInternal(inflater, R.layout.course_selling_skill_course_title, null, false, component);
  }

  public static SkillCourseTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkillCourseTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from course_selling_skill_course_title.
    return (SkillCourseTitleBinding) bind(component, view, R.layout.course_selling_skill_course_title);
  }
}
