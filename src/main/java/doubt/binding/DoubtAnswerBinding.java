package doubt.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Answer-screen binding. Several includes are typed as nested bindings, and their types must match
 * what the Impl casts from each slot.
 */
public abstract class DoubtAnswerBinding extends ViewDataBinding {
  public final Button answerNowBt;

  public final DraftDoubtBinding doubtActionsInclude;

  public final ConstraintLayout doubtActionsLayout;

  public final ConstraintLayout doubtContentLayout;

  public final ConstraintLayout doubtRootLayout;

  public final DoubtMetadataBinding doubtMetadataInclude;

  public final DoubtImagesBinding imagesInclude;

  public final View loadMoreInclude;

  public final SimilarDoubtBinding similarDoubtInclude;

  /**
   * Parameter order differs from field order. The Impl passes by position, so both must change
   * together.
   */
  protected DoubtAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button answerNowBt, SimilarDoubtBinding similarDoubtInclude,
      DoubtMetadataBinding doubtMetadataInclude, ConstraintLayout doubtActionsLayout,
      ConstraintLayout doubtContentLayout, DoubtImagesBinding imagesInclude,
      View loadMoreInclude, ConstraintLayout doubtRootLayout,
      DraftDoubtBinding doubtActionsInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerNowBt = answerNowBt;
    this.doubtActionsInclude = doubtActionsInclude;
    this.doubtActionsLayout = doubtActionsLayout;
    this.doubtContentLayout = doubtContentLayout;
    this.doubtRootLayout = doubtRootLayout;
    this.doubtMetadataInclude = doubtMetadataInclude;
    this.imagesInclude = imagesInclude;
    this.loadMoreInclude = loadMoreInclude;
    this.similarDoubtInclude = similarDoubtInclude;
  }

  public androidx.constraintlayout.widget.ConstraintLayout getDoubtMetadata() {
    return doubtRootLayout;
  }

  public androidx.constraintlayout.widget.ConstraintLayout getDraftDoubtInclude() {
    return doubtRootLayout;
  }
}
