/*
 * Concrete binding for the practice drawer layout that finds its seven id-mapped views and feeds
 * them to the parent constructor. It declares no variables and observes no fields, so the
 * dirty-flag cycle only marks and clears state. The constructor sets a pending flag, requestRebind
 * schedules a pass, and executeBindings resets the flag without touching any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class PracticeRevampDrawerFragmentBindingImpl extends PracticeRevampDrawerFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to a slot in the bindings array. Slot 0 is left for the root, so the seven
    // ids take slots 1 to 7 and mapBindings is asked for 8 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.analysisCard, 1);
    sViewsWithIds.put(R.id.analysisText, 2);
    sViewsWithIds.put(R.id.drawerRecyclerView, 3);
    sViewsWithIds.put(R.id.filterCard, 4);
    sViewsWithIds.put(R.id.filterText, 5);
    sViewsWithIds.put(R.id.noQuestionsView, 6);
    sViewsWithIds.put(R.id.questions_recycler_view, 7);
  }

  /**
   * Starts with every bit set, so the binding counts as pending before invalidateAll runs. It is
   * read and written only inside synchronized blocks on this object.
   */
  private long mDirtyFlags = -1;

  public PracticeRevampDrawerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private PracticeRevampDrawerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must line up with the slots above. For example, slot 4 holds the view with id
    // filterCard, so it is cast to CardView and passed as the fourth view argument.
    super(bindingComponent, root, 0
        , (CardView) bindings[1]
        , (TextView) bindings[2]
        , (RecyclerView) bindings[3]
        , (CardView) bindings[4]
        , (TextView) bindings[5]
        , (View) bindings[6]
        , (RecyclerView) bindings[7]);
    // Stores this binding on the root view, so later lookups on that view return this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value means a pass is still owed. Once executeBindings stores zero, this
      // returns false until the next invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The binding has no layout variables, so every id is rejected and false tells the caller the
    // value was not stored.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to bind, so the pass only clears the flag, which makes hasPendingBindings
      // return false.
      mDirtyFlags = 0;
    }
  }
}
