/*
 * Binds a bottom sheet layout's close icon and compose view to typed fields, with no variables or
 * expressions. mapBindings fills a three-slot array from the root, the private constructor casts
 * the slots into the parent's fields, and the root ConstraintLayout is kept privately. Until the
 * first executeBindings pass clears mDirtyFlags, hasPendingBindings returns true.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

public class BottomSheetBindingImpl extends BottomSheetBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The close icon goes into slot 1 and the compose view into slot 2, so slot 0 is left for
        // the root.
        sViewsWithIds.put(R.id.close_iv, 1);
        sViewsWithIds.put(R.id.bottom_sheet_compose_view, 2);
    }

    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public BottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private BottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The compose view is read from slot 2 and the icon from slot 1, which is the reverse of
        // their id-table order.
        super(bindingComponent, root, 0
        , (ComposeView) bindings[2]
        , (ImageView) bindings[1]
        );

        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag once the root has been found through it.
        this.mRoot.setTag(null);

        setRootTag(root);
        // Leaves the dirty flag at 1 and queues the first rebind.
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
