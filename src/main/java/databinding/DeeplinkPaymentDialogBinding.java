/*
 * Gives typed, non-null access to the views of one dialog layout, either by inflating that layout
 * or by wrapping a view tree that already exists. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource, so the
 * fields here must match that layout's ids. The protected constructor fills the fields once, when
 * a concrete subclass calls it after locating each view, and they are final from then on. One
 * field, tbPassBottomsheet, is itself the binding of a nested layout rather than a plain view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class DeeplinkPaymentDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView answerTv;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final View containerRl;

  @NonNull
  public final LottieAnimationView failedAnimation;

  @NonNull
  public final FrameLayout freePassLayout;

  @NonNull
  public final MaterialButton ixmeVexBtn;

  @NonNull
  public final FrameLayout ixmeVexLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final FrameLayout resultLayout;

  @NonNull
  public final RecyclerView rvPasses;

  @NonNull
  public final TextView subtitleText;

  /**
   * Holds the binding of the nested bottom sheet layout, so its own views are reached through this
   * member, not as direct fields of this class.
   */
  @NonNull
  public final TbPassBottomsheetBinding tbPassBottomsheet;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ComposeView y;

  @NonNull
  public final View z;

  /**
   * Stores each located view in its field, so a subclass must pass the views in this parameter
   * order. The base constructor receives the binding component, the root view and the number of
   * observable local fields it tracks.
   */
  protected DeeplinkPaymentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton actionButton, TextView answerTv, MaterialButton closeButton, ComposeView composeView, View containerRl, LottieAnimationView failedAnimation, FrameLayout freePassLayout, MaterialButton ixmeVexBtn, FrameLayout ixmeVexLayout, LottieAnimationView loadingAnimation, FrameLayout loadingLayout, TextView questionTv, FrameLayout resultLayout, RecyclerView rvPasses, TextView subtitleText, TbPassBottomsheetBinding tbPassBottomsheet, TextView titleText, ComposeView y, View z) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.answerTv = answerTv;
    this.closeButton = closeButton;
    this.composeView = composeView;
    this.containerRl = containerRl;
    this.failedAnimation = failedAnimation;
    this.freePassLayout = freePassLayout;
    this.ixmeVexBtn = ixmeVexBtn;
    this.ixmeVexLayout = ixmeVexLayout;
    this.loadingAnimation = loadingAnimation;
    this.loadingLayout = loadingLayout;
    this.questionTv = questionTv;
    this.resultLayout = resultLayout;
    this.rvPasses = rvPasses;
    this.subtitleText = subtitleText;
    this.tbPassBottomsheet = tbPassBottomsheet;
    this.titleText = titleText;
    this.y = y;
    this.z = z;
  }

  /**
   * Inflates with the process-wide default binding component from DataBindingUtil. Following
   * LayoutInflater's rules, root supplies layout parameters, and attachToRoot true also adds the
   * new tree to root.
   */
  @NonNull
  public static DeeplinkPaymentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts an explicit component for binding adapters that need one, and returns the concrete
   * binding that ViewDataBinding creates for this layout.
   */
  @NonNull
  @Deprecated
  public static DeeplinkPaymentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DeeplinkPaymentDialogBinding>inflateInternal(inflater, R.layout.item_course_faq, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters until something adds it
   * to a container.
   */
  @NonNull
  public static DeeplinkPaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeeplinkPaymentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DeeplinkPaymentDialogBinding>inflateInternal(inflater, R.layout.item_course_faq, null, false, component);
  }

  /**
   * Wraps an already inflated view, which must come from this same layout, because
   * ViewDataBinding.bind looks up the binding by the layout resource.
   */
  public static DeeplinkPaymentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeeplinkPaymentDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeeplinkPaymentDialogBinding) bind(component, view, R.layout.item_course_faq);
  }
}
