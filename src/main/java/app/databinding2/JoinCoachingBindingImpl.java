/*
 * Concrete JoinCoachingBinding. mapBindings fills a nine-slot array, slot 0 with the root and
 * slots 1 to 8 from the id table, and the private constructor casts each slot, the root included,
 * into the inherited fields. Because rootLayout lives in the superclass, its tag is cleared
 * through that field after super returns. No variables or includes exist, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty flag.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.tb_super.R;

public class JoinCoachingBindingImpl extends JoinCoachingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 8 follow this table; the constructor reads them in parameter order 2, 1, 6,
        // 7, 8, 3, 4, 0, 5.
        sViewsWithIds.put(R.id.cross_iv, 1);
        sViewsWithIds.put(R.id.card_cv, 2);
        sViewsWithIds.put(R.id.ms_logo_cv, 3);
        sViewsWithIds.put(R.id.ms_logo_iv, 4);
        sViewsWithIds.put(R.id.webview, 5);
        sViewsWithIds.put(R.id.divider2, 6);
        sViewsWithIds.put(R.id.included_in_coaching, 7);
        sViewsWithIds.put(R.id.join_coaching_btn, 8);
    }

    /**
     * Every bit is set at construction, so work is reported as pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public JoinCoachingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private JoinCoachingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[2]
            , (ImageView) bindings[1]
            , (View) bindings[6]
            , (TextView) bindings[7]
            , (Button) bindings[8]
            , (CardView) bindings[3]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (WebView) bindings[5]
            );
        // rootLayout is the inherited field filled from slot 0, so it is usable only after the
        // super call.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
