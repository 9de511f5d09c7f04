/*
 * Concrete binding for empty_state_databinding5. It locates five text views by id and tracks only
 * whether a rebind is pending. mapBindings fills an array from the static id table, the private
 * constructor casts that array into the base fields, and invalidateAll then schedules a first
 * pass. No variables or observed fields exist, so executeBindings only clears the dirty flag.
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

public class EmptyStateBindingImpl extends EmptyStateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers follow id order: defaultEmptyMessage 1, subtitle 2, superEmptySubtitle 3,
    // superEmptyTitle 4, tv2 5. With the root in slot 0, that gives the 6 slots requested below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.defaultEmptyMessage, 1);
    sViewsWithIds.put(R.id.subtitle, 2);
    sViewsWithIds.put(R.id.superEmptySubtitle, 3);
    sViewsWithIds.put(R.id.superEmptyTitle, 4);
    sViewsWithIds.put(R.id.tv2, 5);
  }

  /**
   * -1 sets every bit, so the binding reports pending work from the moment it is constructed.
   */
  private long mDirtyFlags = -1;

  public EmptyStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private EmptyStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are passed in the same order the base constructor expects, so each TextView lands
    // in the field of matching id.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]);
    // Tags the root view so that a later bind on it returns this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Resets to the single bit 1. Any nonzero value keeps hasPendingBindings true until
      // executeBindings runs.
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
    // Refuses every variable id by returning false, because this binding stores no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the entire execution step. No view is changed.
      mDirtyFlags = 0;
    }
  }
}
