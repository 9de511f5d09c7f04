package app.databinding4;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * A variant of the unique feature heading binding with the same single title mapping. It calls the
 * superclass's protected constructor, so titleText is assigned there. It keeps its own dirty flag
 * and overrides each bookkeeping method to use that flag.
 */
public class TbSelectUniqueFeatureHeadingLandBinding extends TbSelectUniqueFeatureHeadingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.unique_feature_heading_title, 1);
  }

  /**
   * Hides the superclass flag. The superclass constructor's invalidateAll dispatches here and sets
   * this field to 1, and the field initializer then resets it to -1 once the superclass
   * constructor returns; -1 still reads as pending.
   */
  private long mDirtyFlags = -1;

  public TbSelectUniqueFeatureHeadingLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings runs before the superclass constructor, using this class's id map and a two-slot
    // array.
    super(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
