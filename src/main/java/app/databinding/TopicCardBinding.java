/*
 * Concrete subclass of TopicCardLayoutBinding. At construction it collects 32 id-tagged views
 * through mapBindings and passes them in slot order to the superclass constructor, which stores
 * them as typed fields. It declares no binding variables or observed fields, so its rebind logic
 * only sets and clears a one-bit dirty flag. The constructor looks up the views, tags the root and
 * then calls invalidateAll to request the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class TopicCardBinding extends TopicCardLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to a slot in the array returned by mapBindings. Slots 1 to 32 are used, and
    // accuracyTv, speedTv and shareText sit at 30 to 32, after the other ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.accuracy_score_tv, 1);
    sViewsWithIds.put(R.id.body_view, 2);
    sViewsWithIds.put(R.id.chapter_title, 3);
    sViewsWithIds.put(R.id.emoji_iv, 4);
    sViewsWithIds.put(R.id.footer, 5);
    sViewsWithIds.put(R.id.free_test_view, 6);
    sViewsWithIds.put(R.id.language_info, 7);
    sViewsWithIds.put(R.id.menuIv, 8);
    sViewsWithIds.put(R.id.number_cleared, 9);
    sViewsWithIds.put(R.id.pro_tag, 10);
    sViewsWithIds.put(R.id.progress_pb, 11);
    sViewsWithIds.put(R.id.reattempt_cta, 12);
    sViewsWithIds.put(R.id.reattempt_iv, 13);
    sViewsWithIds.put(R.id.reattempt_tv, 14);
    sViewsWithIds.put(R.id.remark_tv, 15);
    sViewsWithIds.put(R.id.rootCard, 16);
    sViewsWithIds.put(R.id.speed_score_tv, 17);
    sViewsWithIds.put(R.id.subtitle_tv, 18);
    sViewsWithIds.put(R.id.syllabus_info_tooltip_ll, 19);
    sViewsWithIds.put(R.id.syllabus_info_tooltip_tv, 20);
    sViewsWithIds.put(R.id.title_tv, 21);
    sViewsWithIds.put(R.id.topic_cv, 22);
    sViewsWithIds.put(R.id.user_image1, 23);
    sViewsWithIds.put(R.id.user_image2, 24);
    sViewsWithIds.put(R.id.user_image3, 25);
    sViewsWithIds.put(R.id.user_image_view, 26);
    sViewsWithIds.put(R.id.view3, 27);
    sViewsWithIds.put(R.id.viewResultsCta, 28);
    sViewsWithIds.put(R.id.viewResultsTxt, 29);
    // A new id needs the next free slot, a matching cast in the private constructor and a larger
    // count in mapBindings. For example, a view added at slot 33 would need a count of 34.
    sViewsWithIds.put(R.id.accuracyTv, 30);
    sViewsWithIds.put(R.id.speedTv, 31);
    sViewsWithIds.put(R.id.shareText, 32);
  }

  private long mDirtyFlags = -1;

  public TopicCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 33 is one more than the highest slot, 32, so every put above has room in the
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
  }

  /**
   * Slots 2, 5, 6 and 27 are cast only to View, so those fields expose no subclass-specific API. A
   * cast naming the wrong type throws ClassCastException during construction. A slot that
   * mapBindings does not fill stays null, because array elements default to null, and the cast
   * passes that null on.
   */
  private TopicCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are positional: the k-th view argument is bindings[k]. For example, bindings[30],
    // the view with id accuracyTv, is the thirtieth view parameter of the superclass constructor
    // and so lands in the accuracyTv field.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (View) bindings[2]
        , (TextView) bindings[3]
        , (ImageView) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (ProgressBar) bindings[11]
        , (MaterialButton) bindings[12]
        , (ImageView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (CardView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (LinearLayout) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (CardView) bindings[22]
        , (WebView) bindings[23]
        , (WebView) bindings[24]
        , (WebView) bindings[25]
        , (ImageView) bindings[26]
        , (View) bindings[27]
        , (MaterialButton) bindings[28]
        , (TextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[32]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag in use. Writing it under the lock and then calling requestRebind
      // keeps hasPendingBindings true until executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id returns false.
    return false;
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
  }
}
