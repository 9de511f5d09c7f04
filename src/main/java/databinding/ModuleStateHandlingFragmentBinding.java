/*
 * Exposes every id-bearing view of the module_state_handling_fragment layout as a final field,
 * including seven child bindings for included sub-layouts, so a fragment reaches, say, the
 * attempted row's icon through attemptedLayout.iconIv. Instances come only from the static
 * factories: inflate builds a new view tree for the layout and bind wraps one already inflated.
 * Since the class is abstract, both return a subclass that fills the fields through the protected
 * constructor. The overloads without a component parameter pass DataBindingUtil's default
 * component.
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
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ModuleStateHandlingFragmentBinding extends ViewDataBinding {
  /**
   * Child binding for the included attempted row; its own fields hold that row's icon and title
   * views.
   */
  @NonNull
  public final ModuleAttemptedLayoutBinding attemptedLayout;

  @NonNull
  public final TextView availableFromTv;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ItemEnrollTargetsBinding classDetailsLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView correctCountTv;

  @NonNull
  public final CourseInfoLayoutBinding courseInfoLayout;

  @NonNull
  public final MaterialButton enrollNowBtn;

  @NonNull
  public final TextView incorrectCountTv;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final MaterialButton moduleCtaBtn;

  @NonNull
  public final NextActivityLayoutBinding nextActivityLayout;

  @NonNull
  public final TextView partialCountTv;

  @NonNull
  public final PracticeDetailsLayoutBinding practiceDetailsLayout;

  @NonNull
  public final QuizDetailsLayoutBinding quizDetailsLayout;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final FrameLayout resultLayout;

  @NonNull
  public final TextView skippedCountTv;

  @NonNull
  public final FrameLayout statsLayout;

  @NonNull
  public final TestDetailsLayoutBinding testDetailsLayout;

  @NonNull
  public final TextView totalStudentsTv;

  /**
   * Arguments follow the field order, and several share a type (seven TextViews, four
   * FrameLayouts, three MaterialButtons, besides the seven child bindings), so swapping two of one
   * type still compiles but wires the wrong view; callers must keep exactly this order.
   */
  protected ModuleStateHandlingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ModuleAttemptedLayoutBinding attemptedLayout, TextView availableFromTv, MaterialButton backButton, ItemEnrollTargetsBinding classDetailsLayout, FrameLayout contentLayout, TextView correctCountTv, CourseInfoLayoutBinding courseInfoLayout, MaterialButton enrollNowBtn, TextView incorrectCountTv, FrameLayout loadingLayout, MaterialButton moduleCtaBtn, NextActivityLayoutBinding nextActivityLayout, TextView partialCountTv, PracticeDetailsLayoutBinding practiceDetailsLayout, QuizDetailsLayoutBinding quizDetailsLayout, TextView rankTv, FrameLayout resultLayout, TextView skippedCountTv, FrameLayout statsLayout, TestDetailsLayoutBinding testDetailsLayout, TextView totalStudentsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attemptedLayout = attemptedLayout;
    this.availableFromTv = availableFromTv;
    this.backButton = backButton;
    this.classDetailsLayout = classDetailsLayout;
    this.contentLayout = contentLayout;
    this.correctCountTv = correctCountTv;
    this.courseInfoLayout = courseInfoLayout;
    this.enrollNowBtn = enrollNowBtn;
    this.incorrectCountTv = incorrectCountTv;
    this.loadingLayout = loadingLayout;
    this.moduleCtaBtn = moduleCtaBtn;
    this.nextActivityLayout = nextActivityLayout;
    this.partialCountTv = partialCountTv;
    this.practiceDetailsLayout = practiceDetailsLayout;
    this.quizDetailsLayout = quizDetailsLayout;
    this.rankTv = rankTv;
    this.resultLayout = resultLayout;
    this.skippedCountTv = skippedCountTv;
    this.statsLayout = statsLayout;
    this.testDetailsLayout = testDetailsLayout;
    this.totalStudentsTv = totalStudentsTv;
  }

  @NonNull
  public static ModuleStateHandlingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleStateHandlingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ModuleStateHandlingFragmentBinding>inflateInternal(inflater, R.layout.module_state_handling_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleStateHandlingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is inflated detached (null root, attachToRoot false) and
    // the caller must add binding.getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleStateHandlingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ModuleStateHandlingFragmentBinding>inflateInternal(inflater, R.layout.module_state_handling_fragment, null, false, component);
  }

  public static ModuleStateHandlingFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from module_state_handling_fragment rather than inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleStateHandlingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding chosen by the layout id, so the cast narrows
    // it to this type.
    return (ModuleStateHandlingFragmentBinding) bind(component, view, R.layout.module_state_handling_fragment);
  }
}
