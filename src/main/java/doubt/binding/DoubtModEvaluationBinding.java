/*
 * Exposes the widgets of the fragment_doubt_mod_evaluation_bottom_sheet layout as typed fields:
 * three CheckBoxes (first, second and other option), an EditText for other feedback, a ProgressBar
 * and a MaterialButton for submitting. Static inflate overloads reach inflateInternal with that
 * layout id, and bind overloads wrap an existing view. Overloads without a component use
 * DataBindingUtil's default component, and those with one are deprecated.
 * FragmentDoubtModEvaluationBottomSheetBinding locates the six views and passes them to the
 * constructor in its parameter order.
 */
package doubt.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class DoubtModEvaluationBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox firstOption;

  @NonNull
  public final EditText otherFeedbackInput;

  @NonNull
  public final CheckBox otherOption;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CheckBox secondOption;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Argument order must match the subclass's casts: firstOption, otherFeedbackInput, otherOption,
   * progressBar, secondOption, then submitButton.
   */
  protected DoubtModEvaluationBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox firstOption, EditText otherFeedbackInput, CheckBox otherOption, ProgressBar progressBar, CheckBox secondOption, MaterialButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstOption = firstOption;
    this.otherFeedbackInput = otherFeedbackInput;
    this.otherOption = otherOption;
    this.progressBar = progressBar;
    this.secondOption = secondOption;
    this.submitButton = submitButton;
  }

  @NonNull
  public static DoubtModEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtModEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the bottom-sheet layout, optionally under root; when attachToRoot is false, root
    // only supplies layout params.
    return ViewDataBinding.<DoubtModEvaluationBinding>inflateInternal(inflater, R.layout.fragment_doubt_mod_evaluation_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static DoubtModEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtModEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must later place the view, as a bottom sheet host
    // would.
    return ViewDataBinding.<DoubtModEvaluationBinding>inflateInternal(inflater, R.layout.fragment_doubt_mod_evaluation_bottom_sheet, null, false, component);
  }

  public static DoubtModEvaluationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoubtModEvaluationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the concrete binding for the view, so the view must come from this
    // bottom-sheet layout.
    return (DoubtModEvaluationBinding) bind(component, view, R.layout.fragment_doubt_mod_evaluation_bottom_sheet);
  }
}
