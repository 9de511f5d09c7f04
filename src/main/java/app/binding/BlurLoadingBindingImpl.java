/*
 * Creates the loading overlay binding from an inflated view tree and tracks whether a rebind is
 * pending. The public constructor maps the tree into a seven-slot array, and the private one casts
 * each slot into the parent's fields. dirtyFlags records pending work between invalidateAll, which
 * sets it and requests a rebind, and executeBindings, which clears it. There are no layout
 * variables or observed fields, so a rebind changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.dornerio.tbapp.payment.R;

public class BlurLoadingBindingImpl extends BlurLoadingBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is left for the root, so the
     * ids use slots 1 to 6 and the array needs seven entries.
     */
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.blurView, 1);
        viewIds.put(R.id.payment_loading_iv, 2);
        viewIds.put(R.id.payment_loading_pb, 3);
        viewIds.put(R.id.loading_title_tv, 4);
        viewIds.put(R.id.loading_description_tv, 5);
        viewIds.put(R.id.debug_textView, 6);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reports pending work before its first
     * executeBindings; any nonzero value counts as pending.
     */
    private long dirtyFlags = -1L;

    public BlurLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private BlurLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RealtimeBlurView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (ProgressBar) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
