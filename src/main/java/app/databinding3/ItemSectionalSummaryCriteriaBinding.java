/*
 * Binds a sectional summary criteria item and passes seven views to UniqueFeatureBaseBinding: a
 * cut-off text, an icon, an icon frame, a score text, a section-details list, a title and a total
 * text. The public constructor has mapBindings gather an eight-slot array from the root, and the
 * private constructor casts slots 1 to 7 into those fields. No variables, includes or observed
 * fields exist, so the only state kept is the dirty flag, set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class ItemSectionalSummaryCriteriaBinding extends UniqueFeatureBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 7 follow table order. Slot 5 must be the RecyclerView and slot 3 the FrameLayout
    // to match the casts below.
    sViewsWithIds.put(R.id.cutOffText, 1);
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.iconLayout, 3);
    sViewsWithIds.put(R.id.scoreText, 4);
    sViewsWithIds.put(R.id.sectionDetailsRecycler, 5);
    sViewsWithIds.put(R.id.title_text, 6);
    sViewsWithIds.put(R.id.totalText, 7);
  }

  private long mDirtyFlags = -1;

  public ItemSectionalSummaryCriteriaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 covers the root at slot 0 plus the seven mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemSectionalSummaryCriteriaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        , (FrameLayout) bindings[3]
        , (TextView) bindings[4]
        , (RecyclerView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]);
    setRootTag(root);
    // The first rebind is requested only once the root carries its tag.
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
    // Rejects every variable id, since the layout declares none.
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
