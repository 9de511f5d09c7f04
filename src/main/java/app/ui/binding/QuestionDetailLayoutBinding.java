/*
 * Binds the question detail layout, which has no includes, variables or observed fields.
 * mapBindings fills seven slots, the root plus six views found by id. The private constructor
 * passes them to the superclass in its parameter order, which differs from slot order. Binding
 * passes only manage the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.study_module.R;

public class QuestionDetailLayoutBinding extends QuestionDetailBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.question_tv, 2);
        sViewsWithIds.put(R.id.recommended_practice_rv, 3);
        sViewsWithIds.put(R.id.show_more_cl, 4);
        sViewsWithIds.put(R.id.show_more, 5);
        sViewsWithIds.put(R.id.back_arrow_iv, 6);
    }

    private long dirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    public QuestionDetailLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the id table's entries at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }

    private QuestionDetailLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is back arrow, question, recycler, show-more text, show-more layout,
        // view, which reads slots 6, 2, 3, 5, 4, 1. A new view needs both an id entry and a
        // matching position here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[4]
                , (View) bindings[1]
        );
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0, since no local fields were declared.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
