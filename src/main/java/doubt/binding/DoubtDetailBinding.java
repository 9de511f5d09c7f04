package doubt.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract holder for the detail layout's views. Every field is final and set once in the
 * constructor, so a view reference never changes after binding.
 */
public abstract class DoubtDetailBinding extends ViewDataBinding {
  public final ConstraintLayout answerImagesRv;

  public final TextView answerDateTv;

  /**
   * A nested binding for an included layout, not a plain view. The Impl's executeBindings and
   * invalidateAll forward to it.
   */
  public final DoubtAnswerNowBinding answerDoubtNow;

  public final ConstraintLayout answerDoubtNowLayout;

  public final ImageView answerIv;

  public final Button myAnswerHeader;

  public final ConstraintLayout answerRootLayout;

  public final TextView answerTextTv;

  public final ImageView answerUserIv;

  public final TextView answerUserNameTv;

  public final DoubtActionsBinding doubtActionsInclude;

  public final ConstraintLayout answerDoubtLayout;

  public final DoubtMetadataBinding doubtMetadataInclude;

  public final ConstraintLayout doubtRootLayout;

  public final ImageView doubtActions;

  public final DoubtImagesBinding imagesInclude;

  public final RecyclerView imageRv;

  /**
   * Typed as a plain View, so it is not rebound or invalidated with the other includes.
   */
  public final View loadMoreInclude;

  public final MyAnswerNumberBinding myAnswerNumberInclude;

  public final LinearLayout oneOnOneCreditLayout;

  public final TextView orTv;

  public final ConstraintLayout talkToExpertCl;

  public final DoubtUserBinding tbDoubtInclude;

  public final TextView dotBeforeLogo;

  public final ImageView zalteTiaIv;

  public final View verticalDividerEnd;

  public final View verticalDividerStart;

  /**
   * Parameter order differs from field order. The Impl passes values by position, so any reorder
   * here must be matched there or views land in the wrong fields.
   */
  protected DoubtDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout answerImagesRv, TextView answerDateTv,
      DoubtAnswerNowBinding answerDoubtNow, ImageView answerIv, Button myAnswerHeader,
      TextView answerTextTv, ImageView answerUserIv, TextView answerUserNameTv,
      TextView dotBeforeLogo, DoubtActionsBinding doubtActionsInclude,
      DoubtMetadataBinding doubtMetadataInclude, ConstraintLayout answerDoubtLayout,
      ImageView doubtActions, ConstraintLayout answerDoubtNowLayout,
      DoubtImagesBinding imagesInclude, ConstraintLayout answerRootLayout, RecyclerView imageRv,
      View loadMoreInclude, MyAnswerNumberBinding myAnswerNumberInclude,
      ConstraintLayout doubtRootLayout, LinearLayout oneOnOneCreditLayout, TextView orTv,
      ImageView zalteTiaIv, ConstraintLayout talkToExpertCl,
      DoubtUserBinding tbDoubtInclude, View verticalDividerEnd, View verticalDividerStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerImagesRv = answerImagesRv;
    this.answerDateTv = answerDateTv;
    this.answerDoubtNow = answerDoubtNow;
    this.answerDoubtNowLayout = answerDoubtNowLayout;
    this.answerIv = answerIv;
    this.myAnswerHeader = myAnswerHeader;
    this.answerRootLayout = answerRootLayout;
    this.answerTextTv = answerTextTv;
    this.answerUserIv = answerUserIv;
    this.answerUserNameTv = answerUserNameTv;
    this.doubtActionsInclude = doubtActionsInclude;
    this.answerDoubtLayout = answerDoubtLayout;
    this.doubtMetadataInclude = doubtMetadataInclude;
    this.doubtRootLayout = doubtRootLayout;
    this.doubtActions = doubtActions;
    this.imagesInclude = imagesInclude;
    this.imageRv = imageRv;
    this.loadMoreInclude = loadMoreInclude;
    this.myAnswerNumberInclude = myAnswerNumberInclude;
    this.oneOnOneCreditLayout = oneOnOneCreditLayout;
    this.orTv = orTv;
    this.talkToExpertCl = talkToExpertCl;
    this.tbDoubtInclude = tbDoubtInclude;
    this.dotBeforeLogo = dotBeforeLogo;
    this.zalteTiaIv = zalteTiaIv;
    this.verticalDividerEnd = verticalDividerEnd;
    this.verticalDividerStart = verticalDividerStart;
  }

  public androidx.constraintlayout.widget.ConstraintLayout getDoubtAnsTicmarkMainHolder() {
    return doubtRootLayout;
  }

  public androidx.constraintlayout.widget.ConstraintLayout getDoubtMetadata() {
    return doubtRootLayout;
  }

  public androidx.constraintlayout.widget.ConstraintLayout getDoubtThanksLayout() {
    return doubtRootLayout;
  }

  public android.widget.ImageView getExpertFacultyIv() {
    return doubtActions;
  }

  public androidx.constraintlayout.widget.ConstraintLayout getMyAnswerCl() {
    return answerDoubtLayout;
  }

  public android.widget.LinearLayout getOneOnOneHelpLl() {
    return oneOnOneCreditLayout;
  }

  public androidx.constraintlayout.widget.ConstraintLayout getOtherAnswersLayout() {
    return doubtRootLayout;
  }

  public android.widget.ImageView getPointsWinIv() {
    return answerIv;
  }

  public android.widget.ImageView getUserMetadata() {
    return answerUserIv;
  }

  public android.widget.TextView getZalteTiaTv() {
    return orTv;
  }
}
