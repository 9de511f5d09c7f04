/*
 * Binds an image preview layout with a ConstraintLayout root; it declares no variables and
 * observes no fields. mapBindings fills a four-slot array from the root and the id table, and the
 * private constructor casts slots 1 to 3 into the base class's fields. A dirty flag tracks pending
 * work: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.customviews.TouchImageView;
import com.dornerio.tbapp.ui.R;

public class ImagePreviewBindingImpl extends ImagePreviewBinding  {

    /**
     * No included layouts are involved, so null is passed.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // previewIV, cross_iv and images_rv take slots 1, 2 and 3; slot 0 is the root, giving the
        // count of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.previewIV, 1);
        sViewsWithIds.put(R.id.cross_iv, 2);
        sViewsWithIds.put(R.id.images_rv, 3);
    }
    /**
     * Every bit starts set, so the binding reads as pending until its first execution.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ImagePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImagePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor expects the close image first, so slot 2 is passed before slot 3
        // and slot 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[3]
            , (TouchImageView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker that mapping relied on, and setRootTag then
        // associates this binding with the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so that a concurrent hasPendingBindings or executeBindings sees either the old
        // value or the new one.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Nothing is bound, so only the flag is reset.
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so false is returned for any id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero observed fields, so every notice is ignored.
    return false;
  }
}
