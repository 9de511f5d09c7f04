/*
 * Concrete onboarding item binding. mapBindings uses the id table to fill a four-slot array: slot
 * 0 is the root MaterialCardView, and slots 1 to 3 hold the image, heading and subheading. The
 * constructor casts these into the base fields. One dirty bit records a requested rebind, and
 * executing bindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.study_module.R;

public class OnBoardingItemBindingImpl extends OnBoardingItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide the casts below: image 1, heading 2, subheading 3.
        sViewsWithIds.put(R.id.on_boarding_image, 1);
        sViewsWithIds.put(R.id.on_boarding_heading, 2);
        sViewsWithIds.put(R.id.on_boarding_sub_heading, 3);
    }
    // views
    @NonNull
    private final MaterialCardView rootCard;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public OnBoardingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OnBoardingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the heading first, so slot 2 comes before slot 1 in this
        // argument list.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootCard = (MaterialCardView) bindings[0];
        // Clears the card's existing tag before setRootTag attaches this binding to the root.
        this.rootCard.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with one bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Read under the lock that invalidateAll and executeBindings also take.
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is declined.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
