/*
 * Binds the submit-test screen: a navigation RecyclerView, a submit button, and three included
 * layouts for the no-network state, error state and progress bar. mapBindings returns the included
 * layouts' own bindings in slots 1 to 3. The constructor registers each of them as a contained
 * binding. executeBindings, hasPendingBindings and invalidateAll all handle this binding's own
 * flag first, then pass through to the three children, so the screen counts as pending while any
 * child is.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.ProgressBarBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.ui.R;

public class SubmitTestBinding extends SubmitTestBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SubmitTestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent,
                root, 6, sIncludes, sViewsWithIds));
    }

    private SubmitTestBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view, Object[] bindings) {
        // Passes 3 as the local field count. Slots 1 to 3 hold child bindings rather than views,
        // so they are cast to the binding classes.
        super(dataBindingComponent, view, 3, (RecyclerView) bindings[4]
                , (EmptyStateErrorBinding) bindings[2], (EmptyStateNoNetworkBinding) bindings[1], (ProgressBarBinding) bindings[3], (MaterialButton) bindings[5]);
        // Makes this binding the container of the child binding. The same call is repeated below
        // for the other two children.
        setContainedBinding(this.errorState);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.noNetworkState);
        setContainedBinding(this.progressBar);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Child bindings run only after this binding's flag has been cleared, each through
        // executeBindingsOn.
        ViewDataBinding.executeBindingsOn(this.noNetworkState);
        ViewDataBinding.executeBindingsOn(this.errorState);
        ViewDataBinding.executeBindingsOn(this.progressBar);
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, because each child guards its own flag. The first child with
        // pending work ends the check early.
        if (this.noNetworkState.hasPendingBindings()) {
            return true;
        }
        if (this.errorState.hasPendingBindings()) {
            return true;
        }
        if (this.progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is binary 1000, one bit above the three low bits that line up with the three local
            // field slots passed to super. Any nonzero value makes hasPendingBindings true.
            this.mDirtyFlags = 8;
        }
        // Each child is invalidated before this binding requests its own rebind.
        this.noNetworkState.invalidateAll();
        this.errorState.invalidateAll();
        this.progressBar.invalidateAll();
        requestRebind();
    }


    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The includes belong to the root (slot 0). Names, slots 1 to 3 and layout ids are matched
        // by position, so the three arrays must stay the same length and order.
        sIncludes.setIncludes(0, new String[]{"empty_state_no_network", "empty_state_error", "progress_bar"}, new int[]{1, 2, 3}, new int[]{R.layout.empty_state_no_network, R.layout.empty_state_error, R.layout.progress_bar});
        sViewsWithIds = new SparseIntArray();
        // These view ids come from a different resource class than the layout ids above. They take
        // slots 4 and 5, after the included layouts.
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.asm_nav_rv, 4);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.submit_test_mb, 5);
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
