/*
 * Binding for a ConstraintLayout root with six child views, each found by id into slots 1 to 6 of
 * a seven-slot array, while the root takes slot 0. The private constructor reorders those slots
 * into the superclass's parameter order and clears the root's marker tag. It then tags the root
 * with this binding and schedules a first rebind that only resets the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.tb_super.R;

public class NotesCardBindingImpl extends NotesCardBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Slot numbers here must match the indexes read in the private constructor; the array size
        // passed to mapBindings is the highest slot plus one, 7.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.image_cv, 1);
        viewIds.put(R.id.teacher_iv, 2);
        viewIds.put(R.id.live_now_tag, 3);
        viewIds.put(R.id.cross_iv, 4);
        viewIds.put(R.id.button_cl, 5);
        viewIds.put(R.id.notes_name_tv, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public NotesCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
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

    private NotesCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: buttonLayout, the first parameter, comes from slot 5, and
        // teacherImage, the last, from slot 2.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[4]
            , (MaterialCardView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (ImageView) bindings[2]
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
