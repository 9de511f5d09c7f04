/*
 * Binds the report-doubt dialog layout. At construction it collects the nine id-tagged views of
 * the inflated tree into slots and passes them, cast to their types, up to the parent binding's
 * fields. The layout has no variables or observed fields, so a bind pass does nothing but clear
 * the dirty flag that invalidateAll set. hasPendingBindings answers true only between those two
 * calls.
 */
package doubt.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class ReportDoubtDialogFragmentBinding extends ReportDoubtDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each view id maps to the slot mapBindings fills for it. The constructor reads slots 1 to 9
    // in exactly this order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cancelBtn, 1);
    sViewsWithIds.put(R.id.cancelButton, 2);
    sViewsWithIds.put(R.id.closeButton, 3);
    sViewsWithIds.put(R.id.confirmButton, 4);
    sViewsWithIds.put(R.id.radioGroup, 5);
    sViewsWithIds.put(R.id.reportBtn, 6);
    sViewsWithIds.put(R.id.reportHeading, 7);
    sViewsWithIds.put(R.id.submitButton, 8);
    sViewsWithIds.put(R.id.title_text, 9);
  }

  /**
   * Starting at -1, with every bit set, makes the binding count as pending even before
   * invalidateAll narrows the flag to 0x1.
   */
  private long mDirtyFlags = -1;

  public ReportDoubtDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 10 must stay one above the highest slot, which is 9. A slot that
    // mapBindings does not fill stays null, and the cast passes that null on.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ReportDoubtDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are tracked. The slot order must match the parent
    // constructor's parameter order.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (MaterialButton) bindings[2]
        , (MaterialButton) bindings[3]
        , (MaterialButton) bindings[4]
        , (RadioGroup) bindings[5]
        , (MaterialButton) bindings[6]
        , (TextView) bindings[7]
        , (MaterialButton) bindings[8]
        , (TextView) bindings[9]);
    // Tags the root so the binding can be found again from that view. invalidateAll then marks the
    // binding dirty and schedules the first pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Written under the lock that hasPendingBindings and executeBindings also take, so none of
      // them sees a half-updated flag.
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings for later rather than running it now.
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
    // The layout declares no variables, so every variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With nothing to write into views, clearing the flag is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
