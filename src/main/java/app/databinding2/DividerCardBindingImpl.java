/*
 * Binds a card layout that has one included divider_horizontal layout and twelve views with ids to
 * the fields of UpcomingCardBinding. A fourteen-slot array from mapBindings is cast slot by slot
 * into the superclass constructor, and the include is registered as a child. Every invalidate,
 * pending check and rebind handles this binding's own flag first and then passes on to that child.
 * With no variables or observed fields, the card's own rebind only clears its flag before running
 * the child's.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

import app.databinding6.DividerHorizontalBinding;

public class DividerCardBindingImpl extends UpcomingCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fourteen slots: slot 0 is the root, the include declared under the root at index 0 takes
        // slot 1, and the twelve ids below fill slots 2 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"divider_horizontal"},
                new int[]{1}, new int[]{R.layout.divider_horizontal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.quick_resolution_tv, 2);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.get_your_doubts_tv, 3);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.doubt_clear_iv, 4);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.component_cl, 5);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.dot_1, 6);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.text_1, 7);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.view1, 8);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.dot_2, 9);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.text_2, 10);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.view2, 11);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.dot_3, 12);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.text_3, 13);
    }
    private long mDirtyFlags = -1L;

    public DividerCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DividerCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the superclass's parameter order, not slot order. For example, slot 5,
        // component_cl, becomes cardLayout, slot 1 becomes dividerInclude, and slots 8 and 11
        // become dividerOne and dividerTwo. The local field count is 1, so bit 0 of the dirty mask
        // belongs to that field. This is why invalidateAll sets 0x2.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[5]
                , (DividerHorizontalBinding) bindings[1]
                , (ImageView) bindings[6]
                , (ImageView) bindings[9]
                , (ImageView) bindings[12]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (View) bindings[8]
                , (View) bindings[11]
        );
        // Clears the layout tag on the root container so setRootTag can store this binding there.
        this.containerLayout.setTag(null);
        // Makes the include a child of this binding, so its rebinds run through this binding's
        // executeBindings.
        setContainedBinding(dividerInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The divider's pending bindings run here, after this binding's flag is cleared.
        ViewDataBinding.executeBindingsOn(dividerInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as pending while the include is, even when its own flag is 0.
        if (dividerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so the executeBindings call that requestRebind
        // schedules also rebinds the divider in full.
        dividerInclude.invalidateAll();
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
