/*
 * Turns a card's view tree into a VelroTiaDialogBinding. A static table maps 38 ids to slots 2 to
 * 39, mapBindings fills a 40-slot array, and the private constructor casts each slot and passes it
 * to the superclass. Slots 0 and 1, the root card and an inner root layout, come from view tags,
 * so both tags are cleared after mapping. Construction ends by requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.base_study_module.R;

/**
 * Concrete binding for VelroTiaDialogBinding's card layout; it has no variables, so binding
 * only clears the dirty flag.
 */
public class ThemeState extends VelroTiaDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * The table starts at slot 2, leaving slots 0 and 1 to tagged views. Every slot number must
     * stay below the 40 passed to mapBindings.
     */
    private static final SparseIntArray viewsWithIds;

    /**
     * Starts at -1 so the binding reads as pending until its first pass; invalidateAll then sets 1
     * and executeBindings sets 0.
     */
    private long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.pro_tag, 2);
        viewsWithIds.put(R.id.topic_cv, 3);
        viewsWithIds.put(R.id.chapter_title, 4);
        viewsWithIds.put(R.id.free_test_view, 5);
        viewsWithIds.put(R.id.titleTv, 6);
        viewsWithIds.put(R.id.menuIv, 7);
        viewsWithIds.put(R.id.subtitleTv, 8);
        viewsWithIds.put(R.id.progressBarLayout, 9);
        viewsWithIds.put(R.id.progressPb, 10);
        viewsWithIds.put(R.id.miniCardLayout, 11);
        viewsWithIds.put(R.id.language_info, 12);
        viewsWithIds.put(R.id.viewResultsCta, 13);
        viewsWithIds.put(R.id.viewResultsTxt, 14);
        viewsWithIds.put(R.id.body_view, 15);
        viewsWithIds.put(R.id.accuracy_target, 16);
        viewsWithIds.put(R.id.accuracy_tv, 17);
        viewsWithIds.put(R.id.accuracy_score_tv, 18);
        viewsWithIds.put(R.id.mid_divider, 19);
        viewsWithIds.put(R.id.speed_timer, 20);
        viewsWithIds.put(R.id.speed_tv, 21);
        viewsWithIds.put(R.id.speed_score_tv, 22);
        viewsWithIds.put(R.id.syllabus_info_tooltip_ll, 23);
        viewsWithIds.put(R.id.syllabus_info_tooltip_tv, 24);
        viewsWithIds.put(R.id.footer, 25);
        viewsWithIds.put(R.id.view3, 26);
        viewsWithIds.put(R.id.user_image_view, 27);
        viewsWithIds.put(R.id.image1, 28);
        viewsWithIds.put(R.id.user_image1, 29);
        viewsWithIds.put(R.id.image2, 30);
        viewsWithIds.put(R.id.user_image2, 31);
        viewsWithIds.put(R.id.image3, 32);
        viewsWithIds.put(R.id.user_image3, 33);
        viewsWithIds.put(R.id.number_cleared, 34);
        viewsWithIds.put(R.id.emoji_iv, 35);
        viewsWithIds.put(R.id.remark_tv, 36);
        viewsWithIds.put(R.id.reattempt_cta, 37);
        viewsWithIds.put(R.id.reattempt_tv, 38);
        viewsWithIds.put(R.id.reattempt_iv, 39);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * The read is synchronized like the writes in executeBindings and invalidateAll, so a call
     * from another thread sees the latest flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flag is set before requestRebind, so hasPendingBindings reports true while the rebind is
     * waiting.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public ThemeState(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 40 slots match indexes 0 to 39, and each index is passed to the superclass exactly
        // once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, includes, viewsWithIds));
    }

    private ThemeState(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in VelroTiaDialogBinding's parameter order, which is not slot order. For
        // example, the first argument, accuracyScoreTv, is slot 18 (accuracy_score_tv), while
        // rootCard is slot 0 and rootLayout slot 1. Each cast is checked here, so a layout change
        // that alters a view's type fails at construction.
        super(bindingComponent, root, 0
                , (TextView) bindings[18]
                , (ImageView) bindings[16]
                , (TextView) bindings[17]
                , (ConstraintLayout) bindings[15]
                , (TextView) bindings[4]
                , (ImageView) bindings[35]
                , (ConstraintLayout) bindings[25]
                , (TextView) bindings[5]
                , (MaterialCardView) bindings[28]
                , (MaterialCardView) bindings[30]
                , (MaterialCardView) bindings[32]
                , (TextView) bindings[12]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[7]
                , (ImageView) bindings[19]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[34]
                , (View) bindings[2]
                , (LinearLayout) bindings[9]
                , (ProgressBar) bindings[10]
                , (RelativeLayout) bindings[37]
                , (ImageView) bindings[39]
                , (TextView) bindings[38]
                , (TextView) bindings[36]
                , (CardView) bindings[0]
                , (TextView) bindings[22]
                , (ImageView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[23]
                , (TextView) bindings[24]
                , (TextView) bindings[6]
                , (CardView) bindings[3]
                , (ImageView) bindings[29]
                , (ImageView) bindings[31]
                , (ImageView) bindings[33]
                , (RelativeLayout) bindings[27]
                , (View) bindings[26]
                , (RelativeLayout) bindings[13]
                , (TextView) bindings[14]
                );
        // Both tag-found views are cleared: rootLayout from slot 1 and rootCard from slot 0.
        this.rootLayout.setTag(null);
        this.rootCard.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

  /**
   * Returns false for every id, because the layout declares no variables to set.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Nothing is observed with a local field count of 0, so no field change ever triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
