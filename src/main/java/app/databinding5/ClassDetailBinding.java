/*
 * Gives typed access to the views of a class detail layout: texts for name, price, rating,
 * schedule and notes, several info icons, tag and chip rows, a banner, a footer and close
 * controls. Two fields, headerInfo and actionButton, hold bindings of included layouts rather than
 * plain views, so their own views are reached through those objects. A concrete subclass locates
 * the views and hands them to the protected constructor. Every field is final, so the set of
 * references is fixed once the binding exists.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding6.DividerHorizontalBinding;

public abstract class ClassDetailBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;
  public final ImageView batchRankInfoIv;
  public final ImageView avatarImage;
  public final TextView nameText;
  public final TextView priceText;
  public final TextView ratingText;
  public final TextView dateText;
  public final ImageView testScoreInfoIv;
  public final LinearLayout tagsLayout;
  public final TextView levelText;
  public final TextView subjectText;
  public final TextView teacherText;
  public final TextView timeText;
  public final TextView seatsText;
  public final TextView noteText;
  public final View separatorView;
  public final ImageView totalStudyHoursInfoIv;
  /**
   * Nested binding of an included layout; reach its views through this object rather than through
   * the root.
   */
  public final HeaderInfoBinding headerInfo;
  /**
   * Typed as DividerHorizontalBinding from the sibling package, so only the views that binding
   * declares can be reached here.
   */
  public final DividerHorizontalBinding actionButton;
  public final TextView buyText;
  public final TextView offerText;
  public final TextView validityText;
  public final TextView languageText;
  public final TextView examText;
  public final ConstraintLayout infoLayout;
  public final ImageView bannerImage;
  public final TextView bannerText;
  public final ConstraintLayout progressLayout;
  public final ImageView attendanceInfoIv;
  public final LinearLayout chipLayout;
  public final TextView chipText;
  public final TextView chipSubText;
  public final TextView footerText;
  public final TextView footerSubText;
  public final TextView footerTagText;
  public final ImageView closeImage;
  public final TextView closeText;

  /**
   * Takes the three base arguments followed by 37 views in a fixed order, and a subclass must pass
   * them by position. Many neighbours share the TextView or ImageView type, so a swapped pair
   * still compiles but wires the wrong view to a field.
   */
  protected ClassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView batchRankInfoIv, ImageView avatarImage, TextView nameText,
      TextView priceText, TextView ratingText, TextView dateText, ImageView testScoreInfoIv,
      LinearLayout tagsLayout, TextView levelText, TextView subjectText, TextView teacherText,
      TextView timeText, TextView seatsText, TextView noteText, View separatorView,
      ImageView totalStudyHoursInfoIv, HeaderInfoBinding headerInfo, DividerHorizontalBinding actionButton,
      TextView buyText, TextView offerText, TextView validityText, TextView languageText,
      TextView examText, ConstraintLayout infoLayout, ImageView bannerImage, TextView bannerText,
      ConstraintLayout progressLayout, ImageView attendanceInfoIv, LinearLayout chipLayout,
      TextView chipText, TextView chipSubText, TextView footerText, TextView footerSubText,
      TextView footerTagText, ImageView closeImage, TextView closeText) {
    // Java requires the base constructor to run first, so the root view and local field count are
    // recorded before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.batchRankInfoIv = batchRankInfoIv;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.dateText = dateText;
    this.testScoreInfoIv = testScoreInfoIv;
    this.tagsLayout = tagsLayout;
    this.levelText = levelText;
    this.subjectText = subjectText;
    this.teacherText = teacherText;
    this.timeText = timeText;
    this.seatsText = seatsText;
    this.noteText = noteText;
    this.separatorView = separatorView;
    this.totalStudyHoursInfoIv = totalStudyHoursInfoIv;
    this.headerInfo = headerInfo;
    this.actionButton = actionButton;
    this.buyText = buyText;
    this.offerText = offerText;
    this.validityText = validityText;
    this.languageText = languageText;
    this.examText = examText;
    this.infoLayout = infoLayout;
    this.bannerImage = bannerImage;
    this.bannerText = bannerText;
    this.progressLayout = progressLayout;
    this.attendanceInfoIv = attendanceInfoIv;
    this.chipLayout = chipLayout;
    this.chipText = chipText;
    this.chipSubText = chipSubText;
    this.footerText = footerText;
    this.footerSubText = footerSubText;
    this.footerTagText = footerTagText;
    this.closeImage = closeImage;
    this.closeText = closeText;
  }
}
