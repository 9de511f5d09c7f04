/*
 * Binds a layout whose ConstraintLayout root includes a toolbar_default layout and holds a
 * RecyclerView with an id. A three-slot array from mapBindings supplies the recycler and the
 * toolbar binding to ToolbarRecyclerBinding, and the root is kept privately. The toolbar binding
 * is registered as a child. Each invalidate, pending check and rebind then handles this binding's
 * flag before passing on to the toolbar. With no variables or observed fields, the only binding
 * work passed on is the toolbar's.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.ui.R;

import app.databinding6.ToolbarDefaultBinding;

public class ToolbarRecyclerBindingImpl extends ToolbarRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: the root is 0, the toolbar include declared under the root at index 0 takes
        // 1, and main_rv takes 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar_default"},
                new int[]{1}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.main_rv, 2);
    }
    private final ConstraintLayout toolbarRoot;
    private long mDirtyFlags = -1L;

    public ToolbarRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, so bit 0 of the dirty mask belongs to that field. This is
        // why invalidateAll uses 0x2. Slot 2 is cast to the RecyclerView and slot 1 to the toolbar
        // binding.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
                , (ToolbarDefaultBinding) bindings[1]
        );
        // Kept private because the superclass has no root field. It is held so the root's layout
        // tag can be cleared.
        this.toolbarRoot = (ConstraintLayout) bindings[0];
        this.toolbarRoot.setTag(null);
        // Makes the toolbar binding a child, so its rebinds run through this binding's
        // executeBindings.
        setContainedBinding(toolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The toolbar's pending bindings run here, after this binding's own flag is cleared.
        ViewDataBinding.executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding also reports pending while the toolbar does, even when its own flag is 0.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so the scheduled executeBindings rebinds it in full.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so false is returned for every id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
