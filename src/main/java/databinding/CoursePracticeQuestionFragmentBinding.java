/*
 * Wraps the course_practice_question_fragment layout and exposes its single ObservableWebView. New
 * bindings come from inflateInternal with that layout id, and existing views are wrapped through
 * the library bind; the short overloads supply DataBindingUtil.getDefaultComponent(). Nothing here
 * sets or reads data, so callers use the field directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.dornerio.tbapp.base_question.ObservableWebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * Abstract base: a concrete subclass supplies the view from its own mapping and implements the
 * binding callbacks.
 */
public abstract class CoursePracticeQuestionFragmentBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and final, so the same ObservableWebView instance is returned for
   * the life of the binding.
   */
  @NonNull
  public final ObservableWebView cytaNoQuestionWv;

  /**
   * Passes the bookkeeping arguments to ViewDataBinding and stores the web view.
   */
  protected CoursePracticeQuestionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ObservableWebView cytaNoQuestionWv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cytaNoQuestionWv = cytaNoQuestionWv;
  }

  /**
   * Inflates into root and attaches when attachToRoot is true; the binding is returned either way.
   */
  @NonNull
  public static CoursePracticeQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoursePracticeQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CoursePracticeQuestionFragmentBinding>inflateInternal(inflater, R.layout.course_practice_question_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CoursePracticeQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and false, so the caller must add getRoot() to a container.
   */
  @NonNull
  @Deprecated
  public static CoursePracticeQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CoursePracticeQuestionFragmentBinding>inflateInternal(inflater, R.layout.course_practice_question_fragment, null, false, component);
  }

  public static CoursePracticeQuestionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for views inflated from course_practice_question_fragment.
   */
  @Deprecated
  public static CoursePracticeQuestionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CoursePracticeQuestionFragmentBinding) bind(component, view, R.layout.course_practice_question_fragment);
  }
}
