/*
 * Binds a layout whose only bound view is a MaterialCardView root. With no id table, mapBindings
 * fills a single slot from the root's tag, and the constructor keeps that view privately because
 * ExamViewModel has no view fields. There are no variables, so each rebind just clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public class ViewModelFactory extends ExamViewModel {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Null means no view is looked up by id; only slot 0 is filled.
     */
    private static final SparseIntArray viewsWithIds = null;

    private final MaterialCardView rootCard;

    private long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public ViewModelFactory(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot, index 0, holds the root card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private ViewModelFactory(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootCard = (MaterialCardView) bindings[0];
        // Clears the tag that mapBindings read, then links the root to this binding before
        // requesting the first rebind.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
