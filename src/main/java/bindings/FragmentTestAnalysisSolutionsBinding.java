/*
 * Abstract binding for the test analysis and solutions fragment layout. It exposes a drawer
 * layout, a start-test button inside a frame layout, a tab layout, a ViewPager2 and a nested
 * toolbar binding as final fields. The static inflate and bind overloads end in the base class's
 * inflateInternal or bind with fragment_test_analysis_solutions, using DataBindingUtil's default
 * component when none is given. A concrete subclass finds the views and passes them to the
 * constructor.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentTestAnalysisSolutionsBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MaterialButton startTestBtn;

  @NonNull
  public final FrameLayout startTestLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding, not a view: the toolbar's own views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * ViewPager2, so pages come from a RecyclerView-style adapter.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * All six fields are assigned once, here, in the order the subclass passes them.
   */
  protected FragmentTestAnalysisSolutionsBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout, MaterialButton startTestBtn, FrameLayout startTestLayout, TabLayout tabLayout, ToolbarBinding toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.startTestBtn = startTestBtn;
    this.startTestLayout = startTestLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentTestAnalysisSolutionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the parent may be null, and attachToRoot decides whether the
    // root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestAnalysisSolutionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The result is cast to this type, relying on the resource id mapping to this class.
    return ViewDataBinding.<FragmentTestAnalysisSolutionsBinding>inflateInternal(inflater, R.layout.fragment_test_analysis_solutions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTestAnalysisSolutionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestAnalysisSolutionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentTestAnalysisSolutionsBinding>inflateInternal(inflater, R.layout.fragment_test_analysis_solutions, null, false, component);
  }

  public static FragmentTestAnalysisSolutionsBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestAnalysisSolutionsBinding bind(@NonNull View view, @Nullable Object component) {
    // A ClassCastException follows if the view's layout maps to another binding class.
    return (FragmentTestAnalysisSolutionsBinding) bind(component, view, R.layout.fragment_test_analysis_solutions);
  }
}
