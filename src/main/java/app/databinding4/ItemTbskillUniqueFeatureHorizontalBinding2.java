/*
 * Holds an image and two text views of a feature row directly, with no binding superclass between
 * it and ViewDataBinding. mapBindings fills a four-slot array with the root at 0 and featureImage,
 * uniqueFeatureTitleTv and uniqueFeatureDescTv at 1, 2 and 3, as set in sViewsWithIds. The private
 * constructor copies those slots into the public final fields before tagging the root and calling
 * invalidateAll. One dirty bit is the only state; executeBindings clears it and sets no view
 * content.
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

public class ItemTbskillUniqueFeatureHorizontalBinding2 extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.featureImage, 1);
    sViewsWithIds.put(R.id.uniqueFeatureTitleTv, 2);
    sViewsWithIds.put(R.id.uniqueFeatureDescTv, 3);
  }

  @NonNull
  public final ImageView featureImage;

  @NonNull
  public final TextView uniqueFeatureTitleTv;

  @NonNull
  public final TextView uniqueFeatureDescTv;

  private long mDirtyFlags = -1;

  public ItemTbskillUniqueFeatureHorizontalBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemTbskillUniqueFeatureHorizontalBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow sViewsWithIds. For example, R.id.uniqueFeatureTitleTv maps to 2, so
    // bindings[2] must be a TextView or the cast throws ClassCastException.
    super(bindingComponent, root, 0);
    this.featureImage = (ImageView) bindings[1];
    this.uniqueFeatureTitleTv = (TextView) bindings[2];
    this.uniqueFeatureDescTv = (TextView) bindings[3];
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
