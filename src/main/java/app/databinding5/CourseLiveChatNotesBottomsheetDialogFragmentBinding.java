/*
 * Builds a ToolbarIncludeBinding for its layout by finding fifteen views by id and handing them to
 * the base constructor in slot order. mapBindings fills a 16-element array from the static id
 * table, with slot 0 holding the root. The constructor casts slots 1 to 15, then tags the root and
 * invalidates. There are no variables or observed fields, so the remaining methods only manage the
 * pending-rebind flag.
 */
package app.databinding5;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class CourseLiveChatNotesBottomsheetDialogFragmentBinding extends ToolbarIncludeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to the argument position it fills: toolbarRoot is slot 1 and the first view
    // argument, and reloadCta is slot 15 and the last. Changing a slot here without changing the
    // matching cast would pass the wrong view.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbarRoot, 1);
    sViewsWithIds.put(R.id.backgroundView, 2);
    sViewsWithIds.put(R.id.shadowTop, 3);
    sViewsWithIds.put(R.id.shadowBottom, 4);
    sViewsWithIds.put(R.id.bottomSheet, 5);
    sViewsWithIds.put(R.id.sheetView, 6);
    sViewsWithIds.put(R.id.cardView, 7);
    sViewsWithIds.put(R.id.toolbarCard, 8);
    sViewsWithIds.put(R.id.tabLayout, 9);
    sViewsWithIds.put(R.id.viewPager, 10);
    sViewsWithIds.put(R.id.importAndInviteCta, 11);
    sViewsWithIds.put(R.id.importCta, 12);
    sViewsWithIds.put(R.id.dismissInvite, 13);
    sViewsWithIds.put(R.id.inviteCta, 14);
    sViewsWithIds.put(R.id.reloadCta, 15);
  }

  private long mDirtyFlags = -1;

  public CourseLiveChatNotesBottomsheetDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is one more than the highest slot, 15, so index 15 is in range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private CourseLiveChatNotesBottomsheetDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only slots 5, 7, 8, 9 and 10 have specific casts (ConstraintLayout, two MaterialCardViews,
    // TabLayout and ViewPager2), and these throw ClassCastException on a mismatch; the other slots
    // accept any View.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.view.View) bindings[6]
        , (com.google.android.material.card.MaterialCardView) bindings[7]
        , (com.google.android.material.card.MaterialCardView) bindings[8]
        , (com.google.android.material.tabs.TabLayout) bindings[9]
        , (androidx.viewpager2.widget.ViewPager2) bindings[10]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[15]);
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
