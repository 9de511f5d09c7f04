/*
 * Gives typed access to the item_select_dashboard_attempted_and_accuracy layout through an
 * abstract ViewDataBinding. It holds twelve view references: plain Views, TextViews and
 * ImageViews. The inflate overloads call ViewDataBinding.inflateInternal with that layout id, and
 * the bind overloads wrap a view already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms. A subclass must locate every one
 * of the twelve views and supply them, in parameter order, to the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemSelectDashboardAttemptedAndAccuracyBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get no widget methods on it without a cast.
   */
  @NonNull
  public final View accuracyTooltip;

  /**
   * All twelve fields are final and assigned only in the constructor.
   */
  @NonNull
  public final TextView accuracyTooltipText;

  @NonNull
  public final TextView batchInBatchAccuracyPercent;

  @NonNull
  public final TextView batchInBatchQuestionsAttempted;

  @NonNull
  public final TextView myQuestionAccuracy;

  @NonNull
  public final TextView myQuestionAttemptedCount;

  /**
   * Also a plain View, like accuracyTooltip.
   */
  @NonNull
  public final View qNumTooltip;

  @NonNull
  public final ImageView tIcon;

  @NonNull
  public final TextView testAccuracyComparison;

  @NonNull
  public final TextView testQuestionComparison;

  /**
   * Declared with the full android.widget.ImageView name. This is the same type as the imported
   * ImageView used by tIcon.
   */
  @NonNull
  public final android.widget.ImageView accuracyInfoIv;

  @NonNull
  public final android.widget.ImageView questionAttemptedInfoIv;

  /**
   * The parameter order is what a subclass must follow, and it differs from the assignment order
   * below. accuracyInfoIv and questionAttemptedInfoIv come last here but are assigned first.
   * Assignment order has no effect, but swapping two parameters of the same type, such as the many
   * TextViews, would compile and bind the wrong views.
   */
  protected ItemSelectDashboardAttemptedAndAccuracyBinding(Object _bindingComponent, View _root, int _localFieldCount, View accuracyTooltip, TextView accuracyTooltipText, TextView batchInBatchAccuracyPercent, TextView batchInBatchQuestionsAttempted, TextView myQuestionAccuracy, TextView myQuestionAttemptedCount, View qNumTooltip, ImageView tIcon, TextView testAccuracyComparison, TextView testQuestionComparison, android.widget.ImageView accuracyInfoIv, android.widget.ImageView questionAttemptedInfoIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracyInfoIv = accuracyInfoIv;
    this.questionAttemptedInfoIv = questionAttemptedInfoIv;
    this.accuracyTooltip = accuracyTooltip;
    this.accuracyTooltipText = accuracyTooltipText;
    this.batchInBatchAccuracyPercent = batchInBatchAccuracyPercent;
    this.batchInBatchQuestionsAttempted = batchInBatchQuestionsAttempted;
    this.myQuestionAccuracy = myQuestionAccuracy;
    this.myQuestionAttemptedCount = myQuestionAttemptedCount;
    this.qNumTooltip = qNumTooltip;
    this.tIcon = tIcon;
    this.testAccuracyComparison = testAccuracyComparison;
    this.testQuestionComparison = testQuestionComparison;
  }

  @NonNull
  public static ItemSelectDashboardAttemptedAndAccuracyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectDashboardAttemptedAndAccuracyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectDashboardAttemptedAndAccuracyBinding>inflateInternal(inflater, R.layout.item_select_dashboard_attempted_and_accuracy, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectDashboardAttemptedAndAccuracyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectDashboardAttemptedAndAccuracyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and no attach.
    return ViewDataBinding.<ItemSelectDashboardAttemptedAndAccuracyBinding>inflateInternal(inflater, R.layout.item_select_dashboard_attempted_and_accuracy, null, false, component);
  }

  public static ItemSelectDashboardAttemptedAndAccuracyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectDashboardAttemptedAndAccuracyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result for this layout id, so view must come from
    // item_select_dashboard_attempted_and_accuracy.
    return (ItemSelectDashboardAttemptedAndAccuracyBinding) bind(component, view, R.layout.item_select_dashboard_attempted_and_accuracy);
  }
}
