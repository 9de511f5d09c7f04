/*
 * Binds the next-activities schedule dialog layout to the same-named parent binding in
 * app.databinding, which receives six views pulled from the inflated tree. Construction maps ids
 * to slots, casts each slot in table order, tags the root and marks the binding dirty. The
 * scheduled executeBindings then just clears the flag, since there are no variables or observed
 * fields.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class NextActivitiesScheduleDialogFragmentBinding extends app.databinding.NextActivitiesScheduleDialogFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 6 must match the cast order in the private constructor, and the count of 7 passed
    // to mapBindings is these six plus the root at slot 0.
    sViewsWithIds.put(R.id.btnNext, 1);
    sViewsWithIds.put(R.id.btnPrevious, 2);
    sViewsWithIds.put(R.id.llTodayDate, 3);
    sViewsWithIds.put(R.id.rvModuleList, 4);
    sViewsWithIds.put(R.id.tvNextDayNumber, 5);
    sViewsWithIds.put(R.id.tvSectionName, 6);
  }

  private long mDirtyFlags = -1;

  public NextActivitiesScheduleDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private NextActivitiesScheduleDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Both buttons are cast only to View and llTodayDate to TextView, so the parent constructor
    // must declare those types at those positions.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (View) bindings[2]
        , (TextView) bindings[3]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]);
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
