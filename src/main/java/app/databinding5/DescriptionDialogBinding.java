/*
 * Binds a dialog layout with a RelativeLayout root holding a description text, a positive button,
 * a negative text and a progress loader; there are no variables or expressions. The public
 * constructor maps five slots. The private constructor passes slots 1 to 4 to the base class and
 * keeps slot 0 as the root. invalidateAll and executeBindings only move a dirty flag between 1 and
 * 0.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class DescriptionDialogBinding extends ProgressButtonBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_tv, 1);
        sViewsWithIds.put(R.id.positive_button_btn, 2);
        sViewsWithIds.put(R.id.negative_button_tv, 3);
        sViewsWithIds.put(R.id.custom_loader, 4);
    }
    public DescriptionDialogBinding(DataBindingComponent rootAndroidx, View root) {
        this(rootAndroidx, root, mapBindings(rootAndroidx, root, 5, sIncludes, sViewsWithIds));
    }

    private DescriptionDialogBinding(DataBindingComponent rootAndroidx, View root, Object[] bindings) {
        // The loader in slot 4 is passed first, and the button in slot 2 last, matching the base
        // constructor's order. A Button cast on a view of another type throws ClassCastException.
        super(rootAndroidx, root, 0
                , (ProgressBar) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (Button) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag left on the root for mapBindings.
        this.rootLayout.setTag(null);
        // Tag the root and register it, then invalidateAll() forces the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * -1 means dirty until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; no view property is set, since the layout has no binding
            // expressions.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings use when
        // they write it.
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
            // Replaces the -1 initial value with 1 during construction; 0 only comes from
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
