/*
 * Concrete TeacherNotesBinding. mapBindings fills a seven-slot array, slot 0 with the root and
 * slots 1 to 6 by id, and the private constructor casts each slot into the inherited fields. The
 * layout has no variables, includes or observed fields, so invalidateAll sets a single dirty bit
 * and schedules a rebind, hasPendingBindings tests it, and executeBindings clears it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.tb_super.R;

public class TeacherNotesBindingImpl extends TeacherNotesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots here must match the casts below, which read them in the order 4, 3, 2, 6, 5, 1;
        // for example, slot 6, notes_name_subtitle, becomes notesSubtitleView.
        sViewsWithIds.put(R.id.teacher_iv, 1);
        sViewsWithIds.put(R.id.live_now_tag, 2);
        sViewsWithIds.put(R.id.cross_iv, 3);
        sViewsWithIds.put(R.id.button_cl, 4);
        sViewsWithIds.put(R.id.notes_name_tv, 5);
        sViewsWithIds.put(R.id.notes_name_subtitle, 6);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Every bit is set at construction, so pending work is reported before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public TeacherNotesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TeacherNotesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's binding tag is cleared after mapBindings has used it, and setRootTag then
        // stores this binding there instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
