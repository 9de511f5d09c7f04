/*
 * Concrete binding for one language option card, which has no included layouts and no variables.
 * It maps the tree into five slots, where the root card sits at slot 0 and four views come from
 * viewsWithIds, and passes them to the base class. Its only state is a dirty flag that
 * invalidateAll sets and executeBindings clears, with no child bindings to forward to.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.login.R;

public class SelectLanguageBinding extends SelectLanguageBindingBase {

    /**
     * Null because the layout includes nothing, so mapBindings resolves only the root and the ids
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.select_lang_iv, 1);
        viewsWithIds.put(R.id.select_lang_name_tv, 2);
        viewsWithIds.put(R.id.select_lang_alt_text_tv, 3);
        viewsWithIds.put(R.id.select_lang_tick_iv, 4);
    }

    /**
     * Every bit is set at first, so the binding reads as pending until executeBindings runs.
     */
    private long dirtyFlags = -1;

    public SelectLanguageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root card, and 1 to 4 are the ids mapped in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
            // 0x1L is bit 0, the lowest bit, which fits a binding with no local field slots.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private SelectLanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root card at slot 0 becomes languageCard, and for example R.id.select_lang_tick_iv
        // maps to 4, so bindings[4] becomes tickIcon.
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[0]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[4]
        );
        // The root here is the card itself, so the card's tag is the one cleared.
        this.languageCard.setTag(null);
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
