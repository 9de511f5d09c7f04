/*
 * Concrete binding for the header info layout. It finds six views by id and passes them to the
 * parent in the parent's parameter order, which differs from their slot order. It declares no
 * variables or observed fields, so binding passes only clear the dirty flag set by invalidateAll.
 */
package app.databinding5;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class HeaderInfoBindingImpl extends HeaderInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots follow this table: the RecyclerView at 1 and the first to fifth duration texts at 2 to
    // 6. mapBindings is therefore given 7 slots.
    sViewsWithIds.put(R.id.watchLogsRecyclerView, 1);
    sViewsWithIds.put(R.id.firstDurationText, 2);
    sViewsWithIds.put(R.id.secondDurationText, 3);
    sViewsWithIds.put(R.id.thirdDurationText, 4);
    sViewsWithIds.put(R.id.fourthDurationText, 5);
    sViewsWithIds.put(R.id.fifthDurationText, 6);
  }

  /**
   * -1 keeps the binding pending until the first pass. After that, invalidateAll sets it to 0x1
   * and executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1;

  public HeaderInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private HeaderInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to fit the parent's alphabetical parameters. For example,
    // fifthDurationText is in slot 6 but is the first argument, and firstDurationText is in slot 2
    // and the second argument. Mixing up two of these would put text in the wrong field with no
    // type error.
    super(bindingComponent, root, 0
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (RecyclerView) bindings[1]);
    setRootTag(root);
    // Runs after all six fields are set, so that a rebind is scheduled.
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
