/*
 * Gives typed access to the views of the onboarding_exam_prep_fragment layout and provides static
 * ways to inflate it or attach to an existing view. Two parallel groups of views sit side by side:
 * one with allExams, greenTick, examsCountTv and superGroupNameTv, and a state group with the same
 * kinds of views. The inflate overloads without a component all use
 * DataBindingUtil.getDefaultComponent() before reaching ViewDataBinding.inflateInternal. The bind
 * overloads reach ViewDataBinding.bind in the same way. The concrete subclass locates each view
 * and passes it to the protected constructor.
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

public abstract class OnboardingExamPrepFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View allExams;

  @NonNull
  public final FrameLayout examContainer;

  @NonNull
  public final TextView examsCountTv;

  @NonNull
  public final View greenTick;

  @NonNull
  public final View greenTickStateExam;

  @NonNull
  public final View stateExam;

  @NonNull
  public final TextView stateExamsCountTv;

  @NonNull
  public final TextView stateSuperGroupNameTv;

  @NonNull
  public final TextView superGroupNameTv;

  /**
   * The nine views arrive in alphabetical field order, and each is stored once in a final field.
   */
  protected OnboardingExamPrepFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, View allExams, FrameLayout examContainer, TextView examsCountTv, View greenTick, View greenTickStateExam, View stateExam, TextView stateExamsCountTv, TextView stateSuperGroupNameTv, TextView superGroupNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allExams = allExams;
    this.examContainer = examContainer;
    this.examsCountTv = examsCountTv;
    this.greenTick = greenTick;
    this.greenTickStateExam = greenTickStateExam;
    this.stateExam = stateExam;
    this.stateExamsCountTv = stateExamsCountTv;
    this.stateSuperGroupNameTv = stateSuperGroupNameTv;
    this.superGroupNameTv = superGroupNameTv;
  }

  @NonNull
  public static OnboardingExamPrepFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot decides whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingExamPrepFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The fixed layout id means the returned object always matches onboarding_exam_prep_fragment.
    return ViewDataBinding.<OnboardingExamPrepFragmentBinding>inflateInternal(inflater, R.layout.onboarding_exam_prep_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingExamPrepFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path as the three-argument form but with no parent, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingExamPrepFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false keeps the result out of any container until the caller adds it.
    return ViewDataBinding.<OnboardingExamPrepFragmentBinding>inflateInternal(inflater, R.layout.onboarding_exam_prep_fragment, null, false, component);
  }

  public static OnboardingExamPrepFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingExamPrepFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from onboarding_exam_prep_fragment.
    return (OnboardingExamPrepFragmentBinding) bind(component, view, R.layout.onboarding_exam_prep_fragment);
  }
}
