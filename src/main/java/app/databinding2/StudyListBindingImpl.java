/*
 * Binding for a LinearLayout root that holds a ComposeView, a RecyclerView and a further
 * LinearLayout, all three found by id. mapBindings fills a four-slot array with the root at slot
 * 0. The private constructor passes slots 3, 1 and 2 to the superclass and keeps slot 0 as a
 * separate private field. With no variables, each rebind only resets the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.tb_super.R;

public class StudyListBindingImpl extends StudyListBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.composeView, 1);
        viewIds.put(R.id.study_rv, 2);
        viewIds.put(R.id.circle_indicator_ll, 3);
    }
    /**
     * Holds the root view from slot 0, which is a different view from the public
     * circleIndicatorLayout taken from slot 3.
     */
    @NonNull
    private final LinearLayout circleIndicatorLayout2;
    private long dirtyFlags = -1L;

    public StudyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private StudyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (ComposeView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.circleIndicatorLayout2 = (LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings read from the root.
        this.circleIndicatorLayout2.setTag(null);
        setRootTag(root);
        // Queues the first rebind; until it runs, hasPendingBindings reports true.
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
