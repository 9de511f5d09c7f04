/*
 * Binds a cutoff layout that has no data variables. The public constructor has mapBindings collect
 * the root and five id-mapped views into a six-slot array. The private constructor hands five of
 * those slots to CutoffBindingBase and keeps slot 0 as the root. It ends with invalidateAll, which
 * sets mDirtyFlags to 1 and requests a rebind. executeBindings only resets the flag to 0, and
 * hasPendingBindings reports whether that reset has happened yet.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class CutoffBinding extends CutoffBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The static block fills it once, and it
     * must use slots 1 to 5 because the array has six slots and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Holds -1 only until the constructor's invalidateAll replaces it with 1. Every read and write
     * holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    public CutoffBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 6, sIncludes, sViewsWithIds));
    }

    private CutoffBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so slot 3 goes
        // to categoryNameTv and slot 1 to titleText. If the view under a mapped id has another
        // type, the cast throws ClassCastException.
        super(dataBindingComponent, view, 0, (TextView) bindings[3], (ConstraintLayout)
                bindings[2], (TextView) bindings[4], (ImageView) bindings[5], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to any view, so clearing the flag is all a rebind does.
            this.mDirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }


    static {
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.cutoff_cl, 2);
        sViewsWithIds.put(R.id.category_name_tv, 3);
        sViewsWithIds.put(R.id.cutoff_tv, 4);
        sViewsWithIds.put(R.id.drop_down_iv, 5);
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
