/*
 * Binds a download-brochure layout of three slots: the ConstraintLayout root at 0, and a mapped
 * layout and text view at 1 and 2. The typed views go to the parent class, whose rootLayout field
 * receives slot 0. That field's tag is then cleared, the root is tagged with this binding, and a
 * first rebind is scheduled. Dirty tracking is a single bit that executeBindings clears.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class DownloadBrochureBinding extends DownloadBrochureBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot numbers must stay unique and below the count 3 passed to mapBindings.
        viewIdMap.put(R.id.download_brochure_cl, 1);
        viewIdMap.put(R.id.download_brochure_tv, 2);
    }

    // holds the dirty flags
    private long dirtyFlags = -1;

    public DownloadBrochureBinding(@Nullable androidx.databinding.DataBindingComponent bindings,
                                     @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, includedLayouts, viewIdMap));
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

    private DownloadBrochureBinding(androidx.databinding.DataBindingComponent component, @NonNull View root,
                                       Object[] bindings) {
        // Slot 0 goes last here because the parent takes the root after the two mapped views.
        super(component,
                root,
                0,
                (ConstraintLayout) bindings[1],
                (TextView) bindings[2],
                (ConstraintLayout) bindings[0]
        );
        // rootLayout is read from the parent after super returns, so it already holds the view
        // from slot 0.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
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
