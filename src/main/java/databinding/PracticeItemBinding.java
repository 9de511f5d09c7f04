/*
 * Gives typed access to twelve views of the lesson_item_practice_attempted layout: an image, a
 * card, a Lottie animation view, six text views and three plain views. The static inflate
 * overloads either take DataBindingUtil's default component or an explicit one, and all of them
 * end in inflateInternal with that layout id. bind attaches to a view that was already inflated
 * from it. The concrete subclass supplies every view through the protected constructor in a fixed
 * order. The class name differs from the layout name, so a search by layout finds this binding
 * under lesson_item_practice_attempted.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;

public abstract class PracticeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivViewComplete;

  @NonNull
  public final CardView layoutPracticeCard;

  @NonNull
  public final View lineView;

  @NonNull
  public final LottieAnimationView lottieCompleteTick;

  @NonNull
  public final TextView premiumBadge;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvNumberInLesson;

  @NonNull
  public final TextView tvQuestionCount;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tvViewNow;

  @NonNull
  public final View viewLine;

  /**
   * Parameters follow the slot order used by the subclass, 1 through 12; swapping two of the same
   * type would silently attach fields to the wrong views.
   */
  protected PracticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivViewComplete, CardView layoutPracticeCard, View lineView, LottieAnimationView lottieCompleteTick, TextView premiumBadge, TextView tvAccuracy, TextView tvNumberInLesson, TextView tvQuestionCount, TextView tvSpeed, TextView tvTitle, View tvViewNow, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivViewComplete = ivViewComplete;
    this.layoutPracticeCard = layoutPracticeCard;
    this.lineView = lineView;
    this.lottieCompleteTick = lottieCompleteTick;
    this.premiumBadge = premiumBadge;
    this.tvAccuracy = tvAccuracy;
    this.tvNumberInLesson = tvNumberInLesson;
    this.tvQuestionCount = tvQuestionCount;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
    this.tvViewNow = tvViewNow;
    this.viewLine = viewLine;
  }

  @NonNull
  public static PracticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The parent and attach flag go to inflateInternal unchanged, together with the
    // lesson_item_practice_attempted layout id.
    return ViewDataBinding.<PracticeItemBinding>inflateInternal(inflater, R.layout.lesson_item_practice_attempted, root, attachToRoot, component);
  }

  @NonNull
  public static PracticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PracticeItemBinding>inflateInternal(inflater, R.layout.lesson_item_practice_attempted, null, false, component);
  }

  public static PracticeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PracticeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view's binding to be of this type.
    return (PracticeItemBinding) bind(component, view, R.layout.lesson_item_practice_attempted);
  }
}
