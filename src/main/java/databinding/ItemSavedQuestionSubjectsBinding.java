/*
 * Gives typed access to the item_saved_question_subjects layout through an abstract
 * ViewDataBinding that holds its two text views, subjectTitle and subjectSubTitle. The inflate
 * overloads call ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap
 * a view already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated forms. A subclass locates both views
 * and supplies them, in order, to the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemSavedQuestionSubjectsBinding extends ViewDataBinding {
  /**
   * Both text view references are final and fixed by the constructor.
   */
  @NonNull
  public final android.widget.TextView subjectTitle;

  @NonNull
  public final android.widget.TextView subjectSubTitle;

  /**
   * The views are positional: a subclass must pass subjectTitle before subjectSubTitle, because
   * both have the same type and a swap would still compile.
   */
  protected ItemSavedQuestionSubjectsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView subjectTitle, android.widget.TextView subjectSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectTitle = subjectTitle;
    this.subjectSubTitle = subjectSubTitle;
  }

  @NonNull
  public static ItemSavedQuestionSubjectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSavedQuestionSubjectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSavedQuestionSubjectsBinding>inflateInternal(inflater, R.layout.item_saved_question_subjects, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSavedQuestionSubjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSavedQuestionSubjectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: no parent, no attach, so no parent layout parameters apply.
    return ViewDataBinding.<ItemSavedQuestionSubjectsBinding>inflateInternal(inflater, R.layout.item_saved_question_subjects, null, false, component);
  }

  public static ItemSavedQuestionSubjectsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSavedQuestionSubjectsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSavedQuestionSubjectsBinding) bind(component, view, R.layout.item_saved_question_subjects);
  }
}
