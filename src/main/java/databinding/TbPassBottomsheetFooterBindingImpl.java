/*
 * Concrete binding for the bottom-sheet footer. It finds the three named views once, at
 * construction, and stores them in the parent's final fields. There are no variables or observed
 * fields, so a rebind has nothing to write: executeBindings only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class TbPassBottomsheetFooterBindingImpl extends TbPassBottomsheetFooterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array built by mapBindings. The slot numbers must match
    // the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clHurrayCoupon, 1);
    sViewsWithIds.put(R.id.tvHurray, 2);
    sViewsWithIds.put(R.id.continueToPay, 3);
  }

  /**
   * Starts at -1, with every bit set, so the binding reports pending work even before
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public TbPassBottomsheetFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 4 covers slot 0, which holds the root, and slots 1 to 3 for the mapped views. For
    // example, the continueToPay id maps to 3, so bindings[3] is the Button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TbPassBottomsheetFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (Button) bindings[3]
        , (TextView) bindings[2]);
    // Tags the root with this binding so the runtime can find it later from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 is the only flag this binding uses. Setting it marks a full rebind as pending
      // until executeBindings clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reads the flag under the same lock that invalidateAll and executeBindings use, so it never
      // sees a half-finished update.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id because the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole rebind, since no view takes a bound value.
      mDirtyFlags = 0;
    }
  }
}
