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

/**
 * Base binding for the test activity; the concrete subclass supplies every view in constructor
 * order.
 */
public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actParentConstraint;

  @NonNull
  public final TextView bookmarkedExpressionText;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final View btnDivider;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ConstraintLayout clQuestionCountHeader;

  @NonNull
  public final View dividerNext;

  @NonNull
  public final EmptyStateErrorBinding errorSection;

  @NonNull
  public final LinearLayout ivQuestionTypeIndex;

  @NonNull
  public final TextView markForReviewText;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final DrawerLayout mlTest;

  @NonNull
  public final MaterialButton mspQuestions;

  @NonNull
  public final EmptyStateNoNetworkBinding noNetwork;

  @NonNull
  public final ShimmerLoadingBinding shimmerTest;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final ScrollView tabLayoutSvText;

  @NonNull
  public final MaterialButton testMaterialButton;

  @NonNull
  public final TabLayout tlQuestionTypes;

  @NonNull
  public final RecyclerView tltbvQuestionNumberRecycler;

  @NonNull
  public final View vDivider;

  @NonNull
  public final TabLayout vpQuestionTypesIndex;

  @NonNull
  public final TextView vpQuestionTypesIndexMarked;

  @NonNull
  public final FragmentContainerView vpQuestionsContainer;

  @NonNull
  public final ViewPager2 vpQuestionsViewpager2;

  @NonNull
  public final IncludedLayoutBinding includedLayout;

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
  public final MaterialButton extraButton;

  /**
   * Argument order must match the field list; swapping two views of the same type compiles but
   * binds the wrong view.
   */
  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actParentConstraint, TextView bookmarkedExpressionText,
      MaterialButton btnBack, View btnDivider, MaterialButton btnNext,
      ConstraintLayout clQuestionCountHeader, View dividerNext, EmptyStateErrorBinding errorSection,
      LinearLayout ivQuestionTypeIndex, TextView markForReviewText, MaterialButton materialButton,
      DrawerLayout mlTest, MaterialButton mspQuestions, EmptyStateNoNetworkBinding noNetwork,
      ShimmerLoadingBinding shimmerTest, MaterialButton submit, ScrollView tabLayoutSvText,
      MaterialButton testMaterialButton, TabLayout tlQuestionTypes,
      RecyclerView tltbvQuestionNumberRecycler, View vDivider, TabLayout vpQuestionTypesIndex,
      TextView vpQuestionTypesIndexMarked, FragmentContainerView vpQuestionsContainer,
      ViewPager2 vpQuestionsViewpager2, IncludedLayoutBinding includedLayout, TextView labelOne,
      TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive,
      TextView labelSix, TextView labelSeven, MaterialButton extraButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actParentConstraint = actParentConstraint;
    this.bookmarkedExpressionText = bookmarkedExpressionText;
    this.btnBack = btnBack;
    this.btnDivider = btnDivider;
    this.btnNext = btnNext;
    this.clQuestionCountHeader = clQuestionCountHeader;
    this.dividerNext = dividerNext;
    this.errorSection = errorSection;
    this.ivQuestionTypeIndex = ivQuestionTypeIndex;
    this.markForReviewText = markForReviewText;
    this.materialButton = materialButton;
    this.mlTest = mlTest;
    this.mspQuestions = mspQuestions;
    this.noNetwork = noNetwork;
    this.shimmerTest = shimmerTest;
    this.submit = submit;
    this.tabLayoutSvText = tabLayoutSvText;
    this.testMaterialButton = testMaterialButton;
    this.tlQuestionTypes = tlQuestionTypes;
    this.tltbvQuestionNumberRecycler = tltbvQuestionNumberRecycler;
    this.vDivider = vDivider;
    this.vpQuestionTypesIndex = vpQuestionTypesIndex;
    this.vpQuestionTypesIndexMarked = vpQuestionTypesIndexMarked;
    this.vpQuestionsContainer = vpQuestionsContainer;
    this.vpQuestionsViewpager2 = vpQuestionsViewpager2;
    this.includedLayout = includedLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.extraButton = extraButton;
  }
}
