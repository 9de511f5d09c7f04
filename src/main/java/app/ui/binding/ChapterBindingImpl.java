/*
 * Concrete chapter binding. Static tables tell mapBindings where each view goes in a three-slot
 * array: slot 0 is the root ConstraintLayout, slot 1 the included toolbar binding and slot 2 the
 * frame layout. The private constructor unpacks these slots. Invalidation and binding execution
 * cascade to the toolbar, and pending work in either counts as pending here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding6.ToolbarDefaultBinding;

import com.dornerio.tbapp.ui.R;

public class ChapterBindingImpl extends ChapterBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(3);
        // Declares one included layout under the root, at index 0, whose binding lands in slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{1}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        // Only the frame layout is mapped by id, to slot 2; the root needs no entry.
        sViewsWithIds.put(com.dornerio.study_module.R.id.chapterFl, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ChapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must cover the highest slot used in the casts, 2, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (ToolbarDefaultBinding) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the toolbar binding to this one as its container before the first invalidation.
        setContainedBinding(toolbar);
        setRootTag(root);
        // Replaces the all-ones initial flags and requests the first rebind for both bindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Pending work means this binding's flags are non-zero or the toolbar has pending
                // bindings of its own.
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2L is the only bit this class sets, and executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so the next pass refreshes its views as well.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
        // The only binding work here is running the toolbar's bindings; this layout sets no values
        // of its own.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is declined with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
