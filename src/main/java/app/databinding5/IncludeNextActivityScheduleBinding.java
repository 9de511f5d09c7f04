/*
 * Binds a layout with six id-mapped views and no variables, handing two header texts, the
 * next-activity container, its title and text, and a button view to the TabSectionBinding
 * constructor. It otherwise only tracks whether a binding pass is pending.
 */
package app.databinding5;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class IncludeNextActivityScheduleBinding extends TabSectionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each view id maps to a slot. For example, tvNextActivity goes to slot 5, which is cast to
    // TextView and passed as the fifth view.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.sectionTitleText, 1);
    sViewsWithIds.put(R.id.tvFreeDemo, 2);
    sViewsWithIds.put(R.id.nextActivityContainer, 3);
    sViewsWithIds.put(R.id.nextActivityTitleText, 4);
    sViewsWithIds.put(R.id.tvNextActivity, 5);
    sViewsWithIds.put(R.id.nextActivityButton, 6);
  }

  /**
   * Every bit is set until the constructor's invalidateAll call sets it to 0x1; a binding pass
   * resets it to 0.
   */
  private long mDirtyFlags = -1;

  public IncludeNextActivityScheduleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are seven slots: views fill slots 1 to 6, and the private constructor does not read
    // slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private IncludeNextActivityScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are observed, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]);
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
    // Returns false for every id, because the layout declares no variables.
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
