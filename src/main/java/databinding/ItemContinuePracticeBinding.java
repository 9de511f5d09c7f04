/*
 * Concrete binding for the item_continue_practice layout that holds its own view fields instead of
 * using a separate abstract base. The public constructor has mapBindings collect 19 id-tagged
 * views into a 20-slot array. The private constructor then casts each slot into a final field,
 * tags the root and marks the binding dirty. There are no variables or observables, so setVariable
 * and onFieldChange return false and executeBindings only clears the dirty flag. The static
 * inflate and bind methods call ViewDataBinding directly with the default component.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ItemContinuePracticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView accuracyLabel;

  @NonNull
  public final TextView accuracyText;

  @NonNull
  public final TextView chapterSectionText;

  /**
   * A ConstraintLayout Group, which controls the visibility of the views it references together
   * rather than being a container.
   */
  @NonNull
  public final Group completedStudentsGroup;

  @NonNull
  public final TextView completedStudentsText;

  @NonNull
  public final View continueView;

  @NonNull
  public final TextView freeBadge;

  @NonNull
  public final ImageView icPracticeNumberIv;

  @NonNull
  public final ProgressBar practiceProgress;

  @NonNull
  public final TextView proBadge;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextView speedLabel;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final FrameLayout statsLayout;

  @NonNull
  public final TextView subTitleText;

  /**
   * Filled from the title_text id, whose name differs from the field.
   */
  @NonNull
  public final TextView titleText;

  /**
   * This and the next two fields are filled from the user_image1, user_image2 and user_image3 ids.
   */
  @NonNull
  public final ImageView userImage1;

  @NonNull
  public final ImageView userImage2;

  @NonNull
  public final ImageView userImage3;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to a slot from 1 to 19 in field declaration order. Slot 0 is the root, so the
    // array size is 20. The numbers here must match the bindings indices read in the private
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.accuracyLabel, 1);
    sViewsWithIds.put(R.id.accuracyText, 2);
    sViewsWithIds.put(R.id.chapterSectionText, 3);
    sViewsWithIds.put(R.id.completedStudentsGroup, 4);
    sViewsWithIds.put(R.id.completedStudentsText, 5);
    sViewsWithIds.put(R.id.continueView, 6);
    sViewsWithIds.put(R.id.freeBadge, 7);
    sViewsWithIds.put(R.id.icPracticeNumberIv, 8);
    sViewsWithIds.put(R.id.practiceProgress, 9);
    sViewsWithIds.put(R.id.proBadge, 10);
    sViewsWithIds.put(R.id.progressLayout, 11);
    sViewsWithIds.put(R.id.speedLabel, 12);
    sViewsWithIds.put(R.id.speedText, 13);
    sViewsWithIds.put(R.id.statsLayout, 14);
    sViewsWithIds.put(R.id.subTitleText, 15);
    sViewsWithIds.put(R.id.title_text, 16);
    sViewsWithIds.put(R.id.user_image1, 17);
    sViewsWithIds.put(R.id.user_image2, 18);
    sViewsWithIds.put(R.id.user_image3, 19);
  }

  /**
   * Starts at -1, with all bits set, so hasPendingBindings returns true until executeBindings
   * runs. Each later access is made under the instance lock.
   */
  private long mDirtyFlags = -1;

  public ItemContinuePracticeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Passes 20 as the array size: 19 mapped views plus the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ItemContinuePracticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are tracked, which is why onFieldChange never asks for a
    // rebind.
    super(bindingComponent, root, 0);
    // Each cast reads the slot number given to that view's id in the static map. For example,
    // accuracyLabel is slot 1 and userImage3 is slot 19.
    this.accuracyLabel = (TextView) bindings[1];
    this.accuracyText = (TextView) bindings[2];
    this.chapterSectionText = (TextView) bindings[3];
    this.completedStudentsGroup = (Group) bindings[4];
    this.completedStudentsText = (TextView) bindings[5];
    this.continueView = (View) bindings[6];
    this.freeBadge = (TextView) bindings[7];
    this.icPracticeNumberIv = (ImageView) bindings[8];
    this.practiceProgress = (ProgressBar) bindings[9];
    this.proBadge = (TextView) bindings[10];
    this.progressLayout = (FrameLayout) bindings[11];
    this.speedLabel = (TextView) bindings[12];
    this.speedText = (TextView) bindings[13];
    this.statsLayout = (FrameLayout) bindings[14];
    this.subTitleText = (TextView) bindings[15];
    this.titleText = (TextView) bindings[16];
    this.userImage1 = (ImageView) bindings[17];
    this.userImage2 = (ImageView) bindings[18];
    this.userImage3 = (ImageView) bindings[19];
    // Tags the root with this binding so DataBindingUtil.getBinding can return it later.
    setRootTag(root);
    // Runs last, once every final field is set, and sets the dirty bit so that a rebind is
    // requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x1 is used because the layout has no variables; requestRebind then schedules
      // executeBindings.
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
    // Always false, because this layout declares no variables, so any id is reported as unhandled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flag under the same lock as invalidateAll. No view is written here because the
    // layout binds no expressions.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ItemContinuePracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the abstract bindings, there is no overload taking a component; the default component
    // is always used.
    return ViewDataBinding.<ItemContinuePracticeBinding>inflateInternal(inflater, R.layout.item_continue_practice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemContinuePracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemContinuePracticeBinding>inflateInternal(inflater, R.layout.item_continue_practice, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemContinuePracticeBinding bind(@NonNull View view) {
    // The cast relies on the view having been inflated from item_continue_practice, so that the
    // base bind creates this class for it.
    return (ItemContinuePracticeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_continue_practice);
  }
}
