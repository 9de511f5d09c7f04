/*
 * Abstract holder of view references for a test screen layout. A concrete subclass finds each view
 * or included layout and passes it to the protected constructor, which stores it in a final field.
 * errorState, noNetworkState, loadingState and toolbar are nested bindings, not views, so their
 * views are reached through those objects. The class itself never reads or changes any view.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.IncludedLayoutBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout resetConfirmationCl;

  @NonNull
  public final TextView languageInfoTooltipTv;

  @NonNull
  public final MaterialButton backMb;

  /**
   * Declared as a plain View, unlike the MaterialButton fields around it, so MaterialButton
   * methods need a cast.
   */
  @NonNull
  public final View noMb;

  @NonNull
  public final MaterialButton resetMb;

  @NonNull
  public final ConstraintLayout resetDoneCl;

  /**
   * A plain View, so only View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View dividerNext;

  /**
   * Nested binding of an included layout; its root and child views are reached through this
   * object, not through fields on this class.
   */
  @NonNull
  public final EmptyStateErrorBinding errorState;

  @NonNull
  public final LinearLayout ivQuestionTypeIndex;

  @NonNull
  public final TextView markForReviewText;

  @NonNull
  public final MaterialButton saveNextMb;

  @NonNull
  public final ViewPager2 testVp;

  @NonNull
  public final MaterialButton mspQuestions;

  /**
   * Another nested binding; like errorState and loadingState, it has its own views and
   * pending-binding state.
   */
  @NonNull
  public final EmptyStateNoNetworkBinding noNetworkState;

  /**
   * ShimmerLoadingBinding is in this package, while the other two nested state bindings come from
   * app.databinding6.
   */
  @NonNull
  public final ShimmerLoadingBinding loadingState;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MaterialButton testMaterialButton;

  @NonNull
  public final TabLayout sectionTabs;

  @NonNull
  public final RecyclerView summaryRv;

  /**
   * Second plain View divider besides dividerNext; the two are separate fields and nothing here
   * links them.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final TabLayout vpQuestionTypesIndex;

  @NonNull
  public final TextView vpQuestionTypesIndexMarked;

  @NonNull
  public final LinearLayout languageInfoTooltipLl;

  @NonNull
  public final ViewPager2 vpQuestionsViewpager2;

  @NonNull
  public final ConstraintLayout optionalSectionConfirmationCl;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final MaterialButton yesMb;

  @NonNull
  public final com.google.android.material.button.MaterialButton clear;

  @NonNull
  public final com.google.android.material.button.MaterialButton markNextMb;

  /**
   * Held as a plain View, so its concrete class is not fixed by this type; casting it to a
   * narrower type fails at runtime if the view does not match.
   */
  @NonNull
  public final android.view.View calculatorView;

  /**
   * toolbar's binding type comes from the databinding package, not app.databinding3 or
   * app.databinding6 like the other nested bindings.
   */
  @NonNull
  public final databinding.ToolbarBinding toolbar;

  @NonNull
  public final TabLayout subSectionTabs;

  @NonNull
  public final TextView resetMessageTv;

  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout resetConfirmationCl, TextView languageInfoTooltipTv,
      MaterialButton backMb, View noMb, MaterialButton resetMb,
      ConstraintLayout resetDoneCl, View dividerNext, EmptyStateErrorBinding errorState,
      LinearLayout ivQuestionTypeIndex, TextView markForReviewText, MaterialButton saveNextMb,
      ViewPager2 testVp, MaterialButton mspQuestions, EmptyStateNoNetworkBinding noNetworkState,
      ShimmerLoadingBinding loadingState, MaterialButton submit, DrawerLayout drawerLayout,
      MaterialButton testMaterialButton, TabLayout sectionTabs,
      RecyclerView summaryRv, View vDivider, TabLayout vpQuestionTypesIndex,
      TextView vpQuestionTypesIndexMarked, LinearLayout languageInfoTooltipLl,
      ViewPager2 vpQuestionsViewpager2, ConstraintLayout optionalSectionConfirmationCl, TextView labelOne,
      TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive,
      TextView labelSix, TextView labelSeven, MaterialButton yesMb, com.google.android.material.button.MaterialButton clear, com.google.android.material.button.MaterialButton markNextMb, android.view.View calculatorView, databinding.ToolbarBinding toolbar, TabLayout subSectionTabs, TextView resetMessageTv) {
    // Hands the binding component, root view and observed local field count to ViewDataBinding
    // before any field is set, as Java requires the super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.resetConfirmationCl = resetConfirmationCl;
    this.languageInfoTooltipTv = languageInfoTooltipTv;
    this.backMb = backMb;
    this.noMb = noMb;
    this.resetMb = resetMb;
    this.resetDoneCl = resetDoneCl;
    this.dividerNext = dividerNext;
    this.errorState = errorState;
    this.ivQuestionTypeIndex = ivQuestionTypeIndex;
    this.markForReviewText = markForReviewText;
    this.saveNextMb = saveNextMb;
    this.testVp = testVp;
    this.mspQuestions = mspQuestions;
    this.noNetworkState = noNetworkState;
    this.loadingState = loadingState;
    this.submit = submit;
    this.drawerLayout = drawerLayout;
    this.testMaterialButton = testMaterialButton;
    this.sectionTabs = sectionTabs;
    this.summaryRv = summaryRv;
    this.vDivider = vDivider;
    this.vpQuestionTypesIndex = vpQuestionTypesIndex;
    this.vpQuestionTypesIndexMarked = vpQuestionTypesIndexMarked;
    this.languageInfoTooltipLl = languageInfoTooltipLl;
    this.vpQuestionsViewpager2 = vpQuestionsViewpager2;
    this.optionalSectionConfirmationCl = optionalSectionConfirmationCl;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.yesMb = yesMb;
    this.clear = clear;
    this.markNextMb = markNextMb;
    this.calculatorView = calculatorView;
    this.toolbar = toolbar;
    this.subSectionTabs = subSectionTabs;
    this.resetMessageTv = resetMessageTv;
  }

}
