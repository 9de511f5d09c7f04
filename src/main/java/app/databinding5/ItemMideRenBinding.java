/*
 * Locates four child views of a layout by ID and hands them, cast, to the parent binding's
 * constructor. The resulting binding holds no variables or observed fields. A lock-guarded dirty
 * flag is the only state: invalidateAll sets it, hasPendingBindings reads it, and executeBindings
 * clears it. The constructor tags the root and then calls invalidateAll, so a first binding pass
 * is always scheduled.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import databinding.ItemEnrollTargetsBinding;

public class ItemMideRenBinding extends ItemEnrollTargetsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 line up with the constructor's casts: R.id.targetsIv becomes slot 2 as an
    // ImageView, and yesMb and noMb are passed as plain View.
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.targetsIv, 2);
    sViewsWithIds.put(R.id.yesMb, 3);
    sViewsWithIds.put(R.id.noMb, 4);
  }

  /**
   * -1 sets all bits, so the binding is pending from creation until executeBindings resets it to
   * 0.
   */
  private long mDirtyFlags = -1;

  public ItemMideRenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots cover indices 0 to 4; only 1 to 4 are read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemMideRenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]);
    setRootTag(root);
    // Schedules the first pass; requestRebind runs outside the lock so rebinding never happens
    // while the flag is held.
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
    // Returning false tells callers that no variable ID is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing under the lock keeps hasPendingBindings from seeing a half-finished update.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
