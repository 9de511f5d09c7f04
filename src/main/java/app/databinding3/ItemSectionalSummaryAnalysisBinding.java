/*
 * Binds a summary analysis item and passes its views to NestedListBinding as typed fields: a
 * title, a header layout, a drop-down icon, a card with a badge icon and text, two lists (the
 * second inside a scroll host) and a footer text. mapBindings fills eleven slots, with ten ids
 * placed at slots 1 to 10 in table order. The private constructor casts each slot to the view type
 * the superclass expects. There are no variables or observed fields, so after construction only
 * the dirty flag changes.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.libs.utils.NestedScrollableHost;
import com.google.android.material.card.MaterialCardView;

public class ItemSectionalSummaryAnalysisBinding extends NestedListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the order of this table, and the casts below rely on it: slot 8 must hold a
    // NestedScrollableHost, and slots 7 and 9 must hold RecyclerViews.
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.rootLayout, 2);
    sViewsWithIds.put(R.id.drop_down_iv, 3);
    sViewsWithIds.put(R.id.cardView, 4);
    sViewsWithIds.put(R.id.badgeIcon, 5);
    sViewsWithIds.put(R.id.badgeText, 6);
    sViewsWithIds.put(R.id.firstList, 7);
    sViewsWithIds.put(R.id.scrollHost, 8);
    sViewsWithIds.put(R.id.secondList, 9);
    sViewsWithIds.put(R.id.footerText, 10);
  }

  private long mDirtyFlags = -1;

  public ItemSectionalSummaryAnalysisBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 11 covers slots 0 to 10. Slot 0, the root, is not handed to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ItemSectionalSummaryAnalysisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ImageView) bindings[3]
        , (MaterialCardView) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[6]
        , (RecyclerView) bindings[7]
        , (NestedScrollableHost) bindings[8]
        , (RecyclerView) bindings[9]
        , (TextView) bindings[10]);
    setRootTag(root);
    // Schedules the first rebind. Until that pass runs, hasPendingBindings returns true.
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
    // No layout variables exist, so false is returned for every id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable field is registered, so nothing here triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
