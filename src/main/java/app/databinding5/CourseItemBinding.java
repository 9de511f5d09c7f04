/*
 * Binds a course card layout: a ConstraintLayout root with an image inside a MaterialCardView, an
 * info block with name, duration count and start date texts, and a border view. The public
 * constructor maps eight slots from the view tree. The private constructor passes slots 1 to 7 to
 * the base class, plus one null, and keeps slot 0 as the root. The binding has no variables or
 * expressions, so its whole lifecycle is a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;

public class CourseItemBinding extends ItemCardBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.course_iv_container, 1);
        sViewsWithIds.put(R.id.course_iv, 2);
        sViewsWithIds.put(R.id.course_info_cl, 3);
        sViewsWithIds.put(R.id.course_name_tv, 4);
        sViewsWithIds.put(R.id.live_duration_count_tv, 5);
        sViewsWithIds.put(R.id.course_start_date_tv, 6);
        sViewsWithIds.put(R.id.border, 7);
    }
    public CourseItemBinding(DataBindingComponent rootAndroidx, View root) {
        this(rootAndroidx, root, mapBindings(rootAndroidx, root, 8, sIncludes, sViewsWithIds));
    }

    private CourseItemBinding(DataBindingComponent rootAndroidx, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so the border in slot 7 comes first. The
        // seventh view argument is null: this layout has no id for that base field, so any code
        // reading it gets null.
        super(rootAndroidx, root, 0
                , (View) bindings[7]
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[2]
                , (MaterialCardView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , null
                , (TextView) bindings[5]
        );
        this.rootLayout6 = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root.
        this.rootLayout6.setTag(null);
        // The root is tagged only after all views are fetched, and invalidateAll() runs last so the first pass
        // rebinds everything.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1 so every bit is set and the binding counts as dirty until executeBindings() first clears it.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout6;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites the -1 initializer, which ran just after super returned. The
            // sequence is -1, then 1 here during construction, then 0 after executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No layout variables exist, so any variable id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so changes never mark this binding dirty.
    return false;
  }
}
