/*
 * Binds a feature item layout with a ConstraintLayout root; the layout declares no variables and
 * observes no fields. mapBindings walks the root into a five-slot array, and the private
 * constructor casts the slots into the base class's fields and keeps the root for itself. A single
 * dirty flag tracks pending work: invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reads it.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.ui.R;

public class FeatureItemBindingImpl extends FeatureItemBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // featureImg, featureTitleTv, featureDescTv and down_arrow_lottie take slots 1 to 4, after
        // the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.featureImg, 1);
        sViewsWithIds.put(R.id.featureTitleTv, 2);
        sViewsWithIds.put(R.id.featureDescTv, 3);
        sViewsWithIds.put(R.id.down_arrow_lottie, 4);
    }
    /**
     * -1 marks every bit dirty, so the binding reports pending work until executeBindings clears
     * it.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FeatureItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the four ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeatureItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (down_arrow_lottie) goes first because the base constructor takes the animation
        // view first; the remaining slots follow the base parameter order in the same way.
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Once the views are mapped the root's layout tag is no longer needed, so it is cleared;
        // setRootTag then ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is shared with hasPendingBindings and executeBindings.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        // No expressions exist, so executing the bindings just clears the flag back to 0.
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects every id, since no variables are declared.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields there is nothing to react to.
    return false;
  }
}
