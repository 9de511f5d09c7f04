/*
 * Implements the dynamic_coupon binding. It finds the eight views by ID while it is being built.
 * It handles no variables and watches no fields, so a rebind does nothing but clear its dirty
 * flag. Construction runs in a fixed order: mapBindings fills the array, the super constructor
 * takes slots 1 to 8, setRootTag ties the root to this binding, and invalidateAll schedules the
 * first pass.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class DynamicCouponBindingImpl extends DynamicCouponBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each view ID maps to its slot in the bindings array. Slot 0 holds the root, so the slots
    // start at 1 and mapBindings needs 9 in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dcApply, 1);
    sViewsWithIds.put(R.id.dcCloseBtn, 2);
    sViewsWithIds.put(R.id.dcCouponEt, 3);
    sViewsWithIds.put(R.id.dcCouponInvalidTv, 4);
    sViewsWithIds.put(R.id.dcCouponRv, 5);
    sViewsWithIds.put(R.id.dcEmptyIv, 6);
    sViewsWithIds.put(R.id.dcEmptyTv, 7);
    sViewsWithIds.put(R.id.dcProgressBar, 8);
  }

  /**
   * Starts at -1, with every bit set, so the binding already counts as pending before
   * invalidateAll replaces the value.
   */
  private long mDirtyFlags = -1;

  public DynamicCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DynamicCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast reads the slot that the static block gave that ID. Moving an ID to a different
    // slot without changing the matching cast here would give a field the wrong view or throw a
    // ClassCastException.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (MaterialButton) bindings[2]
        , (EditText) bindings[3]
        , (TextView) bindings[4]
        , (RecyclerView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (ProgressBar) bindings[8]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings, which clears the flag set just above.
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
    // No variable is handled, so every variableId returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole binding pass, since nothing is bound to expressions. After
      // it runs, hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
