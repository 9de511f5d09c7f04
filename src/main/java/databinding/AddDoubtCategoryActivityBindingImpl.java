/*
 * Fills the add-doubt-category binding's seven view fields from the inflated tree and tracks
 * pending rebinds with one dirty flag. mapBindings returns an 8-slot array ordered by the static
 * id table. The private constructor casts slots 1 to 7 in the parent's parameter order, then tags
 * the root and invalidates. Because setVariable and onFieldChange reject everything,
 * executeBindings writes nothing to the views and only resets the flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class AddDoubtCategoryActivityBindingImpl extends AddDoubtCategoryActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The numbers are slots in the bindings array and must match the indices cast in the private
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.categoriesRecyclerView, 2);
    sViewsWithIds.put(R.id.noSimilarDoubtsView, 3);
    sViewsWithIds.put(R.id.postDoubtButton, 4);
    sViewsWithIds.put(R.id.similarDoubtsProgress, 5);
    sViewsWithIds.put(R.id.similarDoubtsText, 6);
    sViewsWithIds.put(R.id.similarDoubtsView, 7);
  }

  /**
   * -1 has every bit set, so hasPendingBindings is true from the moment the object exists.
   */
  private long mDirtyFlags = -1;

  public AddDoubtCategoryActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private AddDoubtCategoryActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 3 and 7 are cast to plain View, so the layout may use any view type for
    // noSimilarDoubtsView and similarDoubtsView. The other casts throw ClassCastException if the
    // layout's view types change.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (RecyclerView) bindings[2]
        , (View) bindings[3]
        , (MaterialButton) bindings[4]
        , (ProgressBar) bindings[5]
        , (TextView) bindings[6]
        , (View) bindings[7]);
    // Tagging the root lets DataBindingUtil.getBinding return this object for the root view.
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
