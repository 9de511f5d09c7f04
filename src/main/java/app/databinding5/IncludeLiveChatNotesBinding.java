/*
 * Concrete binding for the layout whose views ImageSectionBinding exposes. It looks up eleven
 * views by id and fills every ImageSectionBinding field from them. It has no variables or observed
 * fields, so its binding pass only clears a dirty flag.
 */
package app.databinding5;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class IncludeLiveChatNotesBinding extends ImageSectionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers follow the parameter order of the ImageSectionBinding constructor: imageRoot is
    // slot 1 and banner is slot 11. Reordering either side would hand views to the wrong fields.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.imageRoot, 1);
    sViewsWithIds.put(R.id.chatTabTitle, 2);
    sViewsWithIds.put(R.id.liveChatIndicator, 3);
    sViewsWithIds.put(R.id.notesTab, 4);
    sViewsWithIds.put(R.id.selectTabTitle, 5);
    sViewsWithIds.put(R.id.superLogoContainer, 6);
    sViewsWithIds.put(R.id.superLogo, 7);
    sViewsWithIds.put(R.id.superLogoLabel, 8);
    sViewsWithIds.put(R.id.sectionView, 9);
    sViewsWithIds.put(R.id.container, 10);
    sViewsWithIds.put(R.id.banner, 11);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll call sets it to 0x1, and
   * executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1;

  public IncludeLiveChatNotesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are twelve slots: eleven mapped views plus slot 0, which the private constructor does
    // not read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private IncludeLiveChatNotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the real class of its view, or construction throws ClassCastException;
    // only slots 2, 5 and 7 are narrowed beyond View.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[11]);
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
    // No variables exist in this layout, so every id is rejected.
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
