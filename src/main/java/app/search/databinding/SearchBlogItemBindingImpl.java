/*
 * Supplies SearchBlogItemBinding's ten view fields from the row's view tree and keeps the rebind
 * state that ViewDataBinding asks about. No variables are bound, so a rebind does nothing but
 * clear that state.
 */
package app.search.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class SearchBlogItemBindingImpl extends SearchBlogItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each view id gets an array slot from 1 to 10, slot 0 being the root, hence 11 in
    // mapBindings; R.id.shareProgress maps to 10 and so becomes the ProgressBar argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.blogSaveImage, 1);
    sViewsWithIds.put(R.id.blogShareImage, 2);
    sViewsWithIds.put(R.id.sbiBtnSave, 3);
    sViewsWithIds.put(R.id.sbiBtnShare, 4);
    sViewsWithIds.put(R.id.sbiClBlogWrap, 5);
    sViewsWithIds.put(R.id.sbiPbBookmark, 6);
    sViewsWithIds.put(R.id.sbiTvDate, 7);
    sViewsWithIds.put(R.id.sbiTvPostExtract, 8);
    sViewsWithIds.put(R.id.sbiTvPostTitle, 9);
    sViewsWithIds.put(R.id.shareProgress, 10);
  }

  private long mDirtyFlags = -1;

  public SearchBlogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private SearchBlogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (ProgressBar) bindings[10]);
    // Tagging the root lets DataBindingUtil.getBinding find this binding from the view;
    // invalidateAll then marks everything pending.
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
    // No variable ids belong to this layout, so every set request is refused with false.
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
