/*
 * Holds typed references to the views of the fragment_test_attempt_generic_question layout and
 * provides static ways to obtain them. The inflate overloads build that layout and wrap it, while
 * bind wraps a view tree that already exists. The overloads that take no component fetch
 * DataBindingUtil's default component and pass it to the deprecated forms that accept one. The
 * constructor receives one view per field and stores each in a final field, so the references
 * never change after creation.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.base_question.ObservableWebView;

/**
 * The class is abstract, so every object returned by inflate or bind belongs to a concrete
 * subclass.
 */
public abstract class LandingPageService extends ViewDataBinding {
  @NonNull
  public final ImageView bookmarkIv;

  @NonNull
  public final ImageView jumpArrowIv;

  @NonNull
  public final LinearLayout jumpButton;

  @NonNull
  public final TextView jumpTextTv;

  @NonNull
  public final ImageView markedForReviewIv;

  @NonNull
  public final TextView negativeMarksTv;

  @NonNull
  public final ObservableWebView optionsQuestionsWebview;

  @NonNull
  public final ObservableWebView optionsWebview;

  @NonNull
  public final LinearLayout parentContainer;

  @NonNull
  public final TextView positiveMarksTv;

  @NonNull
  public final TextView questionNumberTv;

  @NonNull
  public final ScrollView questionScrollView;

  @NonNull
  public final ImageView reportIv;

  @NonNull
  public final LinearLayout testInfoLayout;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final ImageView timerIv;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view arguments follow the same order as
   * the fields they fill, so swapping two arguments of the same type would silently mix up those
   * fields.
   */
  protected LandingPageService(Object _bindingComponent, View _root, int _localFieldCount, ImageView bookmarkIv, ImageView jumpArrowIv, LinearLayout jumpButton, TextView jumpTextTv, ImageView markedForReviewIv, TextView negativeMarksTv, ObservableWebView optionsQuestionsWebview, ObservableWebView optionsWebview, LinearLayout parentContainer, TextView positiveMarksTv, TextView questionNumberTv, ScrollView questionScrollView, ImageView reportIv, LinearLayout testInfoLayout, TextView timerTv, ImageView timerIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkIv = bookmarkIv;
    this.jumpArrowIv = jumpArrowIv;
    this.jumpButton = jumpButton;
    this.jumpTextTv = jumpTextTv;
    this.markedForReviewIv = markedForReviewIv;
    this.negativeMarksTv = negativeMarksTv;
    this.optionsQuestionsWebview = optionsQuestionsWebview;
    this.optionsWebview = optionsWebview;
    this.parentContainer = parentContainer;
    this.positiveMarksTv = positiveMarksTv;
    this.questionNumberTv = questionNumberTv;
    this.questionScrollView = questionScrollView;
    this.reportIv = reportIv;
    this.testInfoLayout = testInfoLayout;
    this.timerTv = timerTv;
    this.timerIv = timerIv;
  }

  @NonNull
  public static LandingPageService inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was last set on DataBindingUtil, or null if
    // none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingPageService inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. When attachToRoot is true the
    // new tree is added to root; when it is false, root is used only for layout parameters.
    return ViewDataBinding.<LandingPageService>inflateInternal(inflater, R.layout.fragment_test_attempt_generic_question, root, attachToRoot, component);
  }

  @NonNull
  public static LandingPageService inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingPageService inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LandingPageService>inflateInternal(inflater, R.layout.fragment_test_attempt_generic_question, null, false, component);
  }

  public static LandingPageService bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandingPageService bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was built from fragment_test_attempt_generic_question; a binding
    // of any other type throws ClassCastException.
    return (LandingPageService) bind(component, view, R.layout.fragment_test_attempt_generic_question);
  }
}
