/*
 * Binds a screen made of a list plus four included layouts: a no-network state, an error state, a
 * progress bar and a back-arrow toolbar panel. mapBindings fills six slots: the root at 0, the
 * four include bindings at 1 to 4 and the list at 5. The private constructor hands them to
 * RecyclerLayoutBinding and registers each include as contained. invalidateAll, hasPendingBindings
 * and executeBindings each act on this binding's flag first, then on the four included bindings in
 * one fixed order.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.ProgressBarBinding;
import app.databinding6.SelectPanelBinding;

import com.dornerio.tbapp.ui.R;

public class CustomGroupBinding extends RecyclerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // All four includes are declared on slot 0, the root ConstraintLayout. Slot indexes 1 to 4
        // match the names and layout ids position by position. The list id is taken from a
        // different, fully qualified R class than the imported one.
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(
                        6);
        includedLayouts.setIncludes(
                0,
                new String[]{"empty_state_no_network", "empty_state_error", "progress_bar","toolbar_back_arrow_textview"},
                new int[]{1, 2, 3, 4},
                new int[]{R.layout.empty_state_no_network, R.layout.empty_state_error, R.layout.progress_bar,
                R.layout.toolbar_back_arrow_textview});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.dornerio.tbapp.select.R.id.custom_group_rv, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // holds the dirty flags
    private long dirtyFlags = -1;

    public CustomGroupBinding(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Each included binding is brought up to date only after this binding's flag has been
        // cleared and its lock released.
        ViewDataBinding.executeBindingsOn(noNetworkStateBinding);
        ViewDataBinding.executeBindingsOn(errorStateBinding);
        ViewDataBinding.executeBindingsOn(progressBarBinding);
        ViewDataBinding.executeBindingsOn(toolbarBackArrowBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The first child that reports pending work ends the check with true. Only when all four
        // report none does the method return false.
        if (noNetworkStateBinding.hasPendingBindings()) {
            return true;
        }
        if (errorStateBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBarBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBackArrowBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is 1 << 4, the first bit above the four local field slots given to the parent.
            // executeBindings resets the flag to 0 whichever bit is set.
            dirtyFlags = (long) 16;
        }
        // Each child is marked dirty as well, so a full invalidation reaches the included layouts
        // and not only this binding.
        noNetworkStateBinding.invalidateAll();
        errorStateBinding.invalidateAll();
        progressBarBinding.invalidateAll();
        toolbarBackArrowBinding.invalidateAll();
        requestRebind();
    }

    private CustomGroupBinding(androidx.databinding.DataBindingComponent bindCompnent, @NonNull View root,
                                       Object[] bindings) {
        // The parent takes the list first, then the error, no-network, progress and panel
        // bindings, so slot 2 comes before slot 1 here. The local field count 4 fixes the
        // invalidate bit at 16.
        super(bindCompnent,
                root,
                4,
                (RecyclerView) bindings[5],
                (EmptyStateErrorBinding) bindings[2],
                (EmptyStateNoNetworkBinding) bindings[1],
                (ProgressBarBinding) bindings[3],
                (SelectPanelBinding) bindings[4]
                );
        // setContainedBinding links each include to this binding. All four are registered before
        // invalidateAll forwards to them at the end of the constructor.
        this.setContainedBinding(this.errorStateBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.noNetworkStateBinding);
        this.setContainedBinding(this.progressBarBinding);
        this.setContainedBinding(this.toolbarBackArrowBinding);
        this.setRootTag(root);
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
