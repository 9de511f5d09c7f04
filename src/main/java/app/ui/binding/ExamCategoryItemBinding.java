/*
 * Builds the exam category row binding from an inflated view. The public constructor runs
 * mapBindings over seven slots, and the private one casts each slot to the type its superclass
 * field expects. The row has no layout variables and no observed fields, so the only real binding
 * work is flushing the included divider. invalidateAll, hasPendingBindings and executeBindings
 * each forward to the divider after touching this binding's own dirty bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

import app.databinding6.DividerHorizontalBinding;

public class ExamCategoryItemBinding extends ExamCategoryBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout7;

    static {
        // Slot 1 holds the divider include and the included layout is mapped into slot 2; the
        // array size of seven matches the count passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(1,
                new String[]{"divider_horizontal"},
                new int[]{2},
                new int[]{R.layout.divider_horizontal});
        // Maps view ids to slots 3 to 6; slot 0 is the root and slot 1 has no id entry, so
        // mapBindings finds it through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.study_module.R.id.exam_category_iv, 3);
        sViewsWithIds.put(com.dornerio.study_module.R.id.exam_category_tv, 4);
        sViewsWithIds.put(com.dornerio.study_module.R.id.questions_count_tv, 5);
        sViewsWithIds.put(com.dornerio.study_module.R.id.go_ahead_iv, 6);
    }

    /**
     * Starts at -1 with all bits set, until the constructor's invalidateAll narrows it to a single
     * bit.
     */
    private long dirtyFlags = -1;

    public ExamCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }

    private ExamCategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (DividerHorizontalBinding) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        // Registers the divider as a contained binding, so a rebind it requests is routed through
        // this binding.
        setContainedBinding(this.dividerHorizontal);
        this.rootLayout.setTag(null);
        this.rootLayout7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1, the bit just above the single local field declared in the constructor;
            // any non-zero value makes hasPendingBindings report true.
            dirtyFlags = 0x2L;
        }
        dividerHorizontal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (dividerHorizontal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // This binding evaluates nothing of its own, so clearing the flags and then executing the
        // divider is the whole pass.
        executeBindingsOn(dividerHorizontal);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
