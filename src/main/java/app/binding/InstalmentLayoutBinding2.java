/*
 * Binds a fifteen-view instalment layout without computing any values. The static id table tells
 * mapBindings which slot of a sixteen-element array each tagged view fills, and the private
 * constructor casts slots 1 to 15 into the view fields of InstalmentLayoutBinding. No variables or
 * observable fields are bound, so setVariable and onFieldChange always return false, and
 * executeBindings only clears the dirty flag. That flag is guarded by the instance lock:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class InstalmentLayoutBinding2 extends InstalmentLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each entry maps a view id to its index in the bindings array; the indices run from 1 to 15,
    // so no view in this table takes index 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clNextInstalment, 1);
    sViewsWithIds.put(R.id.ivNextInstalment, 2);
    sViewsWithIds.put(R.id.nextInstalmentTv, 3);
    sViewsWithIds.put(R.id.tvNextInstalmentPrice, 4);
    sViewsWithIds.put(R.id.clPayRemaining, 5);
    sViewsWithIds.put(R.id.ivPayRemaining, 6);
    sViewsWithIds.put(R.id.payRemainingTv, 7);
    sViewsWithIds.put(R.id.payInOneTimeText, 8);
    sViewsWithIds.put(R.id.tvTvPayRemainingPrice, 9);
    sViewsWithIds.put(R.id.instalmentPriceGroup, 10);
    sViewsWithIds.put(R.id.payRemainingGroup, 11);
    sViewsWithIds.put(R.id.instalmentInfoGroup, 12);
    sViewsWithIds.put(R.id.tvHowIt, 13);
    sViewsWithIds.put(R.id.emiRecyclerView, 14);
    sViewsWithIds.put(R.id.btnContinue, 15);
  }

  /**
   * Any nonzero value means bindings are pending; the initial -1 is replaced by 1 when the
   * constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1;

  public InstalmentLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The length 16 must cover the highest index in sViewsWithIds, which is 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private InstalmentLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observable fields tracked. Each cast must match the real class of the
    // view found for that id, or construction fails with a ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.Group) bindings[10]
        , (androidx.constraintlayout.widget.Group) bindings[11]
        , (androidx.constraintlayout.widget.Group) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (com.google.android.material.button.MaterialButton) bindings[15]);
    setRootTag(root);
    // A new binding therefore reports pending work until its first executeBindings.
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
    // No variables are declared, so every variable id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole job, since no expressions write to the views.
      mDirtyFlags = 0;
    }
  }
}
