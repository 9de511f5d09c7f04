/*
 * Gives typed access to the views of the feedback form dialog, either by inflating
 * dialog_feedback_form or by wrapping an existing tree from that layout. All six factory overloads
 * end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one resource, and the
 * non-deprecated ones add DataBindingUtil's default component. The protected constructor sets the
 * seven view fields once, and they never change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class DialogFeedbackFormBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final View headerView;

  @NonNull
  public final TextView questionCountText;

  @NonNull
  public final RecyclerView questionsRecyclerView;

  @NonNull
  public final LottieAnimationView thankYouAnimation;

  @NonNull
  public final FrameLayout thankYouLayout;

  /**
   * A subclass passes the located views in this parameter order. Swapping two parameters of the
   * same type would still compile but would store the wrong view in each field.
   */
  protected DialogFeedbackFormBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton closeButton, TextView greetingText, View headerView, TextView questionCountText, RecyclerView questionsRecyclerView, LottieAnimationView thankYouAnimation, FrameLayout thankYouLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.greetingText = greetingText;
    this.headerView = headerView;
    this.questionCountText = questionCountText;
    this.questionsRecyclerView = questionsRecyclerView;
    this.thankYouAnimation = thankYouAnimation;
    this.thankYouLayout = thankYouLayout;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated tree is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static DialogFeedbackFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFeedbackFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFeedbackFormBinding>inflateInternal(inflater, R.layout.dialog_feedback_form, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent.
   */
  @NonNull
  public static DialogFeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFeedbackFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogFeedbackFormBinding>inflateInternal(inflater, R.layout.dialog_feedback_form, null, false, component);
  }

  /**
   * The view must be the root of a dialog_feedback_form tree, because the binding is resolved by
   * that layout id.
   */
  public static DialogFeedbackFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFeedbackFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFeedbackFormBinding) bind(component, view, R.layout.dialog_feedback_form);
  }
}
