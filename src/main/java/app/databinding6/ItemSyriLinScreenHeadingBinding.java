/*
 * Concrete SyriLinHeadingBinding for a heading layout. Seven view IDs are mapped to slots 1 to 7,
 * and mapBindings collects those views from the root. The constructor then casts them to four
 * TextViews, two FrameLayouts and an ImageView and passes them in the superclass's order. No
 * variables or observed fields exist, so the binding keeps only a dirty flag, set by invalidateAll
 * and cleared by executeBindings.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ItemSyriLinScreenHeadingBinding extends SyriLinHeadingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers are the array indexes read by the constructor, so they must stay aligned with
    // the argument order below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.badgeTv, 1);
    sViewsWithIds.put(R.id.cta_tv, 2);
    sViewsWithIds.put(R.id.filterContainer, 3);
    sViewsWithIds.put(R.id.languageContainer, 4);
    sViewsWithIds.put(R.id.languageTv, 5);
    sViewsWithIds.put(R.id.titleIv, 6);
    sViewsWithIds.put(R.id.title_tv, 7);
  }

  /**
   * All bits stay set until invalidateAll in the constructor stores 1.
   */
  private long mDirtyFlags = -1;

  public ItemSyriLinScreenHeadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root plus the seven IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemSyriLinScreenHeadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The zero means no local fields are observed. Each cast assumes the view at that ID has the
    // listed type.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[4]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]);
    setRootTag(root);
    // Marks the binding dirty and queues the first bind.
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
    // No variables are declared, so every ID is rejected.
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
