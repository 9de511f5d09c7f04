/*
 * Declares typed handles for the views of the max_attemptable_questions_exceeded_dialog layout,
 * plus the static entry points that create a binding for it. Callers either inflate the layout,
 * optionally into a parent, or bind a view that was already inflated. Each path ends in a
 * base-class call that receives the layout resource id and builds the concrete binding. That
 * binding fills the four button and text fields through the protected constructor.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class MaxAttemptableQuestionsExceededDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialButton submitBtn;

  /**
   * Subclasses pass in the views found in the layout; the fields are final, so these references
   * cannot be swapped after construction.
   */
  protected MaxAttemptableQuestionsExceededDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton cancelButton, MaterialButton closeButton, TextView descriptionText, MaterialButton submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.submitBtn = submitBtn;
  }

  @NonNull
  public static MaxAttemptableQuestionsExceededDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with whatever default component DataBindingUtil
    // currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MaxAttemptableQuestionsExceededDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot go to the inflater unchanged; with attachToRoot true the new view is
    // added to root during inflation.
    return ViewDataBinding.<MaxAttemptableQuestionsExceededDialogBinding>inflateInternal(inflater, R.layout.max_attemptable_questions_exceeded_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static MaxAttemptableQuestionsExceededDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MaxAttemptableQuestionsExceededDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<MaxAttemptableQuestionsExceededDialogBinding>inflateInternal(inflater, R.layout.max_attemptable_questions_exceeded_dialog, null, false, component);
  }

  public static MaxAttemptableQuestionsExceededDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MaxAttemptableQuestionsExceededDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from this dialog layout.
    return (MaxAttemptableQuestionsExceededDialogBinding) bind(component, view, R.layout.max_attemptable_questions_exceeded_dialog);
  }
}
