/*
 * Concrete binding for a search-term row that shows the term's text in a text view. bindSearchTerm
 * stores the term, sets a dirty bit and requests a rebind. executeBindings later reads and clears
 * the bits under the lock and copies the term into the text view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.defaults.Defaults;
import com.dornerio.tbapp.models.search.PypSearchTerm;
import com.dornerio.tbapp.test.R;

public class SearchTermBinding2 extends SearchTermBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 holds the image found by id, slot 0 is the root and slot 1 is the text view.
        sViewsWithIds.put(R.id.imageView14, 2);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public SearchTermBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchTermBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void bindSearchTerm(PypSearchTerm searchTerm) {
        this.searchTerm = searchTerm;
        synchronized (this) {
            // OR keeps any bit already set, such as 0x2 from invalidateAll, so a pending full
            // rebind is not lost.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(Defaults.VERSION);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Reads the bits and zeroes them in one locked step, so a change that arrives mid-pass
        // sets a fresh bit and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String prodName = null;
        PypSearchTerm searchTerm = this.searchTerm;

        // bit 0x1: search term changed, bit 0x2: full invalidation
        if ((dirtyFlags & 0x3L) != 0) {
            // With no term bound, prodName stays null and the text view is given null.
            if (searchTerm != null) {
                prodName = searchTerm.getTerm();
            }
        }
        // For example, after bindSearchTerm the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // text is set. After invalidateAll they are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, prodName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any pending 0x1, which is harmless because either
            // bit makes executeBindings set the text.
            dirtyFlags = 0x2L;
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
