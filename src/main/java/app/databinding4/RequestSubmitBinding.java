/*
 * Binds a request-submitted layout of six slots: the ConstraintLayout root at 0, and at 1 to 5
 * five mapped views, namely two images, two text views and a MaterialButton. All six typed views,
 * root included, go to RequestSubmitBaseBinding. The inherited rootLayout field is then untagged,
 * the root is tagged with this binding, and a first rebind is scheduled. With no variables or
 * observed fields, executeBindings only clears the dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.select.R;

public class RequestSubmitBinding extends RequestSubmitBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 1 to 5 must stay unique and below the count 6 given to mapBindings.
        viewIdMap.put(R.id.close_iv, 1);
        viewIdMap.put(R.id.submit_iv, 2);
        viewIdMap.put(R.id.request_submit, 3);
        viewIdMap.put(R.id.info_text, 4);
        viewIdMap.put(R.id.explore_course_mb, 5);
    }

    // holds the dirty flags
    private long dirtyFlags = -1;

    public RequestSubmitBinding(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, includedLayouts, viewIdMap));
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

    private RequestSubmitBinding(androidx.databinding.DataBindingComponent bindCompnent, @NonNull View root,
                                       Object[] bindings) {
        // The parent's parameter order puts slot 5 second and the root from slot 0 fourth. Each
        // cast must match the view type in the layout, or construction throws ClassCastException.
        super(bindCompnent,
                root,
                0,
                (ImageView) bindings[1],
                (MaterialButton) bindings[5],
                (TextView) bindings[4],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[3],
                (ImageView) bindings[2]
                );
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
