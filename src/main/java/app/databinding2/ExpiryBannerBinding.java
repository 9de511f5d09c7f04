/*
 * Binds an expiry banner layout to ExpiryBannerLayoutBinding: a ConstraintLayout root holding a
 * title, two subtitles, an expiry time text and a renew control, all located by id. mapBindings
 * fills six slots from the id table. The constructor passes the five text views up, keeps the root
 * in a private field and schedules a first rebind. Because there are no variables or includes, the
 * remaining methods only set, test and clear one dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

public class ExpiryBannerBinding extends ExpiryBannerLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * This is built in the static block; there is no include table to build alongside it.
     */
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        // Slots 1 to 5 are found by id, and slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.titleTv, 1);
        viewsWithIds.put(R.id.subTitle1Tv, 2);
        viewsWithIds.put(R.id.expiryTimeTv, 3);
        viewsWithIds.put(R.id.subTitle2Tv, 4);
        viewsWithIds.put(R.id.renewBtn, 5);
    }

    public ExpiryBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 6 covers the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ExpiryBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0. Arguments follow the parent's order, not slot order: expiry time
        // from slot 3, renew from 5, the subtitles from 2 and 4, then the title from 1. All five
        // are cast to TextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root was located by its tag during mapping; that tag is cleared once captured.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is used, because the local field count is 0.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so any id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field changes never cause a rebind.
    return false;
  }
}
