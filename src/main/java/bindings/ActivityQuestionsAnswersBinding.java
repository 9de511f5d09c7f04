/*
 * Entry points for the activity_questions_answers layout, which exposes no views or variables as
 * fields. inflate creates the view tree from the layout and bind wraps an existing one. Overloads
 * without a component use DataBindingUtil's default component, and overloads without a root
 * inflate the tree detached.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * Declares only a constructor, so any instance obtained from inflate or bind is of a concrete
 * subclass.
 */
public abstract class ActivityQuestionsAnswersBinding extends ViewDataBinding {
  protected ActivityQuestionsAnswersBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only the component, root and field count are forwarded, because this layout has no view
    // fields to store.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityQuestionsAnswersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionsAnswersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null; when attachToRoot is false, root only informs the layout parameters of the
    // inflated tree.
    return ViewDataBinding.<ActivityQuestionsAnswersBinding>inflateInternal(inflater, R.layout.activity_questions_answers, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionsAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionsAnswersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false attach leave the returned root view without a parent.
    return ViewDataBinding.<ActivityQuestionsAnswersBinding>inflateInternal(inflater, R.layout.activity_questions_answers, null, false, component);
  }

  public static ActivityQuestionsAnswersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionsAnswersBinding bind(@NonNull View view, @Nullable Object component) {
    // If the binding made for view is of another type, the cast throws ClassCastException.
    return (ActivityQuestionsAnswersBinding) bind(component, view, R.layout.activity_questions_answers);
  }
}
