/*
 * Abstract binding for the item_select_course_categories layout that exposes four views. These are
 * a FrameLayout container, two TextViews and a WebView named courseLogoIv. The inflate overloads
 * inflate that layout via ViewDataBinding.inflateInternal, and the bind overloads attach to a view
 * already made from it. The default component comes from DataBindingUtil unless given, and a
 * concrete subclass fills the fields through the protected constructor.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CourseCategoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout courseCategoryContainer;

  @NonNull
  public final TextView courseCategoryTitleTv;

  @NonNull
  public final TextView courseCountTv;

  /**
   * Though named like an image view, this field is typed WebView, so callers load content into it
   * with WebView methods.
   */
  @NonNull
  public final WebView courseLogoIv;

  /**
   * Views are taken in the order container, title, count, logo. The two TextView parameters are
   * adjacent, so swapping them would compile but mix up title and count.
   */
  protected CourseCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout courseCategoryContainer, TextView courseCategoryTitleTv, TextView courseCountTv, WebView courseLogoIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseCategoryContainer = courseCategoryContainer;
    this.courseCategoryTitleTv = courseCategoryTitleTv;
    this.courseCountTv = courseCountTv;
    this.courseLogoIv = courseLogoIv;
  }

  @NonNull
  public static CourseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes through to the four-argument form with the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Shared path for inflating item_select_course_categories under an optional parent.
    return ViewDataBinding.<CourseCategoryBinding>inflateInternal(inflater, R.layout.item_select_course_categories, root, attachToRoot, component);
  }

  @NonNull
  public static CourseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds the root itself.
    return ViewDataBinding.<CourseCategoryBinding>inflateInternal(inflater, R.layout.item_select_course_categories, null, false, component);
  }

  public static CourseCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's binding for an item_select_course_categories view to this type.
    return (CourseCategoryBinding) bind(component, view, R.layout.item_select_course_categories);
  }
}
