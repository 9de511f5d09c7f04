/*
 * Exposes typed references to the views of the doubt detail screen, both plain views and nested
 * bindings for included layouts. Fields are assigned only in the protected constructor.
 * DoubtDetailBindingImpl pulls each view from its mapped slot array and passes it in the parameter
 * order declared here, which differs from the field order.
 */
package doubt.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DoubtDetailBinding extends ViewDataBinding {
  /**
   * Each field has a matching constructor parameter. Adding a view means adding both, plus a cast
   * at the same argument position in the subclass.
   */
  public final ConstraintLayout myAnswerHeader;

  public final TextView answerDateTv;

  /**
   * Each nested binding field, like this one, is registered as a child by the subclass, which
   * invalidates, rebinds and polls it together with itself.
   */
  public final DoubtAnswerNowBinding answerDoubtLayout;

  public final ConstraintLayout answerDoubtNowLayout;

  public final ImageView pointsWinIv;

  public final Button answerNowBt;

  public final ConstraintLayout answerRootLayout;

  public final TextView answerTextTv;

  public final ImageView answerUserIv;

  public final TextView answerUserNameTv;

  public final DoubtActionsBinding doubtActions;

  public final ConstraintLayout myAnswerCl;

  public final DoubtMetadataBinding doubtAnsTicmarkMainHolder;

  public final ConstraintLayout doubtRootLayout;

  public final ImageView expertFacultyIv;

  public final DoubtImagesBinding doubtMetadata;

  public final RecyclerView answerImagesRv;

  /**
   * Held as a plain View rather than a nested binding, so the subclass forwards no invalidation or
   * rebinding to it.
   */
  public final View loadMoreInclude;

  public final MyAnswerNumberBinding otherAnswersLayout;

  public final LinearLayout oneOnOneHelpLl;

  public final TextView orTv;

  public final ConstraintLayout oneOnOneCreditLayout;

  public final DoubtUserBinding userMetadata;

  public final TextView zalteTiaTv;

  public final ImageView zalteTiaIv;

  public final View verticalDividerEnd;

  public final View verticalDividerStart;

  /** The progress shown while a credit-gated action runs. */
  public final View progressBar;

  /** The "view all comments" row under a doubt with more than two comments. */
  public final View viewAllComments;

  /**
   * Takes 29 views after the three superclass arguments. Each position must line up with the
   * subclass's cast of the same type: a swap between two same-typed views, for example two
   * TextViews, still compiles but wires the wrong view.
   */
  protected DoubtDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout myAnswerHeader, TextView answerDateTv,
      DoubtAnswerNowBinding answerDoubtLayout, ImageView pointsWinIv, Button answerNowBt,
      TextView answerTextTv, ImageView answerUserIv, TextView answerUserNameTv,
      TextView zalteTiaTv, DoubtActionsBinding doubtActions,
      DoubtMetadataBinding doubtAnsTicmarkMainHolder, ConstraintLayout myAnswerCl,
      ImageView expertFacultyIv, ConstraintLayout answerDoubtNowLayout,
      DoubtImagesBinding doubtMetadata, ConstraintLayout answerRootLayout, RecyclerView answerImagesRv,
      View loadMoreInclude, MyAnswerNumberBinding otherAnswersLayout,
      ConstraintLayout doubtRootLayout, LinearLayout oneOnOneHelpLl, TextView orTv,
      ImageView zalteTiaIv, ConstraintLayout oneOnOneCreditLayout,
      DoubtUserBinding userMetadata, View verticalDividerEnd, View verticalDividerStart,
      View progressBar, View viewAllComments) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myAnswerHeader = myAnswerHeader;
    this.answerDateTv = answerDateTv;
    this.answerDoubtLayout = answerDoubtLayout;
    this.answerDoubtNowLayout = answerDoubtNowLayout;
    this.pointsWinIv = pointsWinIv;
    this.answerNowBt = answerNowBt;
    this.answerRootLayout = answerRootLayout;
    this.answerTextTv = answerTextTv;
    this.answerUserIv = answerUserIv;
    this.answerUserNameTv = answerUserNameTv;
    this.doubtActions = doubtActions;
    this.myAnswerCl = myAnswerCl;
    this.doubtAnsTicmarkMainHolder = doubtAnsTicmarkMainHolder;
    this.doubtRootLayout = doubtRootLayout;
    this.expertFacultyIv = expertFacultyIv;
    this.doubtMetadata = doubtMetadata;
    this.answerImagesRv = answerImagesRv;
    this.loadMoreInclude = loadMoreInclude;
    this.otherAnswersLayout = otherAnswersLayout;
    this.oneOnOneHelpLl = oneOnOneHelpLl;
    this.orTv = orTv;
    this.oneOnOneCreditLayout = oneOnOneCreditLayout;
    this.userMetadata = userMetadata;
    this.zalteTiaTv = zalteTiaTv;
    this.zalteTiaIv = zalteTiaIv;
    this.verticalDividerEnd = verticalDividerEnd;
    this.verticalDividerStart = verticalDividerStart;
    this.progressBar = progressBar;
    this.viewAllComments = viewAllComments;
  }
}
