/*
 * Abstract binding for include_no_question_available that exposes a MaterialButton and a TextView
 * as public final fields and binds no variables. Subclasses pass the resolved views to the
 * protected constructor, which stores them. The plain inflate and bind overloads forward the
 * default component to the deprecated ones. Those call ViewDataBinding with the layout id and cast
 * the result to this type.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.R;

public abstract class NoQuestionAvailableBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton changeFilter;

  @NonNull
  public final TextView noQuestionText;

  /**
   * The button comes before the text view in the parameter order, and a subclass must keep that
   * order because the two types differ and are cast by position.
   */
  protected NoQuestionAvailableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton changeFilter, TextView noQuestionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeFilter = changeFilter;
    this.noQuestionText = noQuestionText;
  }

  @NonNull
  public static NoQuestionAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoQuestionAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout under the given parent and returns the binding the component produces
    // for it.
    return ViewDataBinding.<NoQuestionAvailableBinding>inflateInternal(inflater, R.layout.include_no_question_available, root, attachToRoot, component);
  }

  @NonNull
  public static NoQuestionAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoQuestionAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root to a view
    // hierarchy.
    return ViewDataBinding.<NoQuestionAvailableBinding>inflateInternal(inflater, R.layout.include_no_question_available, null, false, component);
  }

  public static NoQuestionAvailableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoQuestionAvailableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from include_no_question_available.
    return (NoQuestionAvailableBinding) bind(component, view, R.layout.include_no_question_available);
  }
}
