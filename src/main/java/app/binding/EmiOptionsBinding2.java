/*
 * Binds a layout of 21 identified views, looked up once and passed to the PostPurchaseBinding
 * superclass; there are no variables or observable fields to update. The static id table tells
 * mapBindings which slot each view goes into, and the private constructor casts each slot to its
 * widget type. The dirty flag only records whether a rebind is pending: construction tags the root
 * and marks everything dirty, and executeBindings just clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class EmiOptionsBinding2 extends PostPurchaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each entry maps a view id to its slot in the array mapBindings returns. Slots run from 1 to
    // 21 and the constructor does not read slot 0, so the array size passed below is 22 (highest
    // slot plus one).
    sViewsWithIds.put(R.id.payButton, 1);
    sViewsWithIds.put(R.id.clNextInstalment, 2);
    sViewsWithIds.put(R.id.cardView, 3);
    sViewsWithIds.put(R.id.contentLayout, 4);
    sViewsWithIds.put(R.id.logoView, 5);
    sViewsWithIds.put(R.id.detailsLayout, 6);
    sViewsWithIds.put(R.id.checkIcon, 7);
    sViewsWithIds.put(R.id.tvHowIt, 8);
    sViewsWithIds.put(R.id.infoIcon, 9);
    sViewsWithIds.put(R.id.info_text, 10);
    sViewsWithIds.put(R.id.closeIcon, 11);
    sViewsWithIds.put(R.id.closeText, 12);
    sViewsWithIds.put(R.id.shareIcon, 13);
    sViewsWithIds.put(R.id.shareText, 14);
    sViewsWithIds.put(R.id.courseRv, 15);
    sViewsWithIds.put(R.id.note_text, 16);
    sViewsWithIds.put(R.id.footerText, 17);
    sViewsWithIds.put(R.id.subtitle_text, 18);
    sViewsWithIds.put(R.id.priceText, 19);
    sViewsWithIds.put(R.id.discountText, 20);
    sViewsWithIds.put(R.id.nextClassArrow, 21);
  }

  /**
   * Bit set of pending work. -1 sets every bit, so the binding reports pending work until the
   * first executeBindings. 0x1L is the single "rebind everything" bit, and 0 means nothing is
   * pending. It is only read or written under this instance's lock.
   */
  private long mDirtyFlags = -1;

  public EmiOptionsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root hierarchy and fills a 22-slot array using sViewsWithIds.
    // sIncludes is null because the layout includes no other layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private EmiOptionsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no observable fields are watched. Each cast must match
    // the view type in the layout, or construction fails with a ClassCastException.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (CardView) bindings[3]
        , (ConstraintLayout) bindings[4]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (ImageView) bindings[9]
        , (TextView) bindings[10]
        , (ImageView) bindings[11]
        , (TextView) bindings[12]
        , (ImageView) bindings[13]
        , (TextView) bindings[14]
        , (RecyclerView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (ImageView) bindings[21]);
    setRootTag(root);
    // Marks all work dirty and schedules a rebind, so executeBindings runs once after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the flag rather than OR-ing into it; with only one bit in use, both give the
      // same result.
      mDirtyFlags = 0x1L;
    }
    // The ViewDataBinding base handles scheduling and later calls executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // The lock is released before returning false; this class has no child bindings to consult.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every variableId is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so no field change ever dirties
    // this binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is written to the views; clearing the flag is the whole effect. After this,
      // hasPendingBindings reports false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
