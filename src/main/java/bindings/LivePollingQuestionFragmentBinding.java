/*
 * Declares the view handles of the live_polling_question_fragment layout and the entry points that
 * inflate or bind it. The fields are final and set once by the protected constructor, which a
 * concrete subclass calls with views it has looked up in the inflated tree. One field,
 * bannerError, is a binding for an included layout rather than a view. The inflate and bind
 * overloads all end in ViewDataBinding helpers keyed by R.layout.live_polling_question_fragment,
 * and those without a component argument pass DataBindingUtil's default component.
 */
package bindings;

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
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class LivePollingQuestionFragmentBinding extends ViewDataBinding {
  /**
   * Binding of the included banner_error layout, not a view, so its own views are reached through
   * it; the subclass keeps it in step with this binding's rebinds and lifecycle owner.
   */
  @NonNull
  public final BannerErrorBinding bannerError;

  /**
   * Typed only as View, so callers must cast before using button-specific methods; the concrete
   * class also casts its slot to plain View.
   */
  @NonNull
  public final View btnMamcqSubmit;

  @NonNull
  public final View btnSingleSubmit;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final View cvCorrect;

  @NonNull
  public final View cvCorrectMamcq;

  @NonNull
  public final View cvReactivation;

  /**
   * Typed as TextView, unlike the View-typed cvCorrect and cvReactivation fields, so text calls
   * work on it without a cast.
   */
  @NonNull
  public final TextView cvStatus;

  @NonNull
  public final View cvYesNo;

  /**
   * Held as a TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView etAnswer;

  @NonNull
  public final View ivRankBottomDown;

  @NonNull
  public final View layoutMamcq;

  @NonNull
  public final TextView layoutMyRank;

  @NonNull
  public final TextView layoutPollContent;

  @NonNull
  public final TextView layoutRank;

  @NonNull
  public final View layoutSingle;

  @NonNull
  public final TextView layoutTextAnswer;

  @NonNull
  public final TextView layoutTextQuestion;

  @NonNull
  public final View layoutTextSubmitted;

  @NonNull
  public final View layoutYesNo;

  /**
   * One of three RecyclerView fields; this binding sets no adapter or layout manager on any of
   * them, so the caller must.
   */
  @NonNull
  public final RecyclerView mamacqRv;

  @NonNull
  public final RecyclerView multipleOptionsTypeQstnsRv;

  /**
   * No binding expression touches the three progress bars, so the caller sets their progress
   * directly.
   */
  @NonNull
  public final ProgressBar pbFirstOption;

  @NonNull
  public final ProgressBar pbReactivation;

  @NonNull
  public final ProgressBar pbSecondOption;

  @NonNull
  public final RecyclerView rvLeaderboard;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvCorrectMamcq;

  @NonNull
  public final TextView tvFirstOptionPercent;

  @NonNull
  public final TextView tvInCorrect;

  @NonNull
  public final TextView tvInCorrectPerc;

  @NonNull
  public final TextView tvMamcqAnswered;

  @NonNull
  public final TextView tvMamcqPercentage;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSecondOptionPercent;

  @NonNull
  public final TextView tvTimeTakenResult;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimerTextView;

  /**
   * Plain ImageView; the binding loads no image into it, so the caller supplies one.
   */
  @NonNull
  public final ImageView userImage;

  /**
   * Both choice fields are MaterialCardView, so card-specific calls such as setChecked need no
   * cast.
   */
  @NonNull
  public final MaterialCardView viewChoice1;

  @NonNull
  public final MaterialCardView viewChoice2;

  @NonNull
  public final View yesNoAnalysis;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass passes its cast
   * slots in that same order; swapping two views of the same type would still compile but would
   * bind the wrong view.
   */
  protected LivePollingQuestionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, BannerErrorBinding bannerError, View btnMamcqSubmit, View btnSingleSubmit, MaterialButton btnSubmit, View cvCorrect, View cvCorrectMamcq, View cvReactivation, TextView cvStatus, View cvYesNo, TextView etAnswer, View ivRankBottomDown, View layoutMamcq, TextView layoutMyRank, TextView layoutPollContent, TextView layoutRank, View layoutSingle, TextView layoutTextAnswer, TextView layoutTextQuestion, View layoutTextSubmitted, View layoutYesNo, RecyclerView mamacqRv, RecyclerView multipleOptionsTypeQstnsRv, ProgressBar pbFirstOption, ProgressBar pbReactivation, ProgressBar pbSecondOption, RecyclerView rvLeaderboard, TextView tvAccuracy, TextView tvCorrect, TextView tvCorrectMamcq, TextView tvFirstOptionPercent, TextView tvInCorrect, TextView tvInCorrectPerc, TextView tvMamcqAnswered, TextView tvMamcqPercentage, TextView tvRank, TextView tvSecondOptionPercent, TextView tvTimeTakenResult, TextView tvTimer, TextView tvTimerTextView, ImageView userImage, MaterialCardView viewChoice1, MaterialCardView viewChoice2, View yesNoAnalysis) {
    // _localFieldCount sizes the parent's table of observed fields; the concrete subclass passes
    // 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerError = bannerError;
    this.btnMamcqSubmit = btnMamcqSubmit;
    this.btnSingleSubmit = btnSingleSubmit;
    this.btnSubmit = btnSubmit;
    this.cvCorrect = cvCorrect;
    this.cvCorrectMamcq = cvCorrectMamcq;
    this.cvReactivation = cvReactivation;
    this.cvStatus = cvStatus;
    this.cvYesNo = cvYesNo;
    this.etAnswer = etAnswer;
    this.ivRankBottomDown = ivRankBottomDown;
    this.layoutMamcq = layoutMamcq;
    this.layoutMyRank = layoutMyRank;
    this.layoutPollContent = layoutPollContent;
    this.layoutRank = layoutRank;
    this.layoutSingle = layoutSingle;
    this.layoutTextAnswer = layoutTextAnswer;
    this.layoutTextQuestion = layoutTextQuestion;
    this.layoutTextSubmitted = layoutTextSubmitted;
    this.layoutYesNo = layoutYesNo;
    this.mamacqRv = mamacqRv;
    this.multipleOptionsTypeQstnsRv = multipleOptionsTypeQstnsRv;
    this.pbFirstOption = pbFirstOption;
    this.pbReactivation = pbReactivation;
    this.pbSecondOption = pbSecondOption;
    this.rvLeaderboard = rvLeaderboard;
    this.tvAccuracy = tvAccuracy;
    this.tvCorrect = tvCorrect;
    this.tvCorrectMamcq = tvCorrectMamcq;
    this.tvFirstOptionPercent = tvFirstOptionPercent;
    this.tvInCorrect = tvInCorrect;
    this.tvInCorrectPerc = tvInCorrectPerc;
    this.tvMamcqAnswered = tvMamcqAnswered;
    this.tvMamcqPercentage = tvMamcqPercentage;
    this.tvRank = tvRank;
    this.tvSecondOptionPercent = tvSecondOptionPercent;
    this.tvTimeTakenResult = tvTimeTakenResult;
    this.tvTimer = tvTimer;
    this.tvTimerTextView = tvTimerTextView;
    this.userImage = userImage;
    this.viewChoice1 = viewChoice1;
    this.viewChoice2 = viewChoice2;
    this.yesNoAnalysis = yesNoAnalysis;
  }

  /**
   * Inflates using root's layout parameters; with attachToRoot true the view is also added to
   * root, which must then be non-null.
   */
  @NonNull
  public static LivePollingQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivePollingQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LivePollingQuestionFragmentBinding>inflateInternal(inflater, R.layout.live_polling_question_fragment, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root carries no parent layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static LivePollingQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivePollingQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LivePollingQuestionFragmentBinding>inflateInternal(inflater, R.layout.live_polling_question_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, such as a fragment's existing root, instead of
   * inflating a new one.
   */
  public static LivePollingQuestionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivePollingQuestionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the helper builds the binding registered for
    // live_polling_question_fragment.
    return (LivePollingQuestionFragmentBinding) bind(component, view, R.layout.live_polling_question_fragment);
  }
}
