/*
 * Binds the fragment_subject_question_description layout and exposes its single WebView as a
 * non-null field. The inflate overloads build the view tree through
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads attach a binding to a
 * tree that is already inflated. Overloads that take no component use DataBindingUtil's default
 * one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class FragmentSubjectQuestionDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final WebView webViewQuestion;

  /**
   * Stores the WebView that the caller has resolved.
   */
  protected FragmentSubjectQuestionDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webViewQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webViewQuestion = webViewQuestion;
  }

  @NonNull
  public static FragmentSubjectQuestionDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubjectQuestionDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout under root. When attachToRoot is false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentSubjectQuestionDescriptionBinding>inflateInternal(inflater, R.layout.fragment_subject_question_description, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubjectQuestionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubjectQuestionDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<FragmentSubjectQuestionDescriptionBinding>inflateInternal(inflater, R.layout.fragment_subject_question_description, null, false, component);
  }

  public static FragmentSubjectQuestionDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubjectQuestionDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type. The view is expected to be the root of
    // fragment_subject_question_description.
    return (FragmentSubjectQuestionDescriptionBinding) bind(component, view, R.layout.fragment_subject_question_description);
  }
}
