/*
 * Builds a DoubtDetailBinding from an inflated view tree. The static tables describe three include
 * sites and twenty id-only views; mapBindings fills a 29-slot array from them, and the private
 * constructor casts each slot into the matching superclass field. The class binds no variables and
 * observes nothing. Its work is coordinating six nested bindings: it invalidates them, rebinds
 * them and polls them for pending work alongside its own dirty mask.
 */
package doubt.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_doubt.R;

public class DoubtDetailBindingImpl extends DoubtDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // The size 29 must equal the count given to mapBindings. Indices 0 to 28 cover layout tags,
    // includes and id-only views.
    sIncludes = new ViewDataBinding.IncludedLayouts(29);
    // Slot 0 hosts one include that lands in slot 4, slot 1 hosts four in slots 5 to 8, and slot 2
    // hosts one in slot 9. Each slot number must match the cast used for that slot in the
    // constructor.
    sIncludes.setIncludes(0, 
            new String[] {"doubt_answered_on_analysis_tickmark_card"},
            new int[] {4},
            new int[] {R.layout.doubt_answered_on_analysis_tickmark_card});
    sIncludes.setIncludes(1, 
            new String[] {"answer_doubt_now","doubt_metadata_include","doubt_actions_include","doubt_user_include"},
            new int[] {5,6,7,8},
            new int[] {R.layout.answer_doubt_now,R.layout.doubt_metadata_include,R.layout.doubt_actions_include,R.layout.doubt_user_include});
    sIncludes.setIncludes(2, 
            new String[] {"my_answer_number"},
            new int[] {9},
            new int[] {R.layout.my_answer_number});
    // Views found by id fill the remaining slots, 3 and 10 to 28. Slot numbers must stay unique
    // and below 29.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.load_more_include, 3);
    sViewsWithIds.put(R.id.doubt_answer_container_cl, 10);
    sViewsWithIds.put(R.id.answer_now_bt, 11);
    sViewsWithIds.put(R.id.talk_to_expert_cl, 12);
    sViewsWithIds.put(R.id.vertical_divider_start, 13);
    sViewsWithIds.put(R.id.or_tv, 14);
    sViewsWithIds.put(R.id.vertical_divider_end, 15);
    sViewsWithIds.put(R.id.doubt_faculty_iv, 16);
    sViewsWithIds.put(R.id.one_on_one_help_ll, 17);
    sViewsWithIds.put(R.id.answer_user_iv, 18);
    sViewsWithIds.put(R.id.answer_data_cl, 19);
    sViewsWithIds.put(R.id.answer_user_name_tv, 20);
    sViewsWithIds.put(R.id.answer_date_since_tv, 21);
    sViewsWithIds.put(R.id.dot_before_logo, 22);
    sViewsWithIds.put(R.id.zalteTiaLogo, 23);
    sViewsWithIds.put(R.id.answer_tv, 24);
    sViewsWithIds.put(R.id.answer_iv, 25);
    sViewsWithIds.put(R.id.image_rv, 26);
    sViewsWithIds.put(R.id.progress_bar, 27);
    sViewsWithIds.put(R.id.view_all_comments, 28);
  }
  /**
   * Begins with every bit set; the constructor's invalidateAll replaces it with 64 before any
   * pass.
   */
  private long mDirtyFlags = -1L;

  public DoubtDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  private DoubtDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Six is the local-field count, and it fixes the position of the invalidate-all bit. Casts run
    // in argument order, so a slot holding a view of another type throws ClassCastException here.
    super(bindingComponent, root, 6
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
      , (android.widget.TextView) bindings[21]
      , (DoubtAnswerNowBinding) bindings[5]
      , (android.widget.ImageView) bindings[25]
      , (android.widget.Button) bindings[11]
      , (android.widget.TextView) bindings[24]
      , (android.widget.ImageView) bindings[18]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[22]
      , (DoubtActionsBinding) bindings[7]
      , (DoubtMetadataBinding) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
      , (android.widget.ImageView) bindings[16]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (DoubtImagesBinding) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[26]
      , (android.view.View) bindings[3]
      , (MyAnswerNumberBinding) bindings[9]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.LinearLayout) bindings[17]
      , (android.widget.TextView) bindings[14]
      , (android.widget.ImageView) bindings[23]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
      , (DoubtUserBinding) bindings[8]
      , (android.view.View) bindings[15]
      , (android.view.View) bindings[13]
      , (android.view.View) bindings[27]
      , (android.view.View) bindings[28]
      );
    // Every nested binding is registered as a child of this one, and the three mapped layouts lose
    // the binding tags that mapBindings read.
    setContainedBinding(this.answerDoubtLayout);
    setContainedBinding(this.doubtActions);
    setContainedBinding(this.doubtAnsTicmarkMainHolder);
    this.answerDoubtNowLayout.setTag(null);
    setContainedBinding(this.doubtMetadata);
    this.answerRootLayout.setTag(null);
    setContainedBinding(this.otherAnswersLayout);
    this.doubtRootLayout.setTag(null);
    setContainedBinding(this.userMetadata);
    setRootTag(root);
    // Must follow the assignments, since it calls invalidateAll on each nested field.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the mask under the lock first means a change made during the children's passes
        // re-marks this binding instead of being lost.
        mDirtyFlags = 0;
    }
    // Children rebind in the order listed, synchronously within this pass.
    ViewDataBinding.executeBindingsOn(doubtAnsTicmarkMainHolder);
    ViewDataBinding.executeBindingsOn(answerDoubtLayout);
    ViewDataBinding.executeBindingsOn(doubtMetadata);
    ViewDataBinding.executeBindingsOn(doubtActions);
    ViewDataBinding.executeBindingsOn(userMetadata);
    ViewDataBinding.executeBindingsOn(otherAnswersLayout);
  }

  @Override
  public boolean hasPendingBindings() {
    // Its own mask is read under the lock. The nested checks run afterwards without the lock and
    // stop at the first binding that reports work.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (doubtAnsTicmarkMainHolder.hasPendingBindings()) {
        return true;
    }
    if (answerDoubtLayout.hasPendingBindings()) {
        return true;
    }
    if (doubtMetadata.hasPendingBindings()) {
        return true;
    }
    if (doubtActions.hasPendingBindings()) {
        return true;
    }
    if (userMetadata.hasPendingBindings()) {
        return true;
    }
    if (otherAnswersLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 64 is 1 << 6, the bit just above the six local-field slots.
        mDirtyFlags = 64;
    }
    doubtAnsTicmarkMainHolder.invalidateAll();
    answerDoubtLayout.invalidateAll();
    doubtMetadata.invalidateAll();
    doubtActions.invalidateAll();
    userMetadata.invalidateAll();
    otherAnswersLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are known here, so every set is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever asks for a rebind.
    return false;
  }
}
