/*
 * Data-binding class of the common_feedback_bottomsheet layout, holding typed, non-null references
 * to the sheet's views. Its static inflate and bind methods create an instance for that layout.
 * The references cover the loading view, the error text and retry button, five rating stars, the
 * options and comment, the submit button and loader, and the thank-you panel with its animation.
 * The inflate and bind overloads without a component fall back to DataBindingUtil's default
 * component.
 */
package feedbackbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class CommonFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText commentInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout formContainer;

  @NonNull
  public final View loadingView;

  @NonNull
  public final LottieAnimationView lottieLoader;

  @NonNull
  public final FrameLayout optionsContainer;

  /**
   * The five rating stars are separate image views rather than a list, so code that walks the
   * stars has to name each field.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ratingStar1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ratingStar2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ratingStar3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ratingStar4;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ratingStar5;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final FrameLayout starContainer;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ProgressBar submitLoader;

  @NonNull
  public final FrameLayout thankYouContainer;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieView;

  @NonNull
  public final android.widget.TextView thankYouText;

  /**
   * Receives the views already looked up from the inflated layout and stores each in its final
   * field; the order of the assignments has no effect. _localFieldCount is passed up to
   * ViewDataBinding.
   */
  protected CommonFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText commentInput, TextView errorText, FrameLayout formContainer, View loadingView, LottieAnimationView lottieLoader, FrameLayout optionsContainer, androidx.appcompat.widget.AppCompatImageView ratingStar1, androidx.appcompat.widget.AppCompatImageView ratingStar2, androidx.appcompat.widget.AppCompatImageView ratingStar3, androidx.appcompat.widget.AppCompatImageView ratingStar4, androidx.appcompat.widget.AppCompatImageView ratingStar5, MaterialButton retryButton, FrameLayout starContainer, MaterialButton submitButton, ProgressBar submitLoader, FrameLayout thankYouContainer, com.airbnb.lottie.LottieAnimationView lottieView, android.widget.TextView thankYouText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
    this.thankYouText = thankYouText;
    this.commentInput = commentInput;
    this.errorText = errorText;
    this.formContainer = formContainer;
    this.loadingView = loadingView;
    this.lottieLoader = lottieLoader;
    this.optionsContainer = optionsContainer;
    this.ratingStar1 = ratingStar1;
    this.ratingStar2 = ratingStar2;
    this.ratingStar3 = ratingStar3;
    this.ratingStar4 = ratingStar4;
    this.ratingStar5 = ratingStar5;
    this.retryButton = retryButton;
    this.starContainer = starContainer;
    this.submitButton = submitButton;
    this.submitLoader = submitLoader;
    this.thankYouContainer = thankYouContainer;
  }

  @NonNull
  public static CommonFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only supplies layout params and the caller adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The deprecated overloads take an explicit binding component; the others pass the default
    // component to them.
    return ViewDataBinding.<CommonFeedbackBinding>inflateInternal(inflater, R.layout.common_feedback_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static CommonFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the sheet is inflated detached, with no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommonFeedbackBinding>inflateInternal(inflater, R.layout.common_feedback_bottomsheet, null, false, component);
  }

  /**
   * Wraps a view already inflated from common_feedback_bottomsheet instead of inflating a new one.
   */
  public static CommonFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonFeedbackBinding) bind(component, view, R.layout.common_feedback_bottomsheet);
  }
}
