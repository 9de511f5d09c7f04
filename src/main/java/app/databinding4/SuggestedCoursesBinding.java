/*
 * Binds a suggested-courses list screen built like CustomGroupBinding: a RecyclerView plus four
 * included layouts for no-network, error, progress and a toolbar panel, mapped into six slots with
 * the root at 0. The private constructor passes them to RecyclerListBaseBinding, registers each
 * include as contained, tags the root and calls invalidateAll. The three state methods handle this
 * binding's flag first, then each included binding in the same order: no-network, error, progress,
 * panel.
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

public class SuggestedCoursesBinding extends RecyclerListBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // The four includes sit on the root at slot 0 and take slots 1 to 4 in the order of the
        // names. The list takes slot 5, so the array needs 6 entries.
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
        viewIdMap.put(com.dornerio.tbapp.select.R.id.suggested_courses_rv, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // holds the dirty flags
    private long dirtyFlags = -1;

    public SuggestedCoursesBinding(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Included bindings run only after this binding's flag is cleared and its lock is
        // released.
        ViewDataBinding.executeBindingsOn(emptyStateNoNetworkBinding);
        ViewDataBinding.executeBindingsOn(emptyStateErrorBinding);
        ViewDataBinding.executeBindingsOn(progressBarBinding);
        ViewDataBinding.executeBindingsOn(panelBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child's pending work keeps this binding pending even when its own flag is 0.
        if (emptyStateNoNetworkBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyStateErrorBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBarBinding.hasPendingBindings()) {
            return true;
        }
        if (panelBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 equals 1 << 4, the bit just above the four local field slots passed to the parent
            // constructor.
            dirtyFlags = (long) 16;
        }
        emptyStateNoNetworkBinding.invalidateAll();
        emptyStateErrorBinding.invalidateAll();
        progressBarBinding.invalidateAll();
        panelBinding.invalidateAll();
        requestRebind();
    }

    private SuggestedCoursesBinding(androidx.databinding.DataBindingComponent bindCompnent,
               @NonNull View root,
               Object[] bindings) {
        // The parent takes the error, panel, no-network and progress bindings and then the list,
        // so the slots arrive as 2, 4, 1, 3, 5.
        super(
                bindCompnent,
                root,
                4,
                (EmptyStateErrorBinding) bindings[2],
                (SelectPanelBinding) bindings[4],
                (EmptyStateNoNetworkBinding) bindings[1],
                (ProgressBarBinding) bindings[3],
                (RecyclerView) bindings[5]
        );
        // Each include is registered as contained, so its rebind requests go through this binding,
        // before invalidateAll reaches it at the end.
        this.setContainedBinding(this.emptyStateErrorBinding);
        this.setContainedBinding(this.panelBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.emptyStateNoNetworkBinding);
        this.setContainedBinding(this.progressBarBinding);
        this.setRootTag(root);
        this.invalidateAll();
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
