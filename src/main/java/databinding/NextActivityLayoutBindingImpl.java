/*
 * Binds the next-activity layout. The constructor finds nine views by id, passes them to the
 * superclass constructor, tags the root and marks the binding dirty. No variables or observed
 * fields are handled, so a rebind only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class NextActivityLayoutBindingImpl extends NextActivityLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slots 1 to 9 match the
    // cast indexes in the private constructor, so changing a slot here means changing the matching
    // bindings[n] cast too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nextActivityBtn, 1);
    sViewsWithIds.put(R.id.next_activity_button, 2);
    sViewsWithIds.put(R.id.nextActivityText, 3);
    sViewsWithIds.put(R.id.nextActivityTv, 4);
    sViewsWithIds.put(R.id.scheduleButton, 5);
    sViewsWithIds.put(R.id.sectionNameText, 6);
    sViewsWithIds.put(R.id.sectionNameTv, 7);
    sViewsWithIds.put(R.id.viewScheduleBtn, 8);
    sViewsWithIds.put(R.id.secondary_action, 9);
  }

  /**
   * Dirty-bit set: -1 until the constructor calls invalidateAll, 0x1 while a rebind is pending,
   * and 0 once executeBindings has run.
   */
  private long mDirtyFlags = -1;

  public NextActivityLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 10 slots because the highest slot in the id table is 9, and indexes run from
    // 0. The private constructor does not read slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private NextActivityLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (MaterialButton) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (MaterialButton) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (MaterialButton) bindings[8]
        , (android.widget.TextView) bindings[9]);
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
