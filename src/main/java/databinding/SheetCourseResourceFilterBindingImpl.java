/*
 * Binds the layout whose views are listed in sViewsWithIds to SheetCourseResourceFilterBinding.
 * mapBindings gathers seven views by id into an eight-slot array, and the private constructor
 * casts them for the parent, keeping a specific widget type only for rgFilters. The layout has no
 * variables or observed fields, so the remaining overrides form a dirty-flag cycle that schedules
 * a rebind and clears the flag without touching views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding5.SheetCourseResourceFilterBinding;
import com.dornerio.tbapp.R;

public class SheetCourseResourceFilterBindingImpl extends SheetCourseResourceFilterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Numbers follow the alphabetical order of the ids and must line up with the argument
    // positions in the private constructor.
    sViewsWithIds.put(R.id.btnApply, 1);
    sViewsWithIds.put(R.id.rbFirst, 2);
    sViewsWithIds.put(R.id.rbSecond, 3);
    sViewsWithIds.put(R.id.rbThird, 4);
    sViewsWithIds.put(R.id.rgFilters, 5);
    sViewsWithIds.put(R.id.tvClear, 6);
    sViewsWithIds.put(R.id.tvClearAndDismiss, 7);
  }

  private long mDirtyFlags = -1;

  public SheetCourseResourceFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: indices 1 to 7 plus slot 0, which is not read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private SheetCourseResourceFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (View) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (RadioGroup) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]);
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
    // Returns false for every variableId because the layout declares no variables.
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
