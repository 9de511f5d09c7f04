/*
 * Wraps a layout whose root is a MaterialCardView holding one ImageView with an id, and binds no
 * variables or expressions. The public constructor maps the view tree into a two-slot array. The
 * private one casts the slots, hands the image to the base class and marks the binding dirty so a
 * pass is scheduled. That pass only clears the mark.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class BannerBinding extends BannerBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Slot 1 holds the image and slot 0 the root card, so mapBindings is asked for two slots.
        viewIds.put(R.id.banner_iv, 1);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView bannerCard;
    private long pendingFlags = -1L;

    public BannerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }
    private BannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.bannerCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.bannerCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist to apply, so a pass only marks the binding clean.
            this.pendingFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 0x1L;
        }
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
