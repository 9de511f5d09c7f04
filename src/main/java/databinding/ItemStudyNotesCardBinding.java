/*
 * Concrete binding for item_study_notes_card that extends DrariRoCardBinding rather than
 * ViewDataBinding directly. The constructor maps thirteen view ids to indices 1 to 13 and casts
 * each slot to its widget type. It passes them in that order to the parent constructor, then tags
 * the root and invalidates. One dirty bit tracks pending work, and executeBindings only clears it.
 * setVariable and onFieldChange return false for every input.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.DrariRoCardBinding;
import com.dornerio.tbapp.R;

public class ItemStudyNotesCardBinding extends DrariRoCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each index must equal the bindings slot the private constructor casts for that view. Adding
    // or reordering an entry means editing both places.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tvStudyNoteName, 1);
    sViewsWithIds.put(R.id.subTitleTv, 2);
    sViewsWithIds.put(R.id.seenIv, 3);
    sViewsWithIds.put(R.id.totalReadTv, 4);
    sViewsWithIds.put(R.id.btnSaveCourse, 5);
    sViewsWithIds.put(R.id.shareIv, 6);
    sViewsWithIds.put(R.id.viewCardContainer, 7);
    sViewsWithIds.put(R.id.goalTitle, 8);
    sViewsWithIds.put(R.id.studentsPicIv1, 9);
    sViewsWithIds.put(R.id.studentsPicIv2, 10);
    sViewsWithIds.put(R.id.studentsPicIv3, 11);
    sViewsWithIds.put(R.id.shareText, 12);
    sViewsWithIds.put(R.id.studentsPicRl, 13);
  }

  private long mDirtyFlags = -1;

  public ItemStudyNotesCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 14 must exceed the highest index, 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ItemStudyNotesCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the type the parent constructor expects at that position. A view tagged
    // with a different widget type raises ClassCastException here. btnSaveCourse is cast to plain
    // View, not to a button type.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.RelativeLayout) bindings[13]);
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
    // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
