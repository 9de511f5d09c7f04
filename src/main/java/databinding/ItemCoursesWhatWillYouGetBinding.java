/*
 * Abstract binding for the item_courses_what_will_you_get layout. It exposes six views as final
 * fields and offers static inflate and bind entry points. Each entry point ends in inflateInternal
 * or the shared bind routine with R.layout.item_courses_what_will_you_get, and the concrete
 * subclass created there fills the fields through the protected constructor. Overloads without a
 * component argument fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overload that takes one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemCoursesWhatWillYouGetBinding extends ViewDataBinding {
  @NonNull
  public final TextView courseCountText;

  @NonNull
  public final ImageView dropDownArrow;

  @NonNull
  public final TextView examCountText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FrameLayout mainContentLayout;

  @NonNull
  public final FrameLayout subContentLayout;

  /**
   * Subclasses pass in the views they already found in the inflated tree, and _localFieldCount
   * goes to the base class unchanged. Each field is final, so it is set once here and never
   * reassigned.
   */
  protected ItemCoursesWhatWillYouGetBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView courseCountText, ImageView dropDownArrow, TextView examCountText, ImageView logoImage, FrameLayout mainContentLayout, FrameLayout subContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseCountText = courseCountText;
    this.dropDownArrow = dropDownArrow;
    this.examCountText = examCountText;
    this.logoImage = logoImage;
    this.mainContentLayout = mainContentLayout;
    this.subContentLayout = subContentLayout;
  }

  @NonNull
  public static ItemCoursesWhatWillYouGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has the LayoutInflater meaning: true adds the inflated view to root, while
    // false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoursesWhatWillYouGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCoursesWhatWillYouGetBinding>inflateInternal(inflater, R.layout.item_courses_what_will_you_get, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCoursesWhatWillYouGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoursesWhatWillYouGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent given, the view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ItemCoursesWhatWillYouGetBinding>inflateInternal(inflater, R.layout.item_courses_what_will_you_get, null, false, component);
  }

  public static ItemCoursesWhatWillYouGetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoursesWhatWillYouGetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the shared bind routine which layout the view must be the root of, and
    // the result is cast down to this type.
    return (ItemCoursesWhatWillYouGetBinding) bind(component, view, R.layout.item_courses_what_will_you_get);
  }
}
