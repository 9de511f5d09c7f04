/*
 * Binds a list screen whose root holds three included layouts, a pull-to-refresh container and a
 * RecyclerView. Static tables tell mapBindings which slots are included bindings (1 to 3) and
 * which are plain views found by id (4 and 5). The constructor passes them to the base class and
 * registers each included binding as contained by this one. invalidateAll, hasPendingBindings and
 * executeBindings each cover this binding and then the three included ones, so a refresh or
 * pending check spans the whole screen.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.ProgressBarBinding;

import com.dornerio.tbapp.ui.R;

public class TbSelectListBinding extends AbstractSelectBinding {

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six entries, matching the six binding slots requested from mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // included layouts fill binding slots 1 to 3 of the root layout
        sIncludes.setIncludes(0, new String[] {"empty_state_no_network", "empty_state_error", "progress_bar"},
            new int[] {1, 2, 3},
            new int[] {R.layout.empty_state_no_network, R.layout.empty_state_error,
                    R.layout.progress_bar});
        sViewsWithIds = new SparseIntArray();
        // These ids come from a different R class than the layouts above; each takes the next slot
        // after the includes.
        sViewsWithIds.put(com.dornerio.tbapp.select.R.id.pullToRefresh, 4);
        sViewsWithIds.put(com.dornerio.tbapp.select.R.id.tbSelectRv, 5);
    }

    public TbSelectListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TbSelectListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as localFieldCount. The base order is error, no-network, progress, refresh
        // container and list, so the slots go 2, 1, 3, 4, 5.
        super(bindingComponent, root, 3
            , (EmptyStateErrorBinding) bindings[2]
            , (EmptyStateNoNetworkBinding) bindings[1]
            , (ProgressBarBinding) bindings[3]
            , (SwipeRefreshLayout) bindings[4]
            , (RecyclerView) bindings[5]
            );
        // setContainedBinding marks each included binding as owned by this one, so its rebind
        // requests go through this binding's pass.
        setContainedBinding(this.errorLayout);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.noNetworkLayout);
        setContainedBinding(this.progressLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // The included bindings are invalidated too, so the next pass refreshes them along with
        // this one.
        noNetworkLayout.invalidateAll();
        errorLayout.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any included binding with pending work makes the whole screen report pending.
        if (noNetworkLayout.hasPendingBindings()) {
            return true;
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn brings each included binding up to date within this same pass.
        executeBindingsOn(noNetworkLayout);
        executeBindingsOn(errorLayout);
        executeBindingsOn(progressLayout);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, since this layout accepts no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
