/*
 * Builds a StateTestSeriesExploreBinding from an inflated view: mapBindings places the six
 * id-mapped views into a seven-slot array, and the private constructor casts them to ImageView,
 * RecyclerView, CardView, TextView, ImageView and TextView in slot order before handing them to
 * the parent. With no variables or observed fields, the remaining overrides just maintain one
 * dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class StateTestSeriesExploreBindingImpl extends StateTestSeriesExploreBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // back_iv lands in slot 1 and so becomes the backIv field; the id spelling does not have to
    // match the field name.
    sViewsWithIds.put(R.id.back_iv, 1);
    sViewsWithIds.put(R.id.exploreRecycler, 2);
    sViewsWithIds.put(R.id.searchCard, 3);
    sViewsWithIds.put(R.id.searchTitle, 4);
    sViewsWithIds.put(R.id.stateLogoIv, 5);
    sViewsWithIds.put(R.id.title, 6);
  }

  private long mDirtyFlags = -1;

  public StateTestSeriesExploreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: indices 1 to 6 plus index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private StateTestSeriesExploreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (RecyclerView) bindings[2]
        , (CardView) bindings[3]
        , (TextView) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[6]);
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
    // Clearing to 0 makes hasPendingBindings return false until the next invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
