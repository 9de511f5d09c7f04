/*
 * Builds the view binding for a layout whose only looked-up child is a TabLayout, which it hands
 * to the VideoContentBinding constructor. The layout has no variables or watched fields, so
 * binding work is only a dirty flag: the constructor sets it through invalidateAll, and
 * executeBindings clears it.
 */
package app.databinding6;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

public class VideoContentBindingImpl extends VideoContentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // mapBindings puts the view with this id at slot 1 of its array. Slot 0 holds the root, so the
    // array size below is 2.
    sViewsWithIds.put(R.id.tabLayout, 1);
  }

  /**
   * Starts at -1 so the binding counts as pending before the constructor's invalidateAll sets it
   * to 1.
   */
  private long mDirtyFlags = -1;

  public VideoContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private VideoContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TabLayout) bindings[1]);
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
