/*
 * Binds a large layout of 35 id-mapped views and two included layouts to the fields of
 * ClassDetailBinding, and keeps the nested bindings in step with this one. mapBindings fills a
 * 38-slot array using both the id table and the include table. The private constructor casts every
 * slot from 1 to 37 for the superclass; slots 18 and 19 hold a HeaderInfoBinding and a
 * DividerHorizontalBinding rather than views. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each handle this binding first and then forward to headerInfo and
 * actionButton.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.databinding6.DividerHorizontalBinding;
import com.dornerio.tbapp.R;

public class ItemSelectDashboardStudyStatsRankScoreBinding extends ClassDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 38 is the total slot count; setIncludes at index 0 records that the root view contains the
    // layouts header_info and divider_horizontal, whose bindings go to slots 18 and 19.
    sIncludes = new ViewDataBinding.IncludedLayouts(38);
    sIncludes.setIncludes(0, new String[] {"header_info", "divider_horizontal"}, new int[] {18, 19}, new int[] {R.layout.header_info, R.layout.divider_horizontal});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rootLayout, 1);
    sViewsWithIds.put(R.id.batchRankInfoIv, 2);
    sViewsWithIds.put(R.id.avatarImage, 3);
    sViewsWithIds.put(R.id.nameText, 4);
    sViewsWithIds.put(R.id.priceText, 5);
    sViewsWithIds.put(R.id.ratingText, 6);
    sViewsWithIds.put(R.id.dateText, 7);
    sViewsWithIds.put(R.id.testScoreInfoIv, 8);
    sViewsWithIds.put(R.id.tagsLayout, 9);
    sViewsWithIds.put(R.id.levelText, 10);
    sViewsWithIds.put(R.id.subjectText, 11);
    sViewsWithIds.put(R.id.teacherText, 12);
    sViewsWithIds.put(R.id.timeText, 13);
    sViewsWithIds.put(R.id.seatsText, 14);
    sViewsWithIds.put(R.id.note_text, 15);
    sViewsWithIds.put(R.id.separatorView, 16);
    sViewsWithIds.put(R.id.totalStudyHoursInfoIv, 17);
    // Slots 18 and 19 are skipped in the id table because the include table above fills them; ids
    // resume at 20.
    sViewsWithIds.put(R.id.buyText, 20);
    sViewsWithIds.put(R.id.offerText, 21);
    sViewsWithIds.put(R.id.validityText, 22);
    sViewsWithIds.put(R.id.languageText, 23);
    sViewsWithIds.put(R.id.examText, 24);
    sViewsWithIds.put(R.id.infoLayout, 25);
    sViewsWithIds.put(R.id.bannerImage, 26);
    sViewsWithIds.put(R.id.bannerText, 27);
    sViewsWithIds.put(R.id.progressLayout, 28);
    sViewsWithIds.put(R.id.attendanceInfoIv, 29);
    sViewsWithIds.put(R.id.chipLayout, 30);
    sViewsWithIds.put(R.id.chipText, 31);
    sViewsWithIds.put(R.id.chipSubText, 32);
    sViewsWithIds.put(R.id.footerText, 33);
    sViewsWithIds.put(R.id.footerSubText, 34);
    sViewsWithIds.put(R.id.footerTagText, 35);
    sViewsWithIds.put(R.id.closeImage, 36);
    sViewsWithIds.put(R.id.closeText, 37);
  }

  private long mDirtyFlags = -1;

  public ItemSelectDashboardStudyStatsRankScoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }

  private ItemSelectDashboardStudyStatsRankScoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The third argument, 2, tells ViewDataBinding to reserve two local field slots; onFieldChange
    // still reports no change for either.
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[8]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (View) bindings[16]
        , (ImageView) bindings[17]
        , (HeaderInfoBinding) bindings[18]
        , (DividerHorizontalBinding) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[22]
        , (TextView) bindings[23]
        , (TextView) bindings[24]
        , (ConstraintLayout) bindings[25]
        , (ImageView) bindings[26]
        , (TextView) bindings[27]
        , (ConstraintLayout) bindings[28]
        , (ImageView) bindings[29]
        , (LinearLayout) bindings[30]
        , (TextView) bindings[31]
        , (TextView) bindings[32]
        , (TextView) bindings[33]
        , (TextView) bindings[34]
        , (TextView) bindings[35]
        , (ImageView) bindings[36]
        , (TextView) bindings[37]);
    // Registers the inherited headerInfo and actionButton bindings as contained in this binding,
    // linking their rebind requests to it.
    setContainedBinding(this.headerInfo);
    setContainedBinding(this.actionButton);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Children are invalidated too, so a full rebind also refreshes the included layouts.
    headerInfo.invalidateAll();
    actionButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either child counts as pending for the whole binding, even when this
    // binding's own flag is clear.
    if (headerInfo.hasPendingBindings()) {
      return true;
    }
    if (actionButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Forwarding the owner keeps the included bindings on the same lifecycle as this one.
    super.setLifecycleOwner(lifecycleOwner);
    headerInfo.setLifecycleOwner(lifecycleOwner);
    actionButton.setLifecycleOwner(lifecycleOwner);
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
    // Runs the children's bindings after this binding's own empty work, headerInfo first and then
    // actionButton.
    executeBindingsOn(headerInfo);
    executeBindingsOn(actionButton);
  }
}
