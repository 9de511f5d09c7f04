/*
 * Concrete video lesson binding that reads five views by id into the parent's fields at
 * construction. It keeps a single dirty flag, with no data bound to any view.
 */
package coursedatabinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class CurrentVideoLessonBindingImpl extends CurrentVideoLessonBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot numbers here match the bindings indices cast in the private constructor: title 1, meta
    // 2, seen 3, resume 4, download 5.
    sViewsWithIds.put(R.id.current_video_title, 1);
    sViewsWithIds.put(R.id.current_video_meta, 2);
    sViewsWithIds.put(R.id.current_video_seen, 3);
    sViewsWithIds.put(R.id.current_video_resume, 4);
    sViewsWithIds.put(R.id.current_video_download, 5);
  }

  /**
   * -1 sets every bit, so work reads as pending until invalidateAll sets 0x1.
   */
  private long mDirtyFlags = -1;

  public CurrentVideoLessonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 6 covers slot 0 and the five mapped slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CurrentVideoLessonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (View) bindings[5]);
    setRootTag(root);
    // Requests the first rebind once all five fields are set.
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
    // Refuses every variable id, since the layout binds none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only resets the flag and updates no view, so afterwards hasPendingBindings is false until
      // the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
