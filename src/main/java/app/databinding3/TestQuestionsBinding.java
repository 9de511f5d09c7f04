/*
 * Holds final references to a question layout that includes a DrawerLayout, several LinearLayout
 * and FrameLayout containers, a filter icon and label, a tab RecyclerView, a view pager and a
 * fragment container. It also holds three included child bindings for the toolbar, the no-question
 * state and the bottom navigation. Subclasses pass all sixteen in the constructor's order. Three
 * getters return some of these fields under other names, so code using a getter and code using the
 * field reach the same view.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import app.databinding6.NoQuestionAvailableBinding;
import app.databinding6.ReattemptToolbarBinding;

import com.dornerio.tbapp.test.solutions.utils.TestCustomDurationViewPager;
import com.dornerio.tbapp.test.solutions.utils.TestQuestionsTabsRecyclerView;

public abstract class TestQuestionsBinding extends ViewDataBinding {
  public final LinearLayout questionContainer;

  public final FrameLayout noQuestionContainer;

  public final LinearLayout navContainer;

  /**
   * Typed only as View, so callers must cast to use anything beyond the base View API.
   */
  public final View calculatorInclude;

  public final FragmentContainerView drawerFragment;

  public final LinearLayout filterContainer;

  public final ImageView filterIcon;

  public final TextView filterLabel;

  public final View sideView;

  public final LinearLayout headerContainer;

  public final NoQuestionAvailableBinding noQuestionInclude;

  public final TestQuestionsTabsRecyclerView questionTabsRecycler;

  public final ReattemptBottomNavBinding navigationInclude;

  public final TestCustomDurationViewPager questionPager;

  public final DrawerLayout drawerLayout;

  public final ReattemptToolbarBinding header;

  /**
   * Four parameters are LinearLayouts and two are plain Views, so argument order alone decides
   * which of those views each field receives.
   */
  protected TestQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout questionContainer, FrameLayout noQuestionContainer, LinearLayout navContainer,
      View calculatorInclude, FragmentContainerView drawerFragment, LinearLayout filterContainer,
      ImageView filterIcon, TextView filterLabel, View sideView, LinearLayout headerContainer,
      NoQuestionAvailableBinding noQuestionInclude,
      TestQuestionsTabsRecyclerView questionTabsRecycler, ReattemptBottomNavBinding navigationInclude,
      TestCustomDurationViewPager questionPager, DrawerLayout drawerLayout,
      ReattemptToolbarBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionContainer = questionContainer;
    this.noQuestionContainer = noQuestionContainer;
    this.navContainer = navContainer;
    this.calculatorInclude = calculatorInclude;
    this.drawerFragment = drawerFragment;
    this.filterContainer = filterContainer;
    this.filterIcon = filterIcon;
    this.filterLabel = filterLabel;
    this.sideView = sideView;
    this.headerContainer = headerContainer;
    this.noQuestionInclude = noQuestionInclude;
    this.questionTabsRecycler = questionTabsRecycler;
    this.navigationInclude = navigationInclude;
    this.questionPager = questionPager;
    this.drawerLayout = drawerLayout;
    this.header = header;
  }

  /**
   * Returns the same LinearLayout as navContainer, not the included navigation binding.
   */
  public android.widget.LinearLayout getBottomNav() {
    return navContainer;
  }

  /**
   * Returns the questionTabsRecycler field itself.
   */
  public TestQuestionsTabsRecyclerView getTabs() {
    return questionTabsRecycler;
  }

  /**
   * Returns the questionPager field itself.
   */
  public TestCustomDurationViewPager getViewPager() {
    return questionPager;
  }
}
