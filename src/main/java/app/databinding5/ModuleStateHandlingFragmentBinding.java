/*
 * Binding that extends databinding.ModuleStateHandlingFragmentBinding and builds it from 14 views
 * found by id and 7 included layouts, each with its own nested binding. mapBindings fills a
 * 22-slot array. The include record and sViewsWithIds together assign every slot from 1 to 21, and
 * the private constructor reads the slots in order into the superclass. The seven nested bindings
 * are registered as contained. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings handle this binding's own dirty bit and then visit all seven in the same fixed
 * order.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import databinding.CourseInfoLayoutBinding;
import databinding.ItemEnrollTargetsBinding;
import databinding.ModuleAttemptedLayoutBinding;
import databinding.NextActivityLayoutBinding;
import databinding.PracticeDetailsLayoutBinding;
import databinding.QuizDetailsLayoutBinding;
import databinding.TestDetailsLayoutBinding;

public class ModuleStateHandlingFragmentBinding extends databinding.ModuleStateHandlingFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 22 slots: the root is 0, and 1 to 21 are split between includes and id views with no
    // overlap.
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    // The three arrays are parallel: tag i goes to slot i and uses layout i. For example,
    // next_activity_layout goes to slot 12 and quiz_details_layout to slot 15. The slots are not
    // in sorted order, so an entry must be edited in all three arrays together.
    sIncludes.setIncludes(0, new String[] {"module_attempted_layout", "item_enroll_targerts", "course_info_layout", "practice_details_layout", "quiz_details_layout", "test_details_layout", "next_activity_layout"}, new int[] {1, 4, 7, 14, 15, 20, 12}, new int[] {R.layout.module_attempted_layout, R.layout.item_enroll_targerts, R.layout.course_info_layout, R.layout.practice_details_layout, R.layout.quiz_details_layout, R.layout.test_details_layout, R.layout.next_activity_layout});
    // Id views take the slot numbers not used by includes, such as 2, 3, 5 and 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.availableFromTv, 2);
    sViewsWithIds.put(R.id.back_button, 3);
    sViewsWithIds.put(R.id.contentLayout, 5);
    sViewsWithIds.put(R.id.correctCountTv, 6);
    sViewsWithIds.put(R.id.enrollNowBtn, 8);
    sViewsWithIds.put(R.id.incorrectCountTv, 9);
    sViewsWithIds.put(R.id.loadingLayout, 10);
    sViewsWithIds.put(R.id.moduleCtaBtn, 11);
    sViewsWithIds.put(R.id.partialCountTv, 13);
    sViewsWithIds.put(R.id.rankTv, 16);
    sViewsWithIds.put(R.id.resultLayout, 17);
    sViewsWithIds.put(R.id.skippedCountTv, 18);
    sViewsWithIds.put(R.id.statsLayout, 19);
    sViewsWithIds.put(R.id.totalStudentsTv, 21);
  }

  private long mDirtyFlags = -1;

  public ModuleStateHandlingFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private ModuleStateHandlingFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Seven local fields are declared to the base class. Slots 1, 4, 7, 12, 14, 15 and 20 are cast
    // to nested binding types and the rest to view types. Each cast must match what mapBindings
    // put in that slot.
    super(bindingComponent, root, 7
        , (ModuleAttemptedLayoutBinding) bindings[1]
        , (TextView) bindings[2]
        , (MaterialButton) bindings[3]
        , (ItemEnrollTargetsBinding) bindings[4]
        , (FrameLayout) bindings[5]
        , (TextView) bindings[6]
        , (CourseInfoLayoutBinding) bindings[7]
        , (MaterialButton) bindings[8]
        , (TextView) bindings[9]
        , (FrameLayout) bindings[10]
        , (MaterialButton) bindings[11]
        , (NextActivityLayoutBinding) bindings[12]
        , (TextView) bindings[13]
        , (PracticeDetailsLayoutBinding) bindings[14]
        , (QuizDetailsLayoutBinding) bindings[15]
        , (TextView) bindings[16]
        , (FrameLayout) bindings[17]
        , (TextView) bindings[18]
        , (FrameLayout) bindings[19]
        , (TestDetailsLayoutBinding) bindings[20]
        , (TextView) bindings[21]);
    // Each of the seven nested bindings is linked to this one as its container before
    // invalidateAll touches them.
    setContainedBinding(this.attemptedLayout);
    setContainedBinding(this.classDetailsLayout);
    setContainedBinding(this.courseInfoLayout);
    setContainedBinding(this.nextActivityLayout);
    setContainedBinding(this.practiceDetailsLayout);
    setContainedBinding(this.quizDetailsLayout);
    setContainedBinding(this.testDetailsLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Every nested field is dereferenced directly here and in the other lifecycle methods, so all
    // seven must be non-null after construction.
    attemptedLayout.invalidateAll();
    classDetailsLayout.invalidateAll();
    courseInfoLayout.invalidateAll();
    nextActivityLayout.invalidateAll();
    practiceDetailsLayout.invalidateAll();
    quizDetailsLayout.invalidateAll();
    testDetailsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The own flag is checked first, then each nested binding in turn. The first one that is
    // pending ends the search with true.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (attemptedLayout.hasPendingBindings()) {
      return true;
    }
    if (classDetailsLayout.hasPendingBindings()) {
      return true;
    }
    if (courseInfoLayout.hasPendingBindings()) {
      return true;
    }
    if (nextActivityLayout.hasPendingBindings()) {
      return true;
    }
    if (practiceDetailsLayout.hasPendingBindings()) {
      return true;
    }
    if (quizDetailsLayout.hasPendingBindings()) {
      return true;
    }
    if (testDetailsLayout.hasPendingBindings()) {
      return true;
    }
    // Reached only when this binding and all seven nested ones are clean.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared on this binding, so every id is rejected.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The base owner is set first, then passed to every nested binding so all of them observe
    // under the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    attemptedLayout.setLifecycleOwner(lifecycleOwner);
    classDetailsLayout.setLifecycleOwner(lifecycleOwner);
    courseInfoLayout.setLifecycleOwner(lifecycleOwner);
    nextActivityLayout.setLifecycleOwner(lifecycleOwner);
    practiceDetailsLayout.setLifecycleOwner(lifecycleOwner);
    quizDetailsLayout.setLifecycleOwner(lifecycleOwner);
    testDetailsLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The own flag is cleared under the lock. The nested bindings then run in the same order that
    // invalidateAll uses.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // executeBindingsOn runs a nested binding's pending work as part of this pass.
    executeBindingsOn(attemptedLayout);
    executeBindingsOn(classDetailsLayout);
    executeBindingsOn(courseInfoLayout);
    executeBindingsOn(nextActivityLayout);
    executeBindingsOn(practiceDetailsLayout);
    executeBindingsOn(quizDetailsLayout);
    executeBindingsOn(testDetailsLayout);
  }
}
