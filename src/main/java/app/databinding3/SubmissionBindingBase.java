/*
 * Exposes the three views of fragment_asm_test_submission_animation_dialog: a title, a subtitle
 * and a LottieAnimationView. They are stored in final fields set by a subclass constructor. The
 * static inflate and bind factories all target that layout id. The overloads without a component
 * fill in DataBindingUtil's default component and delegate to deprecated overloads that take it
 * explicitly.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;

public abstract class SubmissionBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView subTitle;

  /**
   * A Lottie view, so animation control goes through this field rather than through a plain
   * ImageView.
   */
  @NonNull
  public final LottieAnimationView submissionAnimation;

  @NonNull
  public final TextView title;

  /**
   * Arguments are assigned in parameter order: subTitle, then the animation, then title. The two
   * TextViews share a type, so swapping them would compile but show text in the wrong place.
   */
  protected SubmissionBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView subTitle, LottieAnimationView submissionAnimation, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subTitle = subTitle;
    this.submissionAnimation = submissionAnimation;
    this.title = title;
  }

  @NonNull
  public static SubmissionBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubmissionBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated dialog view joins it.
    return ViewDataBinding.<SubmissionBindingBase>inflateInternal(inflater, R.layout.fragment_asm_test_submission_animation_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SubmissionBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubmissionBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller places the returned root.
    return ViewDataBinding.<SubmissionBindingBase>inflateInternal(inflater, R.layout.fragment_asm_test_submission_animation_dialog, null, false, component);
  }

  public static SubmissionBindingBase bind(@NonNull View view) {
    // Routes through the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubmissionBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was bound from
    // fragment_asm_test_submission_animation_dialog.
    return (SubmissionBindingBase) bind(component, view, R.layout.fragment_asm_test_submission_animation_dialog);
  }
}
