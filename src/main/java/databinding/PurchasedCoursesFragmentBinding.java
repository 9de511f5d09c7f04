/*
 * Declares a screen binding that exposes a Compose host view, a tab strip and a ViewPager2 as
 * final fields, set once by the subclass constructor. Callers get an instance through the static
 * inflate or bind methods. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones, which inflate or bind the fixed fragment layout through the
 * base class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

public abstract class PurchasedCoursesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TabLayout purchasedCoursesTl;

  @NonNull
  public final ViewPager2 purchasedCoursesVp;

  /**
   * The count goes to the base class as its number of observed-field slots. The three views follow
   * in the order the subclass casts them.
   */
  protected PurchasedCoursesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView, TabLayout purchasedCoursesTl, ViewPager2 purchasedCoursesVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.purchasedCoursesTl = purchasedCoursesTl;
    this.purchasedCoursesVp = purchasedCoursesVp;
  }

  @NonNull
  public static PurchasedCoursesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchasedCoursesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, the parent only lends layout parameters; when it is true, the
    // inflated view is also added to the parent.
    return ViewDataBinding.<PurchasedCoursesFragmentBinding>inflateInternal(inflater, R.layout.purchased_courses_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PurchasedCoursesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchasedCoursesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PurchasedCoursesFragmentBinding>inflateInternal(inflater, R.layout.purchased_courses_fragment, null, false, component);
  }

  public static PurchasedCoursesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchasedCoursesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, cast to this type.
    return (PurchasedCoursesFragmentBinding) bind(component, view, R.layout.purchased_courses_fragment);
  }
}
