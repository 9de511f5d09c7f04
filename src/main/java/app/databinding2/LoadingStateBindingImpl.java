/*
 * Binding for a FrameLayout root that embeds three included layouts, each with its own child
 * binding. Construction maps the root and the three child bindings into a four-slot array,
 * registers each child with this parent and schedules a first rebind. Pending state, invalidation
 * and execution all fan out from this binding's dirty flag to the three children, so one rebind of
 * the parent also brings every child up to date.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.ui.R;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.ProgressBarBinding;

public class LoadingStateBindingImpl extends LoadingStateBinding  {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // All three includes sit inside the view at slot 0. Their names, slots 1 to 3 and layout
        // ids are parallel arrays, so an entry must be added at the same position in all three.
        includes = new IncludedLayouts(4);
        includes.setIncludes(0, new String[]{"empty_state_no_network", "empty_state_error", "progress_bar"}, new int[]{1, 2, 3}, new int[]{R.layout.empty_state_no_network, R.layout.empty_state_error, R.layout.progress_bar});
        viewIds = null;
    }
    @NonNull
    private final EmptyStateNoNetworkBinding emptyStateNoNetwork;
    @NonNull
    private final FrameLayout loadingLayout;
    @NonNull
    private final EmptyStateErrorBinding emptyStateError;
    @NonNull
    private final ProgressBarBinding progressBar;
    private long dirtyFlags = -1L;

    public LoadingStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // After clearing its own flag, runs the pending bindings of each child in turn.
        executeBindingsOn(emptyStateNoNetwork);
        executeBindingsOn(emptyStateError);
        executeBindingsOn(progressBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while any child is, checked in the same order in which
        // executeBindings visits them.
        if (emptyStateNoNetwork.hasPendingBindings()) {
            return true;
        }
        if (emptyStateError.hasPendingBindings()) {
            return true;
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Children are invalidated before requestRebind, so the single rebind that follows finds
        // all of them dirty.
        emptyStateNoNetwork.invalidateAll();
        emptyStateError.invalidateAll();
        progressBar.invalidateAll();
        requestRebind();
    }

    private LoadingStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.emptyStateNoNetwork = (EmptyStateNoNetworkBinding) bindings[1];
        setContainedBinding(emptyStateNoNetwork);
        this.loadingLayout = (FrameLayout) bindings[0];
        this.loadingLayout.setTag(null);
        this.emptyStateError = (EmptyStateErrorBinding) bindings[2];
        setContainedBinding(emptyStateError);
        this.progressBar = (ProgressBarBinding) bindings[3];
        setContainedBinding(progressBar);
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
