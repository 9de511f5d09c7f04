/*
 * Binds a certificate layout with a ConstraintLayout root and three mapped views, two text views
 * and a list, and passes them to the parent class as typed fields. The constructor chain maps the
 * view tree into a four-slot array, unpacks it, tags the root and schedules a first rebind. With
 * no variables or observed fields, later rebinds only clear the dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.select.R;

public class CertificateBinding extends CalveDexCertificateHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 1 to 3 must stay unique and below the count 4 given to mapBindings, which leaves
        // slot 0 for the root.
        viewIdMap.put(R.id.earn_certificate_tv, 1);
        viewIdMap.put(R.id.get_certified_tv, 2);
        viewIdMap.put(R.id.certificate_details_rv, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // holds the dirty flags
    private long dirtyFlags = -1;

    public CertificateBinding(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, includedLayouts, viewIdMap));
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
            // Setting bit 1 and calling requestRebind makes hasPendingBindings true until
            // executeBindings runs and writes 0.
            dirtyFlags = (long) 1;
        }
        requestRebind();
    }

    private CertificateBinding(androidx.databinding.DataBindingComponent bindCompnent, @NonNull View root,
                                       Object[] bindings) {
        // The list from slot 3 comes first and the text views from slots 1 and 2 follow, in the
        // parent constructor's order.
        super(bindCompnent,
                root,
                0,
                (RecyclerView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
