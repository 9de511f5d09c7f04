/*
 * Binds a layout of a ConstraintLayout root and one RecyclerView, handing the list to
 * TbSelectUniqueFeatureParentBinding and keeping the root privately. mapBindings fills two slots,
 * root at 0 and list at 1. The private constructor then clears the root's tag, marks the root with
 * this binding and calls invalidateAll to schedule a first rebind. With no variables and no
 * observed fields, a rebind only clears the dirty flag.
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

public class UniqueFeatureBinding extends TbSelectUniqueFeatureParentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot 1 must stay below the count 2 passed to mapBindings.
        viewIdMap.put(R.id.unique_feature_rv, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // holds the dirty flags
    private long dirtyFlags = -1;

    public UniqueFeatureBinding(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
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
            dirtyFlags = (long) 1;
        }
        requestRebind();
    }

    private UniqueFeatureBinding(androidx.databinding.DataBindingComponent bindCompnent, @NonNull View root,
                                       Object[] bindings) {
        // The local field count 0 matches onFieldChange observing no fields.
        super(bindCompnent,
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

  /**
   * Returning false means no field change ever requests a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
