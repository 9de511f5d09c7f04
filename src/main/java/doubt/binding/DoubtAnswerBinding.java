/*
 * Holds typed references to the views of the doubt answer layout as public final fields, so
 * callers reach each view or included-layout binding without a lookup. The protected constructor
 * is the only place the fields are assigned; DoubtAnswerBindingImpl resolves the views from the
 * inflated tree and passes them in.
 */
package doubt.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DoubtAnswerBinding extends ViewDataBinding {
  public final Button answerNowBt;

  public final DraftDoubtBinding draftDoubtInclude;

  public final ConstraintLayout doubtActionsLayout;

  public final ConstraintLayout doubtContentLayout;

  public final ConstraintLayout doubtRootLayout;

  public final DoubtMetadataBinding doubtMetadataInclude;

  public final DoubtImagesBinding doubtMetadata;

  public final View loadMoreInclude;

  public final SimilarDoubtBinding similarDoubtInclude;

  /**
   * Arguments arrive in a different order from the field declarations, and they are matched only
   * by position. A subclass must follow this parameter order, or views land in the wrong fields.
   */
  protected DoubtAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button answerNowBt, SimilarDoubtBinding similarDoubtInclude,
      DoubtMetadataBinding doubtMetadataInclude, ConstraintLayout doubtActionsLayout,
      ConstraintLayout doubtContentLayout, DoubtImagesBinding doubtMetadata,
      View loadMoreInclude, ConstraintLayout doubtRootLayout,
      DraftDoubtBinding draftDoubtInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerNowBt = answerNowBt;
    this.draftDoubtInclude = draftDoubtInclude;
    this.doubtActionsLayout = doubtActionsLayout;
    this.doubtContentLayout = doubtContentLayout;
    this.doubtRootLayout = doubtRootLayout;
    this.doubtMetadataInclude = doubtMetadataInclude;
    this.doubtMetadata = doubtMetadata;
    this.loadMoreInclude = loadMoreInclude;
    this.similarDoubtInclude = similarDoubtInclude;
  }

}
