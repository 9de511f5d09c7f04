/*
 * Concrete GroupsCardBinding. mapBindings fills a seven-slot array, slot 0 with the root and slots
 * 1 to 6 with views found through the id table, and the private constructor casts each slot into
 * the matching inherited field. The layout has no variables or included layouts, so the dirty flag
 * is the only state and a rebind just clears it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.tb_super.R;

public class GroupsCardBindingImpl extends GroupsCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The divider takes slot 1 and the texts take slots 2 to 5, title through cta; the
        // constructor reads them back in parameter order 5, 3, 6, 4, 2, 1.
        sViewsWithIds.put(R.id.vertical_line, 1);
        sViewsWithIds.put(R.id.mc_title_tv, 2);
        sViewsWithIds.put(R.id.mc_free_tv, 3);
        sViewsWithIds.put(R.id.mc_subtitle_tv, 4);
        sViewsWithIds.put(R.id.cta_tv, 5);
        sViewsWithIds.put(R.id.mc_groups_compose_view, 6);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Every bit is set until invalidateAll in the constructor replaces it with bit 0.
     */
    private long mDirtyFlags = -1L;

    public GroupsCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GroupsCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no local observable fields, so zero is passed as the field count.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
