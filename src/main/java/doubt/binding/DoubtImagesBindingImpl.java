/*
 * Builds a DoubtImagesBinding by collecting the root layout and seven views found by id into an
 * eight-slot array, then casting each slot into its field. With no variables, includes or observed
 * fields, binding only clears a one-bit dirty mask.
 */
package doubt.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_doubt.R;

public class DoubtImagesBindingImpl extends DoubtImagesBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Null means the layout contains no includes, so every slot after 0 comes from the id table.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.third_iv, 1);
    sViewsWithIds.put(R.id.second_iv, 2);
    sViewsWithIds.put(R.id.empty_iv_separator, 3);
    sViewsWithIds.put(R.id.first_iv, 4);
    sViewsWithIds.put(R.id.image_rv, 5);
    sViewsWithIds.put(R.id.third_image_tv, 6);
    sViewsWithIds.put(R.id.doubt_tv, 7);
  }
  private long mDirtyFlags = -1L;

  public DoubtImagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Eight is the root plus the seven ids listed above; a new id needs this count raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DoubtImagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.TextView) bindings[7]
      , (android.view.View) bindings[3]
      , (android.widget.ImageView) bindings[4]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[6]
      , (android.widget.ImageView) bindings[1]
      );
    // Clears the root's binding tag after mapping, then records this binding on the root view.
    this.contentCl.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // 1 is 1 << 0, the invalidate-all bit when there are no local fields.
        mDirtyFlags = 1;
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
