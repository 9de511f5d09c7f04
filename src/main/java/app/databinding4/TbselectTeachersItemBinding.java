/*
 * Binds a teacher list row whose root is a CardView. The constructor collects the layout's tagged
 * views into a seven-slot array. It hands the card, two bios, name text and image to the parent
 * binding, and keeps the full bio, divider line, play button and short bio as its own fields. No
 * variables or observed fields exist, so a rebind only clears the dirty flag. Static inflate and
 * bind entry points tie this class to the tbselect_teachers_item layout.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class TbselectTeachersItemBinding extends InstructorItemBinding2 {
  @NonNull
  public final TextView fullBio;

  @NonNull
  public final View line;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final TextView shortBio;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each view ID maps to its slot in the array returned by mapBindings, and slot 0 is the root.
    // For example R.id.playButton lands in slot 4, which the constructor casts to MaterialButton.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fullBio, 1);
    sViewsWithIds.put(R.id.line, 2);
    sViewsWithIds.put(R.id.nameText, 3);
    sViewsWithIds.put(R.id.playButton, 4);
    sViewsWithIds.put(R.id.shortBio, 5);
    sViewsWithIds.put(R.id.teacherImageIv, 6);
  }

  /**
   * Starts at -1 so every bit reads dirty; the constructor's invalidateAll then narrows it to the
   * single bit 0x1.
   */
  private long mDirtyFlags = -1;

  public TbselectTeachersItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six registered IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private TbselectTeachersItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 and 5 go both to the parent and to this class's own fields. A view of a different
    // type in any slot makes these casts throw ClassCastException.
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]);
    this.fullBio = (TextView) bindings[1];
    this.line = (View) bindings[2];
    this.playButton = (MaterialButton) bindings[4];
    this.shortBio = (TextView) bindings[5];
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
      // With nothing bound, clearing the flags is all the work. hasPendingBindings then returns
      // false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static TbselectTeachersItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TbselectTeachersItemBinding>inflateInternal(inflater, R.layout.tbselect_teachers_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TbselectTeachersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<TbselectTeachersItemBinding>inflateInternal(inflater, R.layout.tbselect_teachers_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TbselectTeachersItemBinding bind(@NonNull View view) {
    return (TbselectTeachersItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tbselect_teachers_item);
  }
}
