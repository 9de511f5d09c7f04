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
  public final ConstraintLayout answerDataCl;

  public final TextView answerDateSinceTv;

  /**
   * A nested binding for an included layout, not a plain view. The Impl's executeBindings and
   * invalidateAll forward to it.
   */
  public final DoubtAnswerNowBinding answerDoubtNow;

  public final ConstraintLayout answerDoubtNowLayout;

  public final ImageView answerIv;

  public final Button answerNowBt;

  public final ConstraintLayout answerRootLayout;

  public final TextView answerTv;

  public final ImageView answerUserIv;

  public final TextView answerUserNameTv;

  public final DoubtActionsBinding doubtActionsInclude;

  public final ConstraintLayout doubtAnswerContainerCl;

  public final DoubtMetadataBinding doubtMetadataInclude;

  public final ConstraintLayout doubtRootLayout;

  public final ImageView doubtFacultyIv;

  public final DoubtImagesBinding imagesInclude;

  public final RecyclerView imageRv;

  /**
   * Typed as a plain View, so it is not rebound or invalidated with the other includes.
   */
  public final View loadMoreInclude;

  public final MyAnswerNumberBinding myAnswerNumberInclude;

  public final LinearLayout oneOnOneHelpLY;

  public final TextView orTv;

  public final ConstraintLayout talkToExpertCl;

  public final DoubtUserBinding tbDoubtInclude;

  public final TextView dotBeforeLogo;

  public final ImageView zalteTiaLogo;

  public final View verticalDividerEnd;

  public final View verticalDividerStart;

  /**
   * Parameter order differs from field order. The Impl passes values by position, so any reorder
   * here must be matched there or views land in the wrong fields.
   */
  protected DoubtDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout answerDataCl, TextView answerDateSinceTv,
      DoubtAnswerNowBinding answerDoubtNow, ImageView answerIv, Button answerNowBt,
      TextView answerTv, ImageView answerUserIv, TextView answerUserNameTv,
      TextView dotBeforeLogo, DoubtActionsBinding doubtActionsInclude,
      DoubtMetadataBinding doubtMetadataInclude, ConstraintLayout doubtAnswerContainerCl,
      ImageView doubtFacultyIv, ConstraintLayout answerDoubtNowLayout,
      DoubtImagesBinding imagesInclude, ConstraintLayout answerRootLayout, RecyclerView imageRv,
      View loadMoreInclude, MyAnswerNumberBinding myAnswerNumberInclude,
      ConstraintLayout doubtRootLayout, LinearLayout oneOnOneHelpLY, TextView orTv,
      ImageView zalteTiaLogo, ConstraintLayout talkToExpertCl,
      DoubtUserBinding tbDoubtInclude, View verticalDividerEnd, View verticalDividerStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerDataCl = answerDataCl;
    this.answerDateSinceTv = answerDateSinceTv;
    this.answerDoubtNow = answerDoubtNow;
    this.answerDoubtNowLayout = answerDoubtNowLayout;
    this.answerIv = answerIv;
    this.answerNowBt = answerNowBt;
    this.answerRootLayout = answerRootLayout;
    this.answerTv = answerTv;
    this.answerUserIv = answerUserIv;
    this.answerUserNameTv = answerUserNameTv;
    this.doubtActionsInclude = doubtActionsInclude;
    this.doubtAnswerContainerCl = doubtAnswerContainerCl;
    this.doubtMetadataInclude = doubtMetadataInclude;
    this.doubtRootLayout = doubtRootLayout;
    this.doubtFacultyIv = doubtFacultyIv;
    this.imagesInclude = imagesInclude;
    this.imageRv = imageRv;
    this.loadMoreInclude = loadMoreInclude;
    this.myAnswerNumberInclude = myAnswerNumberInclude;
    this.oneOnOneHelpLY = oneOnOneHelpLY;
    this.orTv = orTv;
    this.talkToExpertCl = talkToExpertCl;
    this.tbDoubtInclude = tbDoubtInclude;
    this.dotBeforeLogo = dotBeforeLogo;
    this.zalteTiaLogo = zalteTiaLogo;
    this.verticalDividerEnd = verticalDividerEnd;
    this.verticalDividerStart = verticalDividerStart;
  }
}
