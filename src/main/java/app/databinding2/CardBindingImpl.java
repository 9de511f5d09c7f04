/*
 * Binding for a layout made of a single MaterialCardView root, with no id lookups and no
 * variables. The public constructor asks mapBindings for a one-slot array, and the private
 * constructor keeps slot 0 as the card. executeBindings only clears the dirty flag that
 * invalidateAll sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

public class CardBindingImpl extends CardBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    @NonNull
    private final MaterialCardView cardView;
    private long dirtyFlags = -1L;

    public CardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because only the root, at index 0, is collected; a larger index in
        // the private constructor would be out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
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

    private CardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.cardView = (MaterialCardView) bindings[0];
        // Clears the layout marker tag that mapBindings read from the root view.
        this.cardView.setTag(null);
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
