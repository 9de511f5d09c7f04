/*
 * Finds a three-slot layout, with the root ConstraintLayout in slot 0, the title in slot 1 and the
 * details in slot 2, and passes the two text views to the parent. With no variables, the only
 * state is mDirtyFlags. invalidateAll sets it at the end of construction and executeBindings
 * clears it, so hasPendingBindings is true only until the next executeBindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class TitleDetailsBindingImpl extends TitleDetailsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Begins at -1 so the binding reads as pending even before the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout mboundView0;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Title is slot 1 and details slot 2; the constructor passes them in that order.
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.details_tv, 2);
  }

  public TitleDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots cover the root and the two ids; a larger slot value in sViewsWithIds would need
    // this count raised.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private TitleDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 comes first because the parent takes title before details.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
