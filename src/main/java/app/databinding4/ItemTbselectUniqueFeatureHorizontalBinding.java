/*
 * Collects the card views of a horizontal unique-feature item and passes them to
 * TbSelectUniqueFeatureHorizontalBinding. mapBindings fills a five-slot array with the root at 0
 * and the four ids of sViewsWithIds at 1 to 4. The private constructor casts them, in that order,
 * to two TextViews, a MaterialCardView and an ImageView. setFeatures stores the features object in
 * mFeatures but does not mark mDirtyFlags or request a rebind, and executeBindings only clears the
 * dirty bit, so no feature data reaches the views from this class.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures;
import com.google.android.material.card.MaterialCardView;

public class ItemTbselectUniqueFeatureHorizontalBinding extends TbSelectUniqueFeatureHorizontalBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.uniqueFeatureDescTv, 1);
    sViewsWithIds.put(R.id.uniqueFeatureTitleTv, 2);
    sViewsWithIds.put(R.id.unique_feature_card, 3);
    sViewsWithIds.put(R.id.featureImage, 4);
  }

  private long mDirtyFlags = -1;

  public ItemTbselectUniqueFeatureHorizontalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemTbselectUniqueFeatureHorizontalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (MaterialCardView) bindings[3]
        , (ImageView) bindings[4]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  /**
   * This setter is the only way the features are stored here. setVariable rejects every id, so a
   * generic setVariable call with the features is not applied and returns false.
   */
  @Override
  public void setFeatures(@Nullable TBSelectUniqueFeatures features) {
    this.mFeatures = features;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
