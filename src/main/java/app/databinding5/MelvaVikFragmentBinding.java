/*
 * Binding that extends LiveQuizzesFragmentBinding and supplies four views found by id plus one
 * included quiz_details_layout binding. mapBindings fills a six-slot array: slots 1 to 4 come from
 * sViewsWithIds and slot 5 comes from the include record. The nested quizDetailsLayout is
 * registered as contained. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding's dirty bit and then pass the call on to the nested
 * binding.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import databinding.LiveQuizzesFragmentBinding;
import databinding.QuizDetailsLayoutBinding;

public class MelvaVikFragmentBinding extends LiveQuizzesFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots: root 0, id views 1 to 4, include 5. setIncludes says the root (index 0) holds the
    // quiz_details_layout include, bound into slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"quiz_details_layout"}, new int[] {5}, new int[] {R.layout.quiz_details_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.cta_button, 2);
    sViewsWithIds.put(R.id.dateText, 3);
    sViewsWithIds.put(R.id.loadingView, 4);
  }

  private long mDirtyFlags = -1;

  public MelvaVikFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private MelvaVikFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 is passed to the base class. Slot 4, loadingView, is taken as a
    // plain View.
    super(bindingComponent, root, 1
        , (MaterialButton) bindings[1]
        , (MaterialButton) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[4]
        , (QuizDetailsLayoutBinding) bindings[5]);
    // Links the nested binding to this one as its container before invalidateAll forwards to it.
    setContainedBinding(this.quizDetailsLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The nested layout is invalidated as well, so a full refresh reaches its views.
    quizDetailsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested layout counts as pending here, so callers need to check only the
    // outer binding.
    if (quizDetailsLayout.hasPendingBindings()) {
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
    super.setLifecycleOwner(lifecycleOwner);
    // The same owner goes to the nested layout, so its observers follow this lifecycle.
    quizDetailsLayout.setLifecycleOwner(lifecycleOwner);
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
    // Runs the nested layout's pending bindings after the own flag is cleared. This binding writes
    // no views itself.
    executeBindingsOn(quizDetailsLayout);
  }
}
