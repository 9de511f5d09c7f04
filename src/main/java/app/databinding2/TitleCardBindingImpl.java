/*
 * Binding for a layout whose root is the MaterialCardView itself, with one TextView inside found
 * by id. mapBindings fills a two-slot array: the card at slot 0, which becomes the public cardView
 * rather than a separate root field, and the text at slot 1.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.tb_super.R;

public class TitleCardBindingImpl extends TitleCardBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Slot 1 here must match the index that the private constructor reads for titleText.
        viewIds.put(R.id.tv_title, 1);
    }
    private long dirtyFlags = -1L;

    public TitleCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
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

    private TitleCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[0]
            , (TextView) bindings[1]
            );
        // cardView is assigned by the superclass constructor, so its marker tag can only be
        // cleared once that call returns.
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
