/*
 * Concrete doubt class binding that maps seven view ids to array slots at construction and keeps a
 * dirty flag guarded by its own lock. The item data and view model setters only store their
 * arguments. Since executeBindings clears the flag without touching any view, neither value
 * reaches the layout through this class.
 */
package coursedatabinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class CurrentDoubtClassBindingImpl extends CurrentDoubtClassBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 7 follow the cast order in the private constructor; moving one entry requires
    // moving the matching cast too.
    sViewsWithIds.put(R.id.downloadStateView, 1);
    sViewsWithIds.put(R.id.moduleMetaData, 2);
    sViewsWithIds.put(R.id.moduleTitle, 3);
    sViewsWithIds.put(R.id.progress, 4);
    sViewsWithIds.put(R.id.scheduleTimerTV, 5);
    sViewsWithIds.put(R.id.startedTagsTV, 6);
    sViewsWithIds.put(R.id.startingTagTV, 7);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reads true until the constructor's
   * invalidateAll.
   */
  private long mDirtyFlags = -1;

  public CurrentDoubtClassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 8 holds slot 0 and the seven mapped slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CurrentDoubtClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]);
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
    // Returns false even for item data and the view model, so callers must use setItemData and
    // setVm directly.
    return false;
  }

  @Override
  public void setItemData(@Nullable Object itemData) {
    // Stores the value without changing mDirtyFlags or calling requestRebind, so this call
    // schedules no rebind.
    this.mItemData = itemData;
  }

  @Override
  public void setVm(@Nullable Object vm) {
    // Like setItemData, only stores the reference and leaves hasPendingBindings unchanged.
    this.mVm = vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Resets the flag under the lock; neither the stored item data nor the view model is read
      // here.
      mDirtyFlags = 0;
    }
  }
}
