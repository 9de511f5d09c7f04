/*
 * A concrete binding for a layout with a ConstraintLayout root and one TextView picked out by id.
 * It has no variables and observes nothing, so each binding pass only clears its dirty flag. The
 * private constructor hands the TextView to LayoutViewAllPlansBinding, tags the root and calls
 * invalidateAll, which marks the binding dirty and requests a rebind.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.R;

public class SimpleTextBinding extends LayoutViewAllPlansBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The root takes slot 0 and text_view takes slot 1, which is why mapBindings below is
        // given a size of 2.
        sViewsWithIds.put(R.id.text_view, 1);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The flag starts at -1 once the super call returns, and invalidateAll in the constructor then
     * sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public SimpleTextBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    private SimpleTextBinding(DataBindingComponent component, View rootView, Object[] objects) {
        super(component, rootView, 0, (TextView) objects[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        // The root's tag is cleared after mapping, leaving it free for setRootTag, which stores
        // this binding on the root so DataBindingUtil.getBinding can find it.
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

  /**
   * No variables are declared, so every id is rejected and the method reports false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
