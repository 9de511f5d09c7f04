/*
 * Concrete binding that fills the views declared by RequestCallbackBinding from an eight-slot
 * array. The static map assigns the seven view ids to slots 1 to 7, mapBindings fills the array
 * with the root in slot 0, and the private constructor casts each slot into the parent
 * constructor. No variables or observed fields exist, so the dirty flag cycle is the only runtime
 * state: it is set on construction and cleared by executeBindings, which touches no views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import bindings.RequestCallbackBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class FragmentRequestCallbackBinding extends RequestCallbackBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots are numbered from 1 because slot 0 holds the root; btnNo goes to slot 1, so it is the
    // first view passed up.
    sViewsWithIds.put(R.id.btnNo, 1);
    sViewsWithIds.put(R.id.closeBottomButton, 2);
    sViewsWithIds.put(R.id.etMobileNumber, 3);
    sViewsWithIds.put(R.id.mainHeader, 4);
    sViewsWithIds.put(R.id.request_a_call_button, 5);
    sViewsWithIds.put(R.id.requestCallbackText, 6);
    sViewsWithIds.put(R.id.select_icon_iv, 7);
  }

  /**
   * -1 sets every bit, so the binding reports pending work from creation.
   */
  private long mDirtyFlags = -1;

  public FragmentRequestCallbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots hold the root plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentRequestCallbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast order must follow the parent constructor's parameters; slot 3, etMobileNumber, is
    // passed as a TextView.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (MaterialButton) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (MaterialButton) bindings[5]
        , (TextView) bindings[6]
        , (ImageView) bindings[7]);
    setRootTag(root);
    // Tags the root for later lookup, then marks the binding dirty and requests a rebind.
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
      // Non-zero until executeBindings runs, so the result is true right after construction.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change leads to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole rebind, because there are no expressions to apply.
      mDirtyFlags = 0;
    }
  }
}
