/*
 * Exposes fourteen views of the lesson_item_practice layout as typed fields and offers static ways
 * to obtain an instance. Creation goes either through inflate, which funnels every overload into
 * ViewDataBinding.inflateInternal with the layout id, or through bind on a root that was already
 * inflated. The protected constructor is the single point where the views are handed in, and it
 * stores each one in a final field. Several fields are typed only as View, so callers that need
 * container or widget methods on them must cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class LessonItemPracticeBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar animationProgressBar;

  @NonNull
  public final ImageView autoStartUpCancel;

  @NonNull
  public final TextView cardBottomInfo;

  @NonNull
  public final MaterialButton etCardCta;

  @NonNull
  public final TextView etCardTitle;

  @NonNull
  public final TextView etOngoingText;

  @NonNull
  public final MaterialButton etStartCta;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View etlearnModuleBar;

  @NonNull
  public final View layoutRemindMe;

  @NonNull
  public final View llAutoStart;

  @NonNull
  public final TextView numberPosition;

  @NonNull
  public final TextView remindMeText;

  @NonNull
  public final ImageView reminderIcon;

  @NonNull
  public final View tvDottedLine;

  /**
   * The parameter order fixes which view lands in which field, so a subclass that reorders its
   * arguments silently swaps views of matching types.
   */
  protected LessonItemPracticeBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar animationProgressBar, ImageView autoStartUpCancel, TextView cardBottomInfo, MaterialButton etCardCta, TextView etCardTitle, TextView etOngoingText, MaterialButton etStartCta, View etlearnModuleBar, View layoutRemindMe, View llAutoStart, TextView numberPosition, TextView remindMeText, ImageView reminderIcon, View tvDottedLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationProgressBar = animationProgressBar;
    this.autoStartUpCancel = autoStartUpCancel;
    this.cardBottomInfo = cardBottomInfo;
    this.etCardCta = etCardCta;
    this.etCardTitle = etCardTitle;
    this.etOngoingText = etOngoingText;
    this.etStartCta = etStartCta;
    this.etlearnModuleBar = etlearnModuleBar;
    this.layoutRemindMe = layoutRemindMe;
    this.llAutoStart = llAutoStart;
    this.numberPosition = numberPosition;
    this.remindMeText = remindMeText;
    this.reminderIcon = reminderIcon;
    this.tvDottedLine = tvDottedLine;
  }

  @NonNull
  public static LessonItemPracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this overload and the four-argument one behave the
    // same when no component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonItemPracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, and the binding still refers
    // to the layout's own root view.
    return ViewDataBinding.<LessonItemPracticeBinding>inflateInternal(inflater, R.layout.lesson_item_practice, root, attachToRoot, component);
  }

  @NonNull
  public static LessonItemPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the returned root has no layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonItemPracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves adding the root to a view tree to the caller.
    return ViewDataBinding.<LessonItemPracticeBinding>inflateInternal(inflater, R.layout.lesson_item_practice, null, false, component);
  }

  public static LessonItemPracticeBinding bind(@NonNull View view) {
    // Uses the default component so callers holding only a view need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonItemPracticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of lesson_item_practice; the generic result is cast to this type.
    return (LessonItemPracticeBinding) bind(component, view, R.layout.lesson_item_practice);
  }
}
