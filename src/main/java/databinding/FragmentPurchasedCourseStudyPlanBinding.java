/*
 * Binds fragment_purchased_course_study_plan, exposing a banner ImageView, a Material TabLayout
 * and a ViewPager2 as final fields. The inflate overloads build the tree and the bind overloads
 * wrap an existing root, with each forwarding to a deprecated overload that names the layout id
 * for ViewDataBinding. The component-free overloads supply DataBindingUtil.getDefaultComponent().
 * A concrete subclass supplies the three views once, through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;

public abstract class FragmentPurchasedCourseStudyPlanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView studyPlanBanner;

  /**
   * The fully qualified type stands in for an import. The field holds a Material TabLayout.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout studyPlanTl;

  @NonNull
  public final ViewPager2 studyPlanVp;

  /**
   * Views are stored in parameter order: banner, then tabs, then pager.
   */
  protected FragmentPurchasedCourseStudyPlanBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView studyPlanBanner, com.google.android.material.tabs.TabLayout studyPlanTl, ViewPager2 studyPlanVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.studyPlanBanner = studyPlanBanner;
    this.studyPlanTl = studyPlanTl;
    this.studyPlanVp = studyPlanVp;
  }

  @NonNull
  public static FragmentPurchasedCourseStudyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the deprecated four-argument overload is the single
    // inflation point for calls with a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchasedCourseStudyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the tree to root; when it is false, root only provides layout
    // parameters.
    return ViewDataBinding.<FragmentPurchasedCourseStudyPlanBinding>inflateInternal(inflater, R.layout.fragment_purchased_course_study_plan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPurchasedCourseStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchasedCourseStudyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so attaching the root is left to the caller.
    return ViewDataBinding.<FragmentPurchasedCourseStudyPlanBinding>inflateInternal(inflater, R.layout.fragment_purchased_course_study_plan, null, false, component);
  }

  public static FragmentPurchasedCourseStudyPlanBinding bind(@NonNull View view) {
    // Use this for a view that is already inflated; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPurchasedCourseStudyPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to build, and the cast returns it as
    // this type.
    return (FragmentPurchasedCourseStudyPlanBinding) bind(component, view, R.layout.fragment_purchased_course_study_plan);
  }
}
