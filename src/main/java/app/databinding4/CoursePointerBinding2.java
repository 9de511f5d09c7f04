/*
 * Binds one pointer item's title into a layout made of an image, a container and a title text.
 * setItem stores the item in the base class's field, sets bit 0x1 and schedules a rebind.
 * executeBindings takes and clears the flags under the lock. When bit 0x1 or the invalidate-all
 * bit 0x2 is set, it copies the item's title into the title view.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import bindingids.DataBindingIds;

public class CoursePointerBinding2 extends CoursePointerBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image is mapped by id; mapBindings fills index 0 (the container) and index 1
        // (the title) from the layout's binding tags.
        sViewsWithIds.put(R.id.course_pointer_iv, 2);
    }
    private long mDirtyFlags = -1;

    public CoursePointerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CoursePointerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the tags on the two tag-located views once mapBindings has placed them.
        this.coursePointerCl.setTag(null);
        this.coursePointerTitleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setItem(@Nullable com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any bit already pending, such as 0x2 from the constructor's invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then resetting inside the lock means a setItem arriving during this pass
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ItemTitle = null;
        com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem Item = mItem;

        // Example: after the constructor the flags are 0x2, and after a later setItem alone they
        // are 0x1. Both 0x2 & 0x3 and 0x1 & 0x3 are nonzero, so either case rebinds the title.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves ItemTitle null, and that null is what reaches the text view.
                if (Item != null) {
                    // read Item.title
                    ItemTitle = Item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.coursePointerTitleTv, ItemTitle);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the item can be set through setItem but not through
    // setVariable.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
