/*
 * Binds a five-star row layout. The static table maps each star view ID to a slot in the array
 * that mapBindings fills, and the private constructor casts those slots to ImageView and passes
 * them to the DrariRoRatingItemBinding superclass. No variables are bound, so the dirty-flag
 * methods only track whether a rebind is pending, and executeBindings just clears the flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ItemDrariRoRatingBinding extends DrariRoRatingItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Keys are view IDs and values are array slots. star1 through star5 take slots 1 to 5, and the
    // constructor does not read slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.star1, 1);
    sViewsWithIds.put(R.id.star2, 2);
    sViewsWithIds.put(R.id.star3, 3);
    sViewsWithIds.put(R.id.star4, 4);
    sViewsWithIds.put(R.id.star5, 5);
  }

  private long mDirtyFlags = -1;

  public ItemDrariRoRatingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 6 sizes the array for indices 0 through 5, one more than the highest slot in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemDrariRoRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]);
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
