/*
 * Binds a layout of eight views, six text views and two images, found through registered IDs and
 * handed to VelviRaInfoBinding in slot order. It carries no variables or observed fields.
 * setVariable and onFieldChange refuse everything, and executeBindings resets the dirty flag
 * without touching any view.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class VelviRaCourseInfoBinding extends VelviRaInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.course_title_tv, 1);
    sViewsWithIds.put(R.id.date_tv, 2);
    sViewsWithIds.put(R.id.infoIconIv, 3);
    sViewsWithIds.put(R.id.languageTv, 4);
    sViewsWithIds.put(R.id.liveTagTv, 5);
    sViewsWithIds.put(R.id.materialLangIcon, 6);
    sViewsWithIds.put(R.id.materialLangLabel, 7);
    // The slot numbers follow these puts, from course_title_tv at 1 to materialLangTv at 8.
    // infoIconIv (3) and materialLangIcon (6) are the two slots cast to ImageView.
    sViewsWithIds.put(R.id.materialLangTv, 8);
  }

  private long mDirtyFlags = -1;

  public VelviRaCourseInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the eight registered views plus the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private VelviRaCourseInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If a view's type does not match its cast, for example a TextView found at slot 6,
    // construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]);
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
