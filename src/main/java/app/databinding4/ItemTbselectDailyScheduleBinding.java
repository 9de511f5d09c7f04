/*
 * Holds the views of a daily-schedule layout and passes them to ItemDailyScheduleBinding. The
 * public constructor has mapBindings walk the view tree under root into an eight-slot array. It
 * uses sViewsWithIds to place each listed id at its index, and the private constructor casts slots
 * 1 to 7 into the superclass constructor in that order. One dirty bit in mDirtyFlags is set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings, which binds no
 * values because setVariable accepts no variable.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class ItemTbselectDailyScheduleBinding extends ItemDailyScheduleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Index 0 is kept for the root view, so the listed ids take 1 to 7. These numbers must match
    // both the array size of 8 and the order of the casts below; for example R.id.monthTv maps to
    // 2, so bindings[2] is passed as the TextView after the RecyclerView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.datesRv, 1);
    sViewsWithIds.put(R.id.monthTv, 2);
    sViewsWithIds.put(R.id.progress_bar, 3);
    sViewsWithIds.put(R.id.progressOverlay, 4);
    sViewsWithIds.put(R.id.scrollDateTv, 5);
    sViewsWithIds.put(R.id.selectedDateTv, 6);
    sViewsWithIds.put(R.id.todayBtn, 7);
  }

  private long mDirtyFlags = -1;

  public ItemTbselectDailyScheduleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemTbselectDailyScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (TextView) bindings[2]
        , (ProgressBar) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (MaterialButton) bindings[7]);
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
