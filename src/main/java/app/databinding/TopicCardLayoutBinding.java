/*
 * Holds typed references to 32 views of the item_practice_chapter_level layout, among them text
 * views, image views, buttons, a progress bar, two card views and three WebViews, so callers reach
 * them without looking them up. Subclasses such as TopicCardBinding find the views and pass them
 * to the protected constructor, which only stores them. The static inflate overloads build the
 * view tree from that layout, and the bind overloads wrap a view already inflated from it.
 * Overloads without a component supply DataBindingUtil's default component and forward to the ones
 * that take it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class TopicCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView accuracyScoreTv;

  /**
   * bodyView, footer, freeTestView and view3 are declared as plain View, so any widget-specific
   * call on them needs a cast by the caller.
   */
  @NonNull
  public final View bodyView;

  @NonNull
  public final TextView chapterTitle;

  @NonNull
  public final ImageView emojiIv;

  @NonNull
  public final View footer;

  @NonNull
  public final View freeTestView;

  @NonNull
  public final TextView languageInfo;

  @NonNull
  public final ImageView menuIv;

  @NonNull
  public final TextView numberCleared;

  @NonNull
  public final TextView proTag;

  @NonNull
  public final ProgressBar progressPb;

  @NonNull
  public final MaterialButton reattemptCta;

  @NonNull
  public final ImageView reattemptIv;

  @NonNull
  public final TextView reattemptTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final CardView rootCard;

  @NonNull
  public final TextView speedScoreTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final LinearLayout syllabusInfoTooltipLl;

  @NonNull
  public final TextView syllabusInfoTooltipTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final CardView topicCv;

  /**
   * userImage1 to userImage3 are typed as WebView while userImageView is an ImageView, so code
   * filling them must use the API of the matching class.
   */
  @NonNull
  public final WebView userImage1;

  @NonNull
  public final WebView userImage2;

  @NonNull
  public final WebView userImage3;

  @NonNull
  public final ImageView userImageView;

  @NonNull
  public final View view3;

  @NonNull
  public final MaterialButton viewResultsCta;

  @NonNull
  public final TextView viewResultsTxt;

  /**
   * These three fields name android.widget.TextView in full, which is the same class as the
   * imported TextView, so they hold the same kind of view as the other text fields.
   */
  @NonNull
  public final android.widget.TextView accuracyTv;

  @NonNull
  public final android.widget.TextView speedTv;

  @NonNull
  public final android.widget.TextView shareText;

  /**
   * View parameters are positional. TopicCardBinding passes slot k of its lookup array as the k-th
   * view, so slot 30 reaches accuracyTv. Reordering two parameters of the same type, such as two
   * TextViews, still compiles but silently swaps the views.
   */
  protected TopicCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView accuracyScoreTv, View bodyView, TextView chapterTitle, ImageView emojiIv, View footer, View freeTestView, TextView languageInfo, ImageView menuIv, TextView numberCleared, TextView proTag, ProgressBar progressPb, MaterialButton reattemptCta, ImageView reattemptIv, TextView reattemptTv, TextView remarkTv, CardView rootCard, TextView speedScoreTv, TextView subtitleTv, LinearLayout syllabusInfoTooltipLl, TextView syllabusInfoTooltipTv, TextView titleTv, CardView topicCv, WebView userImage1, WebView userImage2, WebView userImage3, ImageView userImageView, View view3, MaterialButton viewResultsCta, TextView viewResultsTxt, android.widget.TextView accuracyTv, android.widget.TextView speedTv, android.widget.TextView shareText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments follow a different order from the parameters, and this has no effect, since
    // each final field is set exactly once from its own parameter.
    this.accuracyTv = accuracyTv;
    this.speedTv = speedTv;
    this.shareText = shareText;
    this.accuracyScoreTv = accuracyScoreTv;
    this.bodyView = bodyView;
    this.chapterTitle = chapterTitle;
    this.emojiIv = emojiIv;
    this.footer = footer;
    this.freeTestView = freeTestView;
    this.languageInfo = languageInfo;
    this.menuIv = menuIv;
    this.numberCleared = numberCleared;
    this.proTag = proTag;
    this.progressPb = progressPb;
    this.reattemptCta = reattemptCta;
    this.reattemptIv = reattemptIv;
    this.reattemptTv = reattemptTv;
    this.remarkTv = remarkTv;
    this.rootCard = rootCard;
    this.speedScoreTv = speedScoreTv;
    this.subtitleTv = subtitleTv;
    this.syllabusInfoTooltipLl = syllabusInfoTooltipLl;
    this.syllabusInfoTooltipTv = syllabusInfoTooltipTv;
    this.titleTv = titleTv;
    this.topicCv = topicCv;
    this.userImage1 = userImage1;
    this.userImage2 = userImage2;
    this.userImage3 = userImage3;
    this.userImageView = userImageView;
    this.view3 = view3;
    this.viewResultsCta = viewResultsCta;
    this.viewResultsTxt = viewResultsTxt;
  }

  @NonNull
  public static TopicCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates item_practice_chapter_level and adds it under root only if attachToRoot is true.
    return ViewDataBinding.<TopicCardLayoutBinding>inflateInternal(inflater, R.layout.item_practice_chapter_level, root, attachToRoot, component);
  }

  @NonNull
  public static TopicCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the card root is returned detached.
    return ViewDataBinding.<TopicCardLayoutBinding>inflateInternal(inflater, R.layout.item_practice_chapter_level, null, false, component);
  }

  public static TopicCardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so a view whose binding is another class throws
    // ClassCastException.
    return (TopicCardLayoutBinding) bind(component, view, R.layout.item_practice_chapter_level);
  }
}
