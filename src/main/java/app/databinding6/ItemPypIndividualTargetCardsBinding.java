/*
 * Concrete binding for a card layout. A static table maps 23 view IDs to slots 1 to 23, and
 * mapBindings fills a 24-slot array from the root's view tree. The private constructor then casts
 * each slot to its widget type and passes them to the superclass in order. The layout has no
 * variables and no observed fields, so after construction the binding tracks only a dirty flag,
 * which invalidateAll sets and executeBindings clears.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class ItemPypIndividualTargetCardsBinding extends app.databinding.ItemPypIndividualTargetCardsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each slot number is the index the constructor reads for that ID, so it must match the
    // argument order in the superclass call. Slot 0 is reserved for the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionTv, 1);
    sViewsWithIds.put(R.id.attemptedPb, 2);
    sViewsWithIds.put(R.id.badgesLayout, 3);
    sViewsWithIds.put(R.id.badgesRowLayout, 4);
    sViewsWithIds.put(R.id.cutOffMarker, 5);
    sViewsWithIds.put(R.id.detailsLayout, 6);
    sViewsWithIds.put(R.id.downloadPdfBtn, 7);
    sViewsWithIds.put(R.id.freeBadge, 8);
    sViewsWithIds.put(R.id.languageHintLayout, 9);
    sViewsWithIds.put(R.id.languageHintTv, 10);
    sViewsWithIds.put(R.id.language_info_tv, 11);
    sViewsWithIds.put(R.id.pdfBadge, 12);
    sViewsWithIds.put(R.id.reattemptBtn, 13);
    sViewsWithIds.put(R.id.reattemptIcon, 14);
    sViewsWithIds.put(R.id.startTestBtn, 15);
    sViewsWithIds.put(R.id.syllabusHintLayout, 16);
    sViewsWithIds.put(R.id.syllabusHintTv, 17);
    sViewsWithIds.put(R.id.syllabusInfoTv, 18);
    sViewsWithIds.put(R.id.tagsLayout, 19);
    sViewsWithIds.put(R.id.talneVikBadge, 20);
    sViewsWithIds.put(R.id.testInfoDivider, 21);
    sViewsWithIds.put(R.id.testInfoTv, 22);
    sViewsWithIds.put(R.id.title_tv, 23);
  }

  /**
   * Every bit stays set until the constructor's invalidateAll replaces the value with 1, so
   * hasPendingBindings is true from the start.
   */
  private long mDirtyFlags = -1;

  public ItemPypIndividualTargetCardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 24 is one root slot plus the 23 IDs in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private ItemPypIndividualTargetCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The zero is the count of observed local fields, which is why onFieldChange never has
    // anything to handle. Each cast assumes the view with that ID has the listed type, or
    // construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ProgressBar) bindings[2]
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[4]
        , (View) bindings[5]
        , (FrameLayout) bindings[6]
        , (MaterialButton) bindings[7]
        , (TextView) bindings[8]
        , (FrameLayout) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (MaterialButton) bindings[13]
        , (ImageView) bindings[14]
        , (MaterialButton) bindings[15]
        , (FrameLayout) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (FrameLayout) bindings[19]
        , (TextView) bindings[20]
        , (View) bindings[21]
        , (TextView) bindings[22]
        , (TextView) bindings[23]);
    // Tags the root with this binding so the binding can be found from the view later.
    setRootTag(root);
    // Marks the binding dirty and schedules its first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The rebind is queued after the lock is released, so the monitor is not held during the
    // request.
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
    // No variables exist in this layout, so any ID returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound. After the flag is cleared, hasPendingBindings returns false until the
      // next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
