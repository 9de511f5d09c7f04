/*
 * Holds final references to a results layout made of a header row, eight numbered rows and a
 * footer row, plus six included divider bindings and one plain divider view. The rows are not
 * uniform. Rows two and three expose only a layout and a title, row four adds an icon, and rows
 * five and six add an icon and a value. Row seven adds a subtitle and a detail, while row eight
 * exposes an icon, title, value, detail and subtitle but no layout of its own. A subclass finds
 * every view and passes all forty-five to the constructor, which stores them in parameter order.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding6.DividerHorizontalBinding;

public abstract class ResultSummaryBinding extends ViewDataBinding {
  public final ConstraintLayout headerLayout;

  public final ImageView headerIcon;

  public final TextView headerTitle;

  public final TextView headerValue;

  /**
   * Row one exposes the same four parts as the header and footer: a layout, an icon, a title and a
   * value.
   */
  public final ConstraintLayout rowOneLayout;

  public final ImageView rowOneIcon;

  public final TextView rowOneTitle;

  public final TextView rowOneValue;

  /**
   * The six stat fields are included bindings rather than views, so each wraps its own child
   * layout; views inside them are reached through these bindings, not through this class.
   */
  public final DividerHorizontalBinding statOne;

  public final DividerHorizontalBinding statTwo;

  public final DividerHorizontalBinding statThree;

  public final DividerHorizontalBinding statFour;

  public final DividerHorizontalBinding statFive;

  public final DividerHorizontalBinding statSix;

  public final ConstraintLayout rowTwoLayout;

  public final TextView rowTwoTitle;

  public final ConstraintLayout rowThreeLayout;

  public final TextView rowThreeTitle;

  public final ConstraintLayout rowFourLayout;

  public final TextView rowFourTitle;

  public final ImageView rowFourIcon;

  public final ConstraintLayout rowFiveLayout;

  public final ImageView rowFiveIcon;

  public final TextView rowFiveTitle;

  public final TextView rowFiveValue;

  public final ConstraintLayout rowSixLayout;

  public final ImageView rowSixIcon;

  public final TextView rowSixTitle;

  public final TextView rowSixValue;

  public final ConstraintLayout rowSevenLayout;

  public final ImageView rowSevenIcon;

  public final TextView rowSevenTitle;

  public final TextView rowSevenValue;

  public final TextView rowSevenSubtitle;

  public final TextView rowSevenDetail;

  /**
   * Row eight is the only numbered row with no layout field, so its views can only be reached one
   * by one.
   */
  public final ImageView rowEightIcon;

  public final TextView rowEightTitle;

  public final TextView rowEightValue;

  public final TextView rowEightDetail;

  public final TextView rowEightSubtitle;

  public final ConstraintLayout footerLayout;

  public final ImageView footerIcon;

  public final TextView footerTitle;

  public final TextView footerValue;

  /**
   * This is the only divider held as a raw View; the six stat dividers above are included
   * bindings.
   */
  public final View fifthDivider;

  /**
   * Parameter order does not follow the rows top to bottom, since the six stat bindings come right
   * after row one. A subclass must match this order exactly, because swapping two arguments of the
   * same type compiles but points the fields at the wrong views.
   */
  protected ResultSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, ImageView headerIcon, TextView headerTitle,
      TextView headerValue, ConstraintLayout rowOneLayout, ImageView rowOneIcon,
      TextView rowOneTitle, TextView rowOneValue, DividerHorizontalBinding statOne,
      DividerHorizontalBinding statTwo, DividerHorizontalBinding statThree,
      DividerHorizontalBinding statFour, DividerHorizontalBinding statFive,
      DividerHorizontalBinding statSix, ConstraintLayout rowTwoLayout, TextView rowTwoTitle,
      ConstraintLayout rowThreeLayout, TextView rowThreeTitle, ConstraintLayout rowFourLayout,
      TextView rowFourTitle, ImageView rowFourIcon, ConstraintLayout rowFiveLayout,
      ImageView rowFiveIcon, TextView rowFiveTitle, TextView rowFiveValue,
      ConstraintLayout rowSixLayout, ImageView rowSixIcon, TextView rowSixTitle,
      TextView rowSixValue, ConstraintLayout rowSevenLayout, ImageView rowSevenIcon,
      TextView rowSevenTitle, TextView rowSevenValue, TextView rowSevenSubtitle,
      TextView rowSevenDetail, ImageView rowEightIcon, TextView rowEightTitle,
      TextView rowEightValue, TextView rowEightDetail, TextView rowEightSubtitle,
      ConstraintLayout footerLayout, ImageView footerIcon, TextView footerTitle,
      TextView footerValue, View fifthDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
    this.headerValue = headerValue;
    this.rowOneLayout = rowOneLayout;
    this.rowOneIcon = rowOneIcon;
    this.rowOneTitle = rowOneTitle;
    this.rowOneValue = rowOneValue;
    this.statOne = statOne;
    this.statTwo = statTwo;
    this.statThree = statThree;
    this.statFour = statFour;
    this.statFive = statFive;
    this.statSix = statSix;
    this.rowTwoLayout = rowTwoLayout;
    this.rowTwoTitle = rowTwoTitle;
    this.rowThreeLayout = rowThreeLayout;
    this.rowThreeTitle = rowThreeTitle;
    this.rowFourLayout = rowFourLayout;
    this.rowFourTitle = rowFourTitle;
    this.rowFourIcon = rowFourIcon;
    this.rowFiveLayout = rowFiveLayout;
    this.rowFiveIcon = rowFiveIcon;
    this.rowFiveTitle = rowFiveTitle;
    this.rowFiveValue = rowFiveValue;
    this.rowSixLayout = rowSixLayout;
    this.rowSixIcon = rowSixIcon;
    this.rowSixTitle = rowSixTitle;
    this.rowSixValue = rowSixValue;
    this.rowSevenLayout = rowSevenLayout;
    this.rowSevenIcon = rowSevenIcon;
    this.rowSevenTitle = rowSevenTitle;
    this.rowSevenValue = rowSevenValue;
    this.rowSevenSubtitle = rowSevenSubtitle;
    this.rowSevenDetail = rowSevenDetail;
    this.rowEightIcon = rowEightIcon;
    this.rowEightTitle = rowEightTitle;
    this.rowEightValue = rowEightValue;
    this.rowEightDetail = rowEightDetail;
    this.rowEightSubtitle = rowEightSubtitle;
    this.footerLayout = footerLayout;
    this.footerIcon = footerIcon;
    this.footerTitle = footerTitle;
    this.footerValue = footerValue;
    this.fifthDivider = fifthDivider;
  }
}
