/*
 * Maps an eighteen-slot question layout whose root is a DrawerLayout in slot 0. Slots 1 to 5 are
 * views found by their layout tags, slots 8 to 10 are included child layouts, and slots 6, 7 and
 * 11 to 17 are found by id. The private constructor feeds these to the parent, keeps two
 * containers with no parent field in mboundView1 and mboundView3, clears the tags on tagged views
 * and links the three children. Rebinding carries no data, so the dirty flag and the forwarding to
 * the header, no-question and navigation children only drive the first pass and the pending
 * checks.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import app.databinding6.NoQuestionAvailableBinding;
import app.databinding6.ReattemptToolbarBinding;

import com.dornerio.tbapp.test.solutions.utils.TestCustomDurationViewPager;
import com.dornerio.tbapp.test.solutions.utils.TestQuestionsTabsRecyclerView;
import com.dornerio.tbapp.ui.R;

public class TestQuestionsBindingImpl extends TestQuestionsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  /**
   * Slots 1 and 3 have no parent field and are kept here only so their tags can be cleared.
   */
  private final ConstraintLayout mboundView1;

  private final FrameLayout mboundView3;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    // Includes are keyed by their parent slot. The toolbar is included inside slot 1, the
    // no-question layout inside slot 2 and the bottom navigation inside slot 4, and they land in
    // slots 8, 9 and 10.
    sIncludes.setIncludes(1, new String[] {"toolbar_test_question_reattempt"}, new int[] {8}, new int[] {R.layout.toolbar_test_question_reattempt});
    sIncludes.setIncludes(2, new String[] {"include_no_question_available"}, new int[] {9}, new int[] {R.layout.include_no_question_available});
    sIncludes.setIncludes(4, new String[] {"include_reattempt_bottom_nav"}, new int[] {10}, new int[] {com.dornerio.tbapp.test.R.layout.include_reattempt_bottom_nav});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.calculator_include, 6);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.include9, 7);
    // The view with this id lands in slot 11, which the constructor casts to FrameLayout for the
    // parent; a view of another type there would fail that cast.
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.bottomView, 11);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.question_tabs_rv, 12);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.filter_item_cl, 13);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.filter_iv, 14);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.filter_tv, 15);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.test_question_vp, 16);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.course_practice_drawer_fragment, 17);
  }

  public TestQuestionsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(header);
    executeBindingsOn(noQuestionInclude);
    executeBindingsOn(navigationInclude);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Children are checked in the same order they are bound, and the first one with pending work
    // ends the check.
    if (header.hasPendingBindings()) {
        return true;
    }
    if (noQuestionInclude.hasPendingBindings()) {
        return true;
    }
    if (navigationInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    header.invalidateAll();
    noQuestionInclude.invalidateAll();
    navigationInclude.invalidateAll();
    requestRebind();
  }

  private TestQuestionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (LinearLayout) bindings[4]
        , (FrameLayout) bindings[11]
        , (LinearLayout) bindings[5]
        , (View) bindings[6]
        , (FragmentContainerView) bindings[17]
        , (LinearLayout) bindings[13]
        , (ImageView) bindings[14]
        , (TextView) bindings[15]
        , (View) bindings[7]
        , (LinearLayout) bindings[2]
        , (NoQuestionAvailableBinding) bindings[9]
        , (TestQuestionsTabsRecyclerView) bindings[12]
        , (ReattemptBottomNavBinding) bindings[10]
        , (TestCustomDurationViewPager) bindings[16]
        , (DrawerLayout) bindings[0]
        , (ReattemptToolbarBinding) bindings[8]
        );
    // These views were found by their layout tags rather than by id, so each tag is cleared once
    // the reference is stored.
    this.questionContainer.setTag(null);
    this.navContainer.setTag(null);
    this.headerContainer.setTag(null);
    setContainedBinding(noQuestionInclude);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (FrameLayout) bindings[3];
    this.mboundView3.setTag(null);
    setContainedBinding(navigationInclude);
    ((android.view.View) this.drawerLayout).setTag(null);
    setContainedBinding(header);
    setRootTag(root);
    // Runs after all three children are registered, so the invalidation it forwards reaches fully
    // linked bindings.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
