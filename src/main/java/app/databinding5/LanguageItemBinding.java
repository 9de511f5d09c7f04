/*
 * Binds a language row: a ConstraintLayout root with a divider, a tick image and a text, with no
 * variables or expressions. All four slots, including the root, go to the base class, which owns
 * the root field. The binding then only tracks a dirty flag that invalidateAll raises and
 * executeBindings clears.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class LanguageItemBinding extends ConstraintItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.tick_iv, 2);
        sViewsWithIds.put(R.id.lang_info, 3);
    }
    public LanguageItemBinding(DataBindingComponent rootAndroidx, View root) {
        this(rootAndroidx, root, mapBindings(rootAndroidx, root, 4, sIncludes, sViewsWithIds));
    }

    private LanguageItemBinding(DataBindingComponent rootAndroidx, View root, Object[] bindings) {
        // Slot 0 is handed to the base class, which owns the rootLayout field used next; no root
        // field is declared here. Slot 3 is passed before slot 2 to match the base constructor's
        // order.
        super(rootAndroidx, root, 0
                , (ConstraintLayout) bindings[0]
                , (View) bindings[1]
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
        );
        // Clears the mapBindings tag on that base-owned root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * -1 marks every bit, so the first hasPendingBindings() call returns true.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Lowers the constructor's -1 to 1; both values keep hasPendingBindings true.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The row has no variables, so false is returned for any id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
