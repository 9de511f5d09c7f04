/*
 * Binds a footer layout with a single text view. Its root ConstraintLayout is both slot 0 and the
 * public rootLayout field, so no private root reference is kept. mapBindings fills two slots, and
 * the private constructor casts them into the parent. mDirtyFlags starts at -1, is set to 1 by
 * invalidation and is cleared to 0 by executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

public class FooterBindingImpl extends FooterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the text view needs an id entry, because the root in slot 0 is found by its tag.
        sViewsWithIds.put(R.id.footer_tv, 1);
    }

    private long mDirtyFlags = -1L;

    public FooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: root and footer text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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

    private FooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text view comes from slot 1 and the root from slot 0, in the parent's parameter
        // order.
        super(bindingComponent, root, 0
        
        , (TextView) bindings[1]
        , (ConstraintLayout) bindings[0]
        );

        // Clears the root's tag through rootLayout, which is the same view as slot 0.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so false is returned.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
