/*
 * Exposes the title and subtitle text, recycler view, frame container, content layout and count
 * text of an inflated layout as typed fields of the FrameRecyclerBinding base. The public
 * constructor fills a seven-slot array through mapBindings, and the private one casts slots 1 to 6
 * and marks the binding dirty. Nothing is bound, so executeBindings only clears the flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class ItemChangePdfLanguageBinding extends FrameRecyclerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers follow this insertion order, not the alphabet: the title text is slot 1 and the
    // count text slot 6, and the casts below use the same order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.frameContainer, 3);
    sViewsWithIds.put(R.id.subtitle_text, 4);
    sViewsWithIds.put(R.id.contentLayout, 5);
    sViewsWithIds.put(R.id.countText, 6);
  }

  private long mDirtyFlags = -1;

  public ItemChangePdfLanguageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemChangePdfLanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the widget type at that slot, so bindings[2] has to be the RecyclerView
    // and bindings[5] the ConstraintLayout.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (RecyclerView) bindings[2]
        , (FrameLayout) bindings[3]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[5]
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
