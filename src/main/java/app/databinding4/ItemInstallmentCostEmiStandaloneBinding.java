/*
 * Binds a row with four TextViews and a plain View, each found by id, and hands them to the
 * superclass constructor in index order. It declares no variables, so the dirty-flag cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears mDirtyFlags.
 */
package app.databinding4;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ItemInstallmentCostEmiStandaloneBinding extends InstallmentCostEmiBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.instalmentTitle, 1);
    sViewsWithIds.put(R.id.amountTv, 2);
    sViewsWithIds.put(R.id.statusTv, 3);
    sViewsWithIds.put(R.id.alertTv, 4);
    // Indices 1 to 5 must match the order of the casts in the private constructor; swapping two
    // entries would cast the wrong view.
    sViewsWithIds.put(R.id.divider, 5);
  }

  private long mDirtyFlags = -1;

  public ItemInstallmentCostEmiStandaloneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 6 covers slot 0 plus the five mapped indices.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemInstallmentCostEmiStandaloneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The fifth element is cast only to View, so any widget type at that id is accepted.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[5]);
    setRootTag(root);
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
