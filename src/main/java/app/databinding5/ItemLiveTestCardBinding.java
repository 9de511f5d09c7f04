/*
 * Binds a live test card layout. Nine view IDs map to slots 1 to 9, which the private constructor
 * casts to eight TextViews and one plain View before passing them to the LiveTestCardBinding
 * superclass. setPosition and setItem store into the inherited mPosition and mItem fields, OR a
 * distinct bit into mDirtyFlags and request a rebind. executeBindings reads neither field and
 * clears every bit, so hasPendingBindings turns false after it runs.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ItemLiveTestCardBinding extends LiveTestCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.languageHint, 1);
    sViewsWithIds.put(R.id.languageHintText, 2);
    sViewsWithIds.put(R.id.language_info, 3);
    sViewsWithIds.put(R.id.liveTestText, 4);
    sViewsWithIds.put(R.id.quizTag, 5);
    sViewsWithIds.put(R.id.scholarshipTagInclude, 6);
    sViewsWithIds.put(R.id.statusText, 7);
    sViewsWithIds.put(R.id.timeText, 8);
    sViewsWithIds.put(R.id.title_text, 9);
  }

  private long mDirtyFlags = -1;

  public ItemLiveTestCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 10 gives index 0 plus IDs in slots 1 through 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemLiveTestCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (View) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]);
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
    // Returns false for every ID, so position and item can only be set through their typed
    // setters.
    return false;
  }

  @Override
  public void setPosition(@Nullable Integer position) {
    this.mPosition = position;
    synchronized (this) {
      // OR keeps any bits already set; for example, calling setPosition and then setItem after an
      // executeBindings leaves 0x2 | 0x4 = 0x6.
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper item) {
    this.mItem = item;
    synchronized (this) {
      // Bit 0x4 is kept apart from the 0x1 used by invalidateAll and the 0x2 used by setPosition.
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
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
