/*
 * Turns an inflated view tree into a DoubtAnswerBinding: the static tables tell mapBindings which
 * includes and id-carrying views to collect into a nine-slot array, and the private constructor
 * casts the slots into the superclass fields. With no variables, its own binding pass only clears
 * a dirty mask, while invalidation, rebinding and pending checks are forwarded to the four nested
 * bindings.
 */
package doubt.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_doubt.R;

public class DoubtAnswerBindingImpl extends DoubtAnswerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine must match the count passed to mapBindings. Slots 0 and 1 are the parent views that
    // hold includes, and slots 3 to 6 receive the included bindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
            new String[] {"doubt_answered_on_analysis_tickmark_card"},
            new int[] {3},
            new int[] {R.layout.doubt_answered_on_analysis_tickmark_card});
    sIncludes.setIncludes(1, 
            new String[] {"doubt_metadata_include","draft_doubt_action_include","draft_doubt_information"},
            new int[] {4,5,6},
            new int[] {R.layout.doubt_metadata_include,R.layout.draft_doubt_action_include,R.layout.draft_doubt_information});
    // Views that carry an id but no binding tag get slots 2, 7 and 8 here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.load_more_include, 2);
    sViewsWithIds.put(R.id.doubt_answer_container_cl, 7);
    sViewsWithIds.put(R.id.answer_now_bt, 8);
  }
  private long mDirtyFlags = -1L;

  public DoubtAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DoubtAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4
      , (android.widget.Button) bindings[8]
      , (SimilarDoubtBinding) bindings[5]
      , (DoubtMetadataBinding) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (DoubtImagesBinding) bindings[4]
      , (android.view.View) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (DraftDoubtBinding) bindings[6]
      );
    // Each nested binding is registered as a child, and the two mapped layouts have their binding
    // tags cleared now that mapping has read them.
    setContainedBinding(this.similarDoubtInclude);
    setContainedBinding(this.doubtMetadataInclude);
    this.doubtContentLayout.setTag(null);
    setContainedBinding(this.doubtMetadata);
    this.doubtRootLayout.setTag(null);
    setContainedBinding(this.draftDoubtInclude);
    setRootTag(root);
    // Runs last because it calls invalidateAll on every nested field, which must already be
    // assigned.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The mask is cleared under the lock before the children run, so an invalidation arriving
        // mid-pass sets bits that survive to the next pass.
        mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(doubtMetadataInclude);
    ViewDataBinding.executeBindingsOn(doubtMetadata);
    ViewDataBinding.executeBindingsOn(similarDoubtInclude);
    ViewDataBinding.executeBindingsOn(draftDoubtInclude);
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks its own mask under the lock first, then each nested binding in turn.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (doubtMetadataInclude.hasPendingBindings()) {
        return true;
    }
    if (doubtMetadata.hasPendingBindings()) {
        return true;
    }
    if (similarDoubtInclude.hasPendingBindings()) {
        return true;
    }
    if (draftDoubtInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 16 is 1 << 4, the bit just above the four local-field slots given to the superclass.
        mDirtyFlags = 16;
    }
    doubtMetadataInclude.invalidateAll();
    doubtMetadata.invalidateAll();
    similarDoubtInclude.invalidateAll();
    draftDoubtInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
