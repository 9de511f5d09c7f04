/*
 * Declares the onboarding screen's binding as an abstract ViewDataBinding that keeps its six views
 * in final, non-null fields. OnboardingBindingImpl finds the views and passes them to the
 * protected constructor, which stores them once and for all.
 */
package onboardingbindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the onboarding screen (layout onboarding_activity): the selected-exams summary, the
 * continue button and the progress overlay above the exam list container.
 */
public abstract class OnboardingBinding extends ViewDataBinding {
  @NonNull
  public final TextView examsSelectedTv;

  @NonNull
  public final ImageView examsSelectedIcon;

  @NonNull
  public final ImageView examsSelectedArrow;

  @NonNull
  public final ConstraintLayout continueCl;

  @NonNull
  public final TextView continueTv;

  @NonNull
  public final View progressView;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The views are
   * stored as given and none is checked for null.
   */
  protected OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView examsSelectedTv, ImageView examsSelectedIcon, ImageView examsSelectedArrow,
      ConstraintLayout continueCl, TextView continueTv, View progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.examsSelectedTv = examsSelectedTv;
    this.examsSelectedIcon = examsSelectedIcon;
    this.examsSelectedArrow = examsSelectedArrow;
    this.continueCl = continueCl;
    this.continueTv = continueTv;
    this.progressView = progressView;
  }
}
