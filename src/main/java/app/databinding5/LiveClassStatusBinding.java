/*
 * A concrete binding for a layout with a ConstraintLayout root and three TextViews picked out by
 * id. It has no variables and observes nothing, so a binding pass only clears a dirty flag. The
 * public constructor maps the view tree into a four-slot array, the private constructor hands the
 * TextViews to ButtonSectionBinding, and invalidateAll marks the binding dirty and asks for a
 * rebind.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.R;

public class LiveClassStatusBinding extends ButtonSectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id is mapped to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the three ids take slots 1 to 3, and the size passed below is 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.live_class_tag_tv, 1);
        sViewsWithIds.put(R.id.class_start_status_tv, 2);
        sViewsWithIds.put(R.id.avail_time_tv, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public LiveClassStatusBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private LiveClassStatusBinding(DataBindingComponent component, View rootView, Object[] objects) {
        // Slots are passed in reverse order, 3, then 2, then 1 last, with null in the base class's
        // third view position, because this layout maps no view for it.
        super(component, rootView, 0, (TextView) objects[3], (TextView) objects[2], null, (TextView) objects[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 only has to be nonzero; hasPendingBindings stays true until
            // executeBindings resets it to 0.
            mDirtyFlags = 1L;
        }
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
