/*
 * Finds the six evaluation-sheet widgets in an inflated view tree and passes them to
 * DoubtModEvaluationBinding. mapBindings walks the root with the six-entry id table and returns a
 * 7-slot array. The private constructor casts slots 1 to 6 in the order the parent constructor
 * expects. The dirty flag is raised to 1 on construction and cleared by executeBindings. The
 * binding has no variables or observed fields, so each pass only resets the flag.
 */
package doubt.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class FragmentDoubtModEvaluationBottomSheetBinding extends DoubtModEvaluationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts below: 1, 3 and 5 are CheckBoxes, 2 is the EditText, 4 the
    // ProgressBar and 6 the MaterialButton; a mismatch would throw ClassCastException.
    sViewsWithIds.put(R.id.firstOption, 1);
    sViewsWithIds.put(R.id.otherFeedbackInput, 2);
    sViewsWithIds.put(R.id.otherOption, 3);
    sViewsWithIds.put(R.id.progress_bar, 4);
    sViewsWithIds.put(R.id.secondOption, 5);
    sViewsWithIds.put(R.id.submitButton, 6);
  }

  private long mDirtyFlags = -1;

  public FragmentDoubtModEvaluationBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 7 gives slot 0 plus the six mapped widgets.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentDoubtModEvaluationBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CheckBox) bindings[1]
        , (EditText) bindings[2]
        , (CheckBox) bindings[3]
        , (ProgressBar) bindings[4]
        , (CheckBox) bindings[5]
        , (MaterialButton) bindings[6]);
    setRootTag(root);
    // Leaves the binding dirty, so hasPendingBindings is true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every variable id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resets the flag and writes nothing to the widgets.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
