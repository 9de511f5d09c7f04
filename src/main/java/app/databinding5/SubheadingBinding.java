/*
 * A concrete binding for a subheading layout with a ConstraintLayout root and one TextView,
 * subheading_tv, picked out by id. It declares no variables and observes nothing, so binding only
 * resets a dirty flag. The view is passed up to SubheadingItemBinding, and the constructor ends by
 * invalidating, which requests a rebind that later reaches executeBindings.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.R;

public class SubheadingBinding extends SubheadingItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so subheading_tv takes slot 1, and the array built below has two
        // slots.
        sViewsWithIds.put(R.id.subheading_tv, 1);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The flag is -1 until the constructor's invalidateAll sets it to 1; executeBindings sets it
     * to 0 and hasPendingBindings then reports false.
     */
    private long mDirtyFlags = -1L;

    public SubheadingBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    private SubheadingBinding(DataBindingComponent component, View rootView, Object[] objects) {
        super(component, rootView, 0, (TextView) objects[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        // The tag is cleared before setRootTag stores this binding on the root view, so
        // DataBindingUtil.getBinding can recover the binding from that view.
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Nothing is observed, so no field change ever asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
