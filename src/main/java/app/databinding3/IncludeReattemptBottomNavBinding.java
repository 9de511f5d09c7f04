/*
 * Binds a bottom navigation include to the fields of ReattemptBottomNavBinding: a next label, a
 * previous label and a solution toggle switch. mapBindings fills four slots, slots 1 to 3 are cast
 * into the superclass fields, and a dirty flag tracks whether a pass is due. No variables or
 * observed fields exist, so a pass only clears the flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class IncludeReattemptBottomNavBinding extends ReattemptBottomNavBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // next, previous and solution_toggle take slots 1 to 3 in that order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.next, 1);
    sViewsWithIds.put(R.id.previous, 2);
    sViewsWithIds.put(R.id.solution_toggle, 3);
  }

  private long mDirtyFlags = -1;

  public IncludeReattemptBottomNavBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots cover slot 0 plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private IncludeReattemptBottomNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the superclass parameter order; a switch in the wrong slot would throw
    // ClassCastException.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (SwitchCompat) bindings[3]);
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
        // True after invalidateAll until executeBindings runs.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables, so false for any id.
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
