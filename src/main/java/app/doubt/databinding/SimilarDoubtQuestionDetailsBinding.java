/*
 * Gives typed access to the similar_doubts_question_details_fragment layout: a content
 * FrameLayout, a progress FrameLayout, a nested binding for the included question header and a
 * WebView for the question. Callers obtain an instance through inflate, either standalone or
 * against a parent, or through bind on a view already inflated from this layout. ViewDataBinding
 * then creates the concrete subclass that supplies these four members.
 */
package app.doubt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SimilarDoubtQuestionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * Nested binding for the included header layout; the header's views are reached through this
   * field rather than directly.
   */
  @NonNull
  public final QuestionHeaderBinding questionHeader;

  @NonNull
  public final WebView webViewQuestion;

  /**
   * Stores the views and the nested binding located by the concrete subclass; nothing here checks
   * them.
   */
  protected SimilarDoubtQuestionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentLayout, FrameLayout progressLayout, QuestionHeaderBinding questionHeader, WebView webViewQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.progressLayout = progressLayout;
    this.questionHeader = questionHeader;
    this.webViewQuestion = webViewQuestion;
  }

  @NonNull
  public static SimilarDoubtQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated view is added to root
    // right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimilarDoubtQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SimilarDoubtQuestionDetailsBinding>inflateInternal(inflater, R.layout.similar_doubts_question_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SimilarDoubtQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimilarDoubtQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root layout params in the XML are ignored, so the caller sets them when
    // adding the view.
    return ViewDataBinding.<SimilarDoubtQuestionDetailsBinding>inflateInternal(inflater, R.layout.similar_doubts_question_details_fragment, null, false, component);
  }

  public static SimilarDoubtQuestionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimilarDoubtQuestionDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (SimilarDoubtQuestionDetailsBinding) bind(component, view, R.layout.similar_doubts_question_details_fragment);
  }
}
