/*
 * Binds a feature card's title and description from a features object. setFeatures stores the
 * object in the base class's field, sets bit 0x1 and schedules a rebind. executeBindings swaps the
 * flags out under the lock. When the features bit or the invalidate-all bit 0x2 is set, it reads
 * two ints from the object and passes them to setText as resource ids. The card and image are
 * found by id, while the two text views and the root are placed by the layout's tags.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindingids.DataBindingIds;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.select.R;

public class UniqueFeatureCardBinding extends TbSelectUniqueFeatureHorizontalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 and 2 are left to the two tagged text views, so the ids start at 3.
        sViewsWithIds.put(R.id.unique_feature_card, 3);
        sViewsWithIds.put(R.id.uniqueFeatureIv, 4);
    }
    private long mDirtyFlags = -1;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public UniqueFeatureCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, two tagged text views and two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UniqueFeatureCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (MaterialCardView) bindings[3]
            , (ImageView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags on the two text views once mapBindings has placed them.
        this.uniqueFeatureTitleTv.setTag(null);
        this.uniqueFeatureDescTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setFeatures(@Nullable com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures Features) {
        this.mFeatures = Features;
        synchronized(this) {
            // OR keeps the 0x2 bit from the constructor if the first pass has not run yet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.features);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting in one locked block means a setFeatures made during the pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures features = mFeatures;
        int featuresTitleInt3 = 0;
        int featuresDescInt = 0;

        // Example: flags of 0x1 after setFeatures give 0x1 & 0x3 = 1, so the card rebinds. A pass
        // with flags of 0 skips both blocks and leaves the texts as they were.
        if ((dirtyFlags & 0x3L) != 0) {



                if (features != null) {
                    // read features.desc
                    featuresDescInt = features.getDesc();
                    // read features.title
                    featuresTitleInt3 = features.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // title and desc are string resource ids
            this.uniqueFeatureTitleTv.setText(featuresTitleInt3);
            this.uniqueFeatureDescTv.setText(featuresDescInt);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the features object reaches this binding through setFeatures
    // and not through setVariable.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
