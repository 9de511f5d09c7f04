/*
 * Concrete binding for live_polling_question_fragment with one included child binding. At
 * construction, mapBindings walks the inflated tree and fills a 44-slot array from the include
 * table and the id table. The private constructor casts each slot to the parent's field type,
 * registers the banner as a child and marks everything dirty. After that, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and pass the
 * same call on to bannerError.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class LivePollingQuestionFragmentBindingImpl extends LivePollingQuestionFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 44 slots: slot 0 for the root, slot 1 for the included banner, and slots 2 to 43 for the 42
    // ids below.
    sIncludes = new ViewDataBinding.IncludedLayouts(44);
    // The view in slot 0 includes banner_error and its binding lands in slot 1, which is why the
    // constructor casts bindings[1] to BannerErrorBinding.
    sIncludes.setIncludes(0, new String[] {"banner_error"}, new int[] {1}, new int[] {R.layout.banner_error});
    // Each id maps to the slot the constructor reads for the matching field; adding a view needs a
    // new slot number here, a larger count in the public constructor and the include table, and a
    // new cast at the same position in the argument list.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnMamcqSubmit, 2);
    sViewsWithIds.put(R.id.btnSingleSubmit, 3);
    sViewsWithIds.put(R.id.btnSubmit, 4);
    sViewsWithIds.put(R.id.cvCorrect, 5);
    sViewsWithIds.put(R.id.cvCorrectMamcq, 6);
    sViewsWithIds.put(R.id.cvReactivation, 7);
    sViewsWithIds.put(R.id.cvStatus, 8);
    sViewsWithIds.put(R.id.cvYesNo, 9);
    sViewsWithIds.put(R.id.etAnswer, 10);
    sViewsWithIds.put(R.id.ivRankBottomDown, 11);
    sViewsWithIds.put(R.id.layoutMamcq, 12);
    sViewsWithIds.put(R.id.layoutMyRank, 13);
    sViewsWithIds.put(R.id.layoutPollContent, 14);
    sViewsWithIds.put(R.id.layoutRank, 15);
    sViewsWithIds.put(R.id.layoutSingle, 16);
    sViewsWithIds.put(R.id.layoutTextAnswer, 17);
    sViewsWithIds.put(R.id.layoutTextQuestion, 18);
    sViewsWithIds.put(R.id.layoutTextSubmitted, 19);
    sViewsWithIds.put(R.id.layoutYesNo, 20);
    sViewsWithIds.put(R.id.mamacqRv, 21);
    sViewsWithIds.put(R.id.multipleOptionsTypeQstnsRv, 22);
    sViewsWithIds.put(R.id.pbFirstOption, 23);
    sViewsWithIds.put(R.id.pbReactivation, 24);
    sViewsWithIds.put(R.id.pbSecondOption, 25);
    sViewsWithIds.put(R.id.rvLeaderboard, 26);
    sViewsWithIds.put(R.id.tvAccuracy, 27);
    sViewsWithIds.put(R.id.tvCorrect, 28);
    sViewsWithIds.put(R.id.tvCorrectMamcq, 29);
    sViewsWithIds.put(R.id.tvFirstOptionPercent, 30);
    sViewsWithIds.put(R.id.tvInCorrect, 31);
    sViewsWithIds.put(R.id.tvInCorrectPerc, 32);
    sViewsWithIds.put(R.id.tvMamcqAnswered, 33);
    sViewsWithIds.put(R.id.tvMamcqPercentage, 34);
    sViewsWithIds.put(R.id.tvRank, 35);
    sViewsWithIds.put(R.id.tvSecondOptionPercent, 36);
    sViewsWithIds.put(R.id.tvTimeTakenResult, 37);
    sViewsWithIds.put(R.id.tvTimer, 38);
    sViewsWithIds.put(R.id.tvTimerTextView, 39);
    sViewsWithIds.put(R.id.userImage, 40);
    sViewsWithIds.put(R.id.viewChoice1, 41);
    sViewsWithIds.put(R.id.viewChoice2, 42);
    sViewsWithIds.put(R.id.yesNoAnalysis, 43);
  }

  /**
   * Starts at -1 with every bit set until the first invalidateAll lowers it to 1; executeBindings
   * clears it to 0.
   */
  private long mDirtyFlags = -1;

  public LivePollingQuestionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 44 equals the highest slot, 43, plus one, and matches the include table's size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
  }

  private LivePollingQuestionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count, then the slots in the parent constructor's alphabetical
    // order; a cast throws ClassCastException if the view under that id has another type.
    super(bindingComponent, root, 1
        , (BannerErrorBinding) bindings[1]
        , (View) bindings[2]
        , (View) bindings[3]
        , (MaterialButton) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]
        , (TextView) bindings[8]
        , (View) bindings[9]
        , (TextView) bindings[10]
        , (View) bindings[11]
        , (View) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (View) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (View) bindings[19]
        , (View) bindings[20]
        , (RecyclerView) bindings[21]
        , (RecyclerView) bindings[22]
        , (ProgressBar) bindings[23]
        , (ProgressBar) bindings[24]
        , (ProgressBar) bindings[25]
        , (androidx.recyclerview.widget.RecyclerView) bindings[26]
        , (TextView) bindings[27]
        , (TextView) bindings[28]
        , (TextView) bindings[29]
        , (TextView) bindings[30]
        , (TextView) bindings[31]
        , (TextView) bindings[32]
        , (TextView) bindings[33]
        , (TextView) bindings[34]
        , (TextView) bindings[35]
        , (TextView) bindings[36]
        , (TextView) bindings[37]
        , (TextView) bindings[38]
        , (TextView) bindings[39]
        , (ImageView) bindings[40]
        , (MaterialCardView) bindings[41]
        , (MaterialCardView) bindings[42]
        , (View) bindings[43]);
    // Makes the banner a child of this binding; this has to follow super, since bannerError is
    // only assigned there.
    setContainedBinding(this.bannerError);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated too, so a full rebind of this layout also rebinds the banner.
    bannerError.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A clean parent still reports pending work while the banner has any, for example after only
    // the banner was invalidated.
    if (bannerError.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is rejected with false.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down so the banner observes with it as well.
    bannerError.setLifecycleOwner(lifecycleOwner);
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
    // This binding has no expressions of its own; only the banner's pending bindings run here.
    executeBindingsOn(bannerError);
  }
}
