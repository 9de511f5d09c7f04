/*
 * Binds the main dashboard layout: a ConstraintLayout root holding a content frame, a bottom bar
 * of tabs, several toolbar variants and a dashboard progress bar, with no variables or
 * expressions. The public constructor maps 95 slots, the root plus 94 ids, from the view tree. The
 * private constructor casts 94 of them into the base class in that class's argument order and
 * keeps slot 0 as the root. Past construction the binding only tracks a dirty flag: invalidateAll
 * sets it to 1, executeBindings sets it to 0, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;

public class MainActivityBinding2 extends DashboardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the content frame.
        sViewsWithIds.put(R.id.flContent, 1);
        // Slots 2 to 60 form the bottom tab bar. Most tabs take four consecutive slots in the same
        // order: a RelativeLayout container, a horizontal divider View, an icon ImageView and a
        // label TextView. For example, the home tab is slots 3 to 6.
        sViewsWithIds.put(R.id.bottom_tabs, 2);
        sViewsWithIds.put(R.id.button_home, 3);
        sViewsWithIds.put(R.id.horizontal_div_home_tab, 4);
        sViewsWithIds.put(R.id.home_button_iv, 5);
        sViewsWithIds.put(R.id.main_button_home, 6);
        sViewsWithIds.put(R.id.button_tests, 7);
        sViewsWithIds.put(R.id.horizontal_div_test_tab, 8);
        sViewsWithIds.put(R.id.test_button_iv, 9);
        sViewsWithIds.put(R.id.main_button_tests, 10);
        // The select tab uses six slots (11 to 16): container, divider, icon, a LinearLayout
        // wrapping its label, the label, and an extra antenna image.
        sViewsWithIds.put(R.id.select_courses_rl, 11);
        sViewsWithIds.put(R.id.horizontal_div_select_tab, 12);
        sViewsWithIds.put(R.id.select_button_iv, 13);
        sViewsWithIds.put(R.id.select_tab_text_ll, 14);
        sViewsWithIds.put(R.id.main_button_practise, 15);
        sViewsWithIds.put(R.id.select_antenna_iv, 16);
        sViewsWithIds.put(R.id.button_pass_pro, 17);
        sViewsWithIds.put(R.id.horizontal_div_pass_pro_tab, 18);
        sViewsWithIds.put(R.id.pass_pro_button_iv, 19);
        sViewsWithIds.put(R.id.main_button_pass_pro, 20);
        sViewsWithIds.put(R.id.button_study, 21);
        sViewsWithIds.put(R.id.horizontal_div_study_tab, 22);
        sViewsWithIds.put(R.id.study_button_iv, 23);
        sViewsWithIds.put(R.id.main_button_study, 24);
        // The courses tab has only three slots (25 to 27), with no divider view.
        sViewsWithIds.put(R.id.button_courses, 25);
        sViewsWithIds.put(R.id.course_button_iv, 26);
        sViewsWithIds.put(R.id.main_button_courses, 27);
        sViewsWithIds.put(R.id.button_doubts, 28);
        sViewsWithIds.put(R.id.horizontal_div_doubts_tab, 29);
        sViewsWithIds.put(R.id.doubts_button_iv, 30);
        sViewsWithIds.put(R.id.main_button_doubt, 31);
        sViewsWithIds.put(R.id.button_skill, 32);
        sViewsWithIds.put(R.id.horizontal_div_skills_tab, 33);
        sViewsWithIds.put(R.id.skills_button_iv, 34);
        sViewsWithIds.put(R.id.main_button_skills, 35);
        sViewsWithIds.put(R.id.button_exam, 36);
        sViewsWithIds.put(R.id.horizontal_div_exam_tab, 37);
        sViewsWithIds.put(R.id.exam_button_iv, 38);
        sViewsWithIds.put(R.id.main_button_exam, 39);
        sViewsWithIds.put(R.id.button_pass, 40);
        sViewsWithIds.put(R.id.horizontal_div_pass_tab, 41);
        sViewsWithIds.put(R.id.pass_button_iv, 42);
        sViewsWithIds.put(R.id.main_button_pass, 43);
        sViewsWithIds.put(R.id.button_super, 44);
        sViewsWithIds.put(R.id.horizontal_div_super, 45);
        sViewsWithIds.put(R.id.super_button_iv, 46);
        sViewsWithIds.put(R.id.main_button_super, 47);
        // The live class tab adds a fifth slot, a tag text, after its label (slots 48 to 52).
        sViewsWithIds.put(R.id.button_live_class, 48);
        sViewsWithIds.put(R.id.horizontal_div_live_class_tab, 49);
        sViewsWithIds.put(R.id.live_class_button_iv, 50);
        sViewsWithIds.put(R.id.live_class_button_text, 51);
        sViewsWithIds.put(R.id.tag_tv_live_class, 52);
        sViewsWithIds.put(R.id.button_prev_papers, 53);
        sViewsWithIds.put(R.id.horizontal_div_prev_papers_tab, 54);
        sViewsWithIds.put(R.id.prev_papers_button_iv, 55);
        sViewsWithIds.put(R.id.main_button_prev_papers, 56);
        sViewsWithIds.put(R.id.button_books, 57);
        sViewsWithIds.put(R.id.horizontal_div_book_tab, 58);
        sViewsWithIds.put(R.id.book_button_iv, 59);
        sViewsWithIds.put(R.id.main_button_books, 60);
        // Slots 61 to 93 cover the top bar: a shadow, the Toolbar with its card and layout, a
        // search text with its progress bar, and the title texts.
        sViewsWithIds.put(R.id.action_bar_shadow, 61);
        sViewsWithIds.put(R.id.shadow_view, 62);
        sViewsWithIds.put(R.id.toolbar_actionbar, 63);
        sViewsWithIds.put(R.id.toolbar_mcv, 64);
        sViewsWithIds.put(R.id.toolbar_cl, 65);
        sViewsWithIds.put(R.id.search_tv, 66);
        sViewsWithIds.put(R.id.search_progress, 67);
        sViewsWithIds.put(R.id.toolbar_texts, 68);
        sViewsWithIds.put(R.id.toolbar_title_tv, 69);
        sViewsWithIds.put(R.id.toolbar_sub_title, 70);
        // Slots 71 to 73 are the books toolbar variant: container, title and an orders text.
        sViewsWithIds.put(R.id.toolBarBooks, 71);
        sViewsWithIds.put(R.id.booksTitle, 72);
        sViewsWithIds.put(R.id.allOrdersTv, 73);
        // Slots 74 to 78 are another toolbar variant with a logo, a goal title, a search icon and
        // a passes text.
        sViewsWithIds.put(R.id.toolBarSuper, 74);
        sViewsWithIds.put(R.id.superLogo, 75);
        sViewsWithIds.put(R.id.goalTitle, 76);
        sViewsWithIds.put(R.id.searchIcon, 77);
        sViewsWithIds.put(R.id.allPassesTv, 78);
        // Slots 79 to 83 are the practice toolbar variant, with a title row, title, sub-title and
        // an extra text.
        sViewsWithIds.put(R.id.toolBarPractice, 79);
        sViewsWithIds.put(R.id.title_LL, 80);
        sViewsWithIds.put(R.id.practice_title_tv, 81);
        sViewsWithIds.put(R.id.group_sub_title, 82);
        sViewsWithIds.put(R.id.allPracticeTv, 83);
        // Slots 84 to 87 are the skill toolbar variant: container, logo, course title and search
        // icon.
        sViewsWithIds.put(R.id.toolbarSkill, 84);
        sViewsWithIds.put(R.id.skillLogo, 85);
        sViewsWithIds.put(R.id.skillCourseTitle, 86);
        sViewsWithIds.put(R.id.skillSearchIcon, 87);
        // Slots 88 to 92 are the masterclass toolbar variant, with a title row holding a title and
        // a free tag, plus a grouping title.
        sViewsWithIds.put(R.id.toolBarMasterclass, 88);
        sViewsWithIds.put(R.id.top_title_with_tag_ll, 89);
        sViewsWithIds.put(R.id.liveClassTitle, 90);
        sViewsWithIds.put(R.id.mc_free_tv, 91);
        sViewsWithIds.put(R.id.groupingTagTitle, 92);
        sViewsWithIds.put(R.id.toolbarRightButton, 93);
        // The last id, slot 94, is the dashboard progress bar. This is why the array below is
        // sized 95.
        sViewsWithIds.put(R.id.pb_dashboard, 94);
    }
    public MainActivityBinding2(DataBindingComponent rootAndroidx, View root) {
        // 95 slots: index 0 for the root plus indexes 1 to 94 from the map above. A smaller count
        // would leave the higher ids without a slot.
        this(rootAndroidx, root, mapBindings(rootAndroidx, root, 95, sIncludes, sViewsWithIds));
    }

    private MainActivityBinding2(DataBindingComponent rootAndroidx, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the first is slot 61, the
        // action bar shadow, and the second is slot 73. Each cast must match the view's real type
        // in the layout, or construction throws ClassCastException. For example, slot 77 must be
        // an AppCompatImageView and slot 93 a MaterialButton.
        super(rootAndroidx, root, 0
                , (View) bindings[61]
                , (TextView) bindings[73]
                , (TextView) bindings[78]
                , (TextView) bindings[83]
                , (ImageView) bindings[59]
                , (TextView) bindings[72]
                , (LinearLayout) bindings[2]
                , (RelativeLayout) bindings[57]
                , (RelativeLayout) bindings[25]
                , (RelativeLayout) bindings[28]
                , (RelativeLayout) bindings[36]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[48]
                , (RelativeLayout) bindings[40]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[53]
                , (RelativeLayout) bindings[32]
                , (RelativeLayout) bindings[21]
                , (RelativeLayout) bindings[44]
                , (RelativeLayout) bindings[7]
                , (ImageView) bindings[26]
                , (ImageView) bindings[30]
                , (ImageView) bindings[38]
                , (FrameLayout) bindings[1]
                , (TextView) bindings[76]
                , (TextView) bindings[82]
                , (TextView) bindings[92]
                , (ImageView) bindings[5]
                , (View) bindings[58]
                , (View) bindings[29]
                , (View) bindings[37]
                , (View) bindings[4]
                , (View) bindings[49]
                , (View) bindings[18]
                , (View) bindings[41]
                , (View) bindings[54]
                , (View) bindings[12]
                , (View) bindings[33]
                , (View) bindings[22]
                , (View) bindings[45]
                , (View) bindings[8]
                , (ImageView) bindings[50]
                , (TextView) bindings[51]
                , (TextView) bindings[90]
                , (TextView) bindings[60]
                , (TextView) bindings[27]
                , (TextView) bindings[31]
                , (TextView) bindings[39]
                , (TextView) bindings[6]
                , (TextView) bindings[43]
                , (TextView) bindings[20]
                , (TextView) bindings[15]
                , (TextView) bindings[56]
                , (TextView) bindings[35]
                , (TextView) bindings[24]
                , (TextView) bindings[47]
                , (TextView) bindings[10]
                , (TextView) bindings[91]
                , (ImageView) bindings[42]
                , (ImageView) bindings[19]
                , (ProgressBar) bindings[94]
                , (TextView) bindings[81]
                , (ImageView) bindings[55]
                , (AppCompatImageView) bindings[77]
                , (ProgressBar) bindings[67]
                , (TextView) bindings[66]
                , (ImageView) bindings[16]
                , (ImageView) bindings[13]
                , (RelativeLayout) bindings[11]
                , (LinearLayout) bindings[14]
                , (View) bindings[62]
                , (TextView) bindings[86]
                , (AppCompatImageView) bindings[85]
                , (AppCompatImageView) bindings[87]
                , (ImageView) bindings[34]
                , (ImageView) bindings[23]
                , (ImageView) bindings[46]
                , (AppCompatImageView) bindings[75]
                , (TextView) bindings[52]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[80]
                , (ConstraintLayout) bindings[71]
                , (ConstraintLayout) bindings[88]
                , (ConstraintLayout) bindings[79]
                , (ConstraintLayout) bindings[74]
                , (Toolbar) bindings[63]
                , (ConstraintLayout) bindings[65]
                , (MaterialCardView) bindings[64]
                , (MaterialButton) bindings[93]
                , (ConstraintLayout) bindings[84]
                , (TextView) bindings[70]
                , (LinearLayout) bindings[68]
                , (TextView) bindings[69]
                , (LinearLayout) bindings[89]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.rootLayout.setTag(null);
        // Done after every field is set; invalidateAll() then schedules the first full rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with every bit set, so hasPendingBindings() says dirty until executeBindings() has run.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; none of the 94 views is written, since the layout has no
            // expressions.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Lowers the initial -1 to 1 during construction, and both count as pending. For
            // example, after construction hasPendingBindings returns true until executeBindings
            // stores 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id gets false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so a change never requests a rebind.
    return false;
  }
}
