/*
 * Wraps a layout whose root is itself a ComposeView. Because the id table is null, mapBindings can
 * fill only slot 0, and it does so from the root's binding tag. The private constructor casts that
 * slot into the composeView field. The flag logic mirrors the other bindings: it is set on
 * invalidation and cleared by executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public class ComposeBindingImpl2 extends ComposeBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, a view that has an id but no binding tag is not captured.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ComposeBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A single slot is enough, since the root is the only view that gets bound.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
            if (mDirtyFlags != 0L) {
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

    private ComposeBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (ComposeView) bindings[0]
        );

        // The root is the compose view itself, so its tag is cleared through the field and no
        // separate root field is needed.
        this.composeView.setTag(null);

        setRootTag(root);
        // Marks the binding dirty so hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There is nothing to set, so false is returned for any id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
