/*
 * Binds the six id'd views of an announcement card layout: four TextViews, a MaterialButton and an
 * ImageView. The constructor reads slots 1 through 6 and passes them to AnnouncementsCardBinding
 * in that order. No variables exist, so a binding pass only clears the dirty flags that
 * invalidateAll set.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding5.AnnouncementsCardBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class AnnouncementsCardVhItemBinding extends AnnouncementsCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers follow the constructor's argument order, from announcementTv at 1 to timeTv at
    // 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.announcementTv, 1);
    sViewsWithIds.put(R.id.announcementTypeTv, 2);
    sViewsWithIds.put(R.id.closeBtn, 3);
    sViewsWithIds.put(R.id.teacherImageIv, 4);
    sViewsWithIds.put(R.id.teacherNameTv, 5);
    sViewsWithIds.put(R.id.timeTv, 6);
  }

  private long mDirtyFlags = -1;

  public AnnouncementsCardVhItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots cover indexes 0 through 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private AnnouncementsCardVhItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent constructor takes the views by position, so any change to the put order must be
    // mirrored here.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (MaterialButton) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit is enough because the whole layout is rebound as one unit.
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
