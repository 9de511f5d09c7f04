/*
 * Binds a layout made of a ConstraintLayout root and one RecyclerView, passing the list to
 * ProgramFeatureItemBinding and keeping the root privately. The public constructor maps the tree
 * into two slots, root at 0 and list at 1. The private one unpacks them, clears the root tag, tags
 * the root with this binding and schedules a first rebind. Nothing is observed, so executeBindings
 * only clears the dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.select.R;

public class ProgramFeaturesBinding extends ProgramFeatureItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The list's slot 1 must stay below the count 2 given to mapBindings.
        viewIdMap.put(R.id.program_features_rv, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // holds the dirty flags
    private long dirtyFlags = -1;

    public ProgramFeaturesBinding(@Nullable androidx.databinding.DataBindingComponent bindings,
                                     @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 2, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value reads as pending until executeBindings writes 0 on the next
            // rebind.
            dirtyFlags = (long) 1;
        }
        requestRebind();
    }

    private ProgramFeaturesBinding(androidx.databinding.DataBindingComponent component, @NonNull View root,
                                       Object[] bindings) {
        super(component,
                root,
                0,
                (RecyclerView) bindings[1]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
