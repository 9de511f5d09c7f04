/*
 * Binding for a ConstraintLayout root holding an included toolbar layout and a
 * FragmentContainerView. mapBindings fills a three-slot array: the root at 0, the toolbar child
 * binding at 1 from the include table, and the container at 2 from the id table. The parent
 * registers the toolbar binding as its child and forwards pending checks, invalidation and
 * execution to it, so one rebind updates both.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.dornerio.tbapp.ui.R;

import app.databinding6.ToolbarDefaultBinding;

public class ToolbarFragmentBindingImpl extends FragmentContainerBinding  {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includes = new IncludedLayouts(3);
        // The toolbar include sits inside the root at slot 0 and is placed in slot 1, which the
        // constructor reads as the toolbar binding.
        includes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{1}, new int[]{R.layout.toolbar_default});
        viewIds = new SparseIntArray();
        viewIds.put(com.dornerio.tbapp.tb_super.R.id.fragmentContainer, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ToolbarFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending when the toolbar child is, even after the parent's own flag has been
        // cleared.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The child is invalidated before the parent's rebind request, so that rebind also runs
        // the toolbar's bindings.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    private ToolbarFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FragmentContainerView) bindings[2]
            , (ToolbarDefaultBinding) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(toolbarInclude);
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
