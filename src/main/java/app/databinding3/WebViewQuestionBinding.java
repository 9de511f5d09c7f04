/*
 * Abstract base holding a FrameLayout container and an ObservableWebView.
 * FragmentQuestionReattemptBinding fills both from slots 0 and 1 of its mapped view array and then
 * clears the container's tag.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_question.ObservableWebView;

public abstract class WebViewQuestionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ObservableWebView webViewQuestion;

  protected WebViewQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ObservableWebView webViewQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.webViewQuestion = webViewQuestion;
  }
}
