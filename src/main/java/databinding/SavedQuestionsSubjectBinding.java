/*
 * Describes fragment_saved_question_subjects: one RecyclerView and two nested bindings for
 * included layouts, an empty state and an undo snackbar. The overloads without a component forward
 * DataBindingUtil's default component to the deprecated overloads. Those overloads inflate through
 * ViewDataBinding.inflateInternal or wrap an existing view through ViewDataBinding.bind, always
 * with this layout resource. A concrete subclass supplies the three final fields through the
 * protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import bindings.RemovedQuestionSnackbarBinding;
import com.dornerio.tbapp.R;

public abstract class SavedQuestionsSubjectBinding extends ViewDataBinding {
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Also a nested binding. Its type comes from the bindings package, not from databinding.
   */
  @NonNull
  public final RemovedQuestionSnackbarBinding snackbarUndo;

  /**
   * Fields are set once from what the subclass passes. Order here must match the subclass's casts.
   */
  protected SavedQuestionsSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyStateBinding emptyState, RecyclerView recyclerView, RemovedQuestionSnackbarBinding snackbarUndo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.snackbarUndo = snackbarUndo;
  }

  @NonNull
  public static SavedQuestionsSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedQuestionsSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SavedQuestionsSubjectBinding>inflateInternal(inflater, R.layout.fragment_saved_question_subjects, root, attachToRoot, component);
  }

  @NonNull
  public static SavedQuestionsSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedQuestionsSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return ViewDataBinding.<SavedQuestionsSubjectBinding>inflateInternal(inflater, R.layout.fragment_saved_question_subjects, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_saved_question_subjects.
   */
  public static SavedQuestionsSubjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavedQuestionsSubjectBinding bind(@NonNull View view, @Nullable Object component) {
    return (SavedQuestionsSubjectBinding) bind(component, view, R.layout.fragment_saved_question_subjects);
  }
}
