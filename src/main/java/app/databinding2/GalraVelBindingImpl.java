/*
 * Binding for a ConstraintLayout root holding a FrameLayout, a loading view, a TabLayout and a
 * ViewPager2. mapBindings fills a five-slot array: the root is slot 0, the FrameLayout slot 1, and
 * the other three views slots 2 to 4 from the id table. The private constructor casts those slots
 * into the superclass fields, and each rebind only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dornerio.tbapp.tb_super.R;

public class GalraVelBindingImpl extends GalraVelBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Only slots 2, 3 and 4 come from ids; slot 1 has no entry here and is filled from the
        // view's marker tag, which the private constructor later clears.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.includeLoadingItems, 2);
        viewIds.put(R.id.super_purchased_tl, 3);
        viewIds.put(R.id.super_purchased_vp, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public GalraVelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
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

    private GalraVelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order: slot 2 is passed
        // first as loadingItems and slot 1 second as purchasedContainer.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (FrameLayout) bindings[1]
            , (TabLayout) bindings[3]
            , (ViewPager2) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.purchasedContainer.setTag(null);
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
