/*
 * Binds a layout whose root is a ConstraintLayout with one id-mapped text view. mapBindings fills
 * a two-slot array, and both slots go to TypeBindingBase, so the root is stored there as
 * rootLayout rather than in this class. With no variables, the dirty flag goes from 1, set in the
 * constructor, to 0 after executeBindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class TypeBinding extends TypeBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    public TypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 2, sIncludes, sViewsWithIds));
    }

    private TypeBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view, Object[] bindings) {
        // Slot 0 is the root and slot 1 is type_tv.
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]);
        // rootLayout here is the base-class field, since this class declares no root field of its
        // own.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
        // The single mapped id takes slot 1, matching the array length of 2.
        sViewsWithIds.put(R.id.type_tv, 1);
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
