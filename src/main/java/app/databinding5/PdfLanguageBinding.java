/*
 * Binds a layout whose root ConstraintLayout holds only an included item_change_pdf_language
 * layout, with no variables or expressions. The root and the child binding go to the base class,
 * and this binding is made the child's container. Each lifecycle call works on the local flags
 * first and then forwards to the child: invalidateAll dirties both, executeBindings runs both, and
 * hasPendingBindings is true if either is pending.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class PdfLanguageBinding extends PdfLanguageBindingBase  {

    /**
     * Two slots: 0 is the root, and 1 is the child binding of the include held by the root view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0,
                new String[] {"item_change_pdf_language"},
                new int[] {1},
                new int[] {R.layout.item_change_pdf_language});
        // No views with ids: apart from the root, only the include gets a slot.
        sViewsWithIds = null;
    }
    public PdfLanguageBinding(DataBindingComponent rootAndroidx, View root) {
        this(rootAndroidx, root, mapBindings(rootAndroidx, root, 2, sIncludes, sViewsWithIds));
    }

    private PdfLanguageBinding(DataBindingComponent rootAndroidx, View root, Object[] bindings) {
        // The root goes to the base class, which owns rootLayout. mapBindings returns the
        // include's binding in slot 1, and it must be a FrameRecyclerBinding for the cast to pass.
        super(rootAndroidx, root, 1
                , (ConstraintLayout) bindings[0]
                , (FrameRecyclerBinding) bindings[1]
        );
        this.rootLayout.setTag(null);
        // changeLanguageInclude must be non-null from here on, since invalidateAll,
        // executeBindings and hasPendingBindings all call it without a check.
        setContainedBinding(this.changeLanguageInclude);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs the child's pending bindings in this same pass, after the local flag is cleared.
        executeBindingsOn(this.changeLanguageInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when the local flag is 0, so a parent that is already dirty never queries
        // the child.
        if(changeLanguageInclude.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 2 and marks the child dirty, so both are rebound by requestRebind().
            mDirtyFlags = 2;
        }
        this.changeLanguageInclude.invalidateAll();
        requestRebind();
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
