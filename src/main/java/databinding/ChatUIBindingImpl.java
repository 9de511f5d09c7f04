/*
 * Concrete chat_ui binding that finds its views by slot index, nests three include bindings under
 * itself and tracks pending work with a single dirty flag. Construction maps the view tree into a
 * 7-slot array, passes the slots to the base constructor, registers the includes as contained
 * bindings, tags the root and marks everything dirty. Invalidation, pending checks, lifecycle
 * owner and binding execution each handle this binding's own flag first and then forward to the
 * three includes. It has no variables or observed fields, so running bindings only clears the flag
 * and flushes the includes.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;
import com.google.android.material.textfield.TextInputLayout;

public class ChatUIBindingImpl extends ChatUIBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots: 0 is the root, 1, 2 and 4 are the id views listed below, and 3, 5 and 6 are the
    // include bindings. setIncludes(0, ...) marks the include tags as children of the view in slot
    // 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"emoji_include", "write_doubt_space_include", "write_include"}, new int[] {3, 5, 6}, new int[] {R.layout.emoji_include, R.layout.write_doubt_space_include, R.layout.write_include});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chatInputLayout, 1);
    sViewsWithIds.put(R.id.chatSpaceRl, 2);
    sViewsWithIds.put(R.id.toggleAskDoubtIv, 4);
  }

  /**
   * Starts at -1, with all bits set, so the binding counts as pending until invalidateAll narrows
   * the flag to 0x1.
   */
  private long mDirtyFlags = -1;

  public ChatUIBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ChatUIBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 3 is reserved, but onFieldChange returns false, so no field change
    // ever marks this binding dirty.
    super(bindingComponent, root, 3
        , (TextInputLayout) bindings[1]
        , (View) bindings[2]
        , (EmojiIncludeBinding) bindings[3]
        , (ImageView) bindings[4]
        , (WriteDoubtSpaceIncludeBinding) bindings[5]
        , (WriteIncludeBinding) bindings[6]);
    // Makes this binding the container of each include, so the includes' rebinds are driven
    // through this binding.
    setContainedBinding(this.emojiInclude);
    setContainedBinding(this.writeDoubtSpaceInclude);
    setContainedBinding(this.writeInclude);
    // Tags the root view with this binding, so a later bind on the same view finds this instance
    // instead of building another.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The includes are invalidated after the lock is released, so this binding's monitor is never
    // held while their code runs.
    emojiInclude.invalidateAll();
    writeDoubtSpaceInclude.invalidateAll();
    writeInclude.invalidateAll();
    // Schedules executeBindings for a later frame instead of running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked in field order; the first include that reports pending work ends the check.
    if (emojiInclude.hasPendingBindings()) {
      return true;
    }
    if (writeDoubtSpaceInclude.hasPendingBindings()) {
      return true;
    }
    if (writeInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable is accepted: every id returns false.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the includes use the same owner the base class consults before running
    // pending bindings.
    emojiInclude.setLifecycleOwner(lifecycleOwner);
    writeDoubtSpaceInclude.setLifecycleOwner(lifecycleOwner);
    writeInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flag is cleared before the includes are flushed, so an invalidateAll that arrives
      // during the flush leaves it set for the next pass.
      mDirtyFlags = 0;
    }
    // Runs each include's pending bindings now, within this binding's pass.
    executeBindingsOn(emojiInclude);
    executeBindingsOn(writeDoubtSpaceInclude);
    executeBindingsOn(writeInclude);
  }
}
