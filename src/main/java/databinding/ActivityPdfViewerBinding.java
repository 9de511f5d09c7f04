/*
 * Holds typed references to the PDF viewer layout's views: three frame layouts, a text view, a
 * ViewPager and two bindings for included layouts. The class is abstract, so a subclass
 * constructor receives these references and stores them once as final non-null fields. Static
 * inflate and bind overloads without a component call their deprecated versions using the default
 * component. Those versions pass the fixed layout resource to the ViewDataBinding helpers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.dornerio.tbapp.R;

public abstract class ActivityPdfViewerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomLayout;

  /**
   * Unlike the view fields, this one is a whole binding for an included layout, so its inner views
   * are reached through its own fields.
   */
  @NonNull
  public final BuyCourseIncludeBinding buyCourseInclude;

  @NonNull
  public final EnrollCourseIncludeBinding enrollCourseInclude;

  @NonNull
  public final TextView goToCourseTv;

  @NonNull
  public final FrameLayout newPdfViewerFL;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount tells ViewDataBinding how many observable-field slots to reserve. The view
   * arguments arrive already extracted from the mapped layout tree.
   */
  protected ActivityPdfViewerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bottomLayout, BuyCourseIncludeBinding buyCourseInclude, EnrollCourseIncludeBinding enrollCourseInclude, TextView goToCourseTv, FrameLayout newPdfViewerFL, FrameLayout rootLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.buyCourseInclude = buyCourseInclude;
    this.enrollCourseInclude = enrollCourseInclude;
    this.goToCourseTv = goToCourseTv;
    this.newPdfViewerFL = newPdfViewerFL;
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates activity_pdf_viewer under root; when attachToRoot is false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfViewerBinding>inflateInternal(inflater, R.layout.activity_pdf_viewer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root has no container layout
    // parameters until it is added somewhere.
    return ViewDataBinding.<ActivityPdfViewerBinding>inflateInternal(inflater, R.layout.activity_pdf_viewer, null, false, component);
  }

  public static ActivityPdfViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfViewerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view by this layout id and downcasts it; the view is
    // expected to have been inflated from activity_pdf_viewer.
    return (ActivityPdfViewerBinding) bind(component, view, R.layout.activity_pdf_viewer);
  }
}
