/*
 * Builds a lesson screen binding over three slots: the root, an included default toolbar, and a
 * FrameLayout found by the lessonFl id. The toolbar is a nested binding, so each invalidate,
 * pending check and execute pass reaches it after this binding's own flag. No variables or
 * observed fields are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

import app.databinding6.ToolbarDefaultBinding;

public class LessonFragmentBinding extends ToolbarContainerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        // The toolbar include sits in the root (slot 0) and takes slot 1; slot 2 is the frame
        // found by id.
        includedLayouts.setIncludes(0,
                new String[]{"toolbar_default"},
                new int[]{1},
                new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.study_module.R.id.lessonFl, 2);
    }

    private long dirtyFlags = -1;

    public LessonFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private LessonFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the frame before the toolbar, the reverse of their slot order, so
        // slot 2 is passed first.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[2]
                , (ToolbarDefaultBinding) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // toolbarInclude is filled by the superclass call, so registering it as contained must
        // come after that call.
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One local field is declared, so the full-invalidate value is bit 1 (0x2).
            dirtyFlags = 0x2L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar keeps this binding pending even after its own flag has been cleared.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(toolbarInclude);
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
