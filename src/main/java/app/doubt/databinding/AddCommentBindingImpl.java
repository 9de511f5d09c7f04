/*
 * Fills AddCommentBinding's seven view fields from an eight-slot array that mapBindings builds by
 * walking the inflated tree. Slot 0 is the root, and slots 1 to 7 hold the views listed in
 * sViewsWithIds. The layout declares no variables and watches no fields, so setVariable and
 * onFieldChange return false, and executeBindings only clears the dirty flag that invalidateAll
 * sets.
 */
package app.doubt.databinding;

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

public class AddCommentBindingImpl extends AddCommentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.commentsContainer, 1);
    sViewsWithIds.put(R.id.ivAddImage, 2);
    sViewsWithIds.put(R.id.ivAttachment, 3);
    sViewsWithIds.put(R.id.ivBack, 4);
    sViewsWithIds.put(R.id.tv_heading, 5);
    sViewsWithIds.put(R.id.tvSeeExample, 6);
    // Each number is a slot in the mapped array. Adding a view needs a new entry here, a larger
    // size below and a matching cast in the constructor.
    sViewsWithIds.put(R.id.tvSubmit, 7);
  }

  private long mDirtyFlags = -1;

  public AddCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is one more than the highest slot, 7, so that index 7 stays in range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private AddCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (ImageView) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]);
    setRootTag(root);
    // Marks everything dirty and schedules a rebind, so hasPendingBindings returns true until the
    // first executeBindings.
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
