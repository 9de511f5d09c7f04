package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Base binding for a summary card. It has an outer root, a card, icon and arrow images, an action
 * button, title and subtitle texts, and inner layouts.
 */
public abstract class SummaryCardBinding extends ViewDataBinding {
  public final MaterialCardView cardView;

  public final Button downloadCurriculumButton;

  public final ImageView arrowIv;

  public final ConstraintLayout contentLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final ImageView iconIv;

  public final TextView subtitleTv;

  public final TextView titleTv;

  public final ConstraintLayout reqCallSuccessDialogCl;

  /**
   * Constructor for SummaryCardBinding.
   * @param bindingComponent - the binding component attached to this binding
   * @param root - the root view
   * @param localFieldId - passed on to the base binding
   * @param rootLayout - Bound view
   * @param cardView - Bound view
   * @param iconIv - Bound view
   * @param arrowIv - Bound view
   * @param actionButton - Bound view
   * @param titleTv - Bound view
   * @param contentLayout - Bound view
   * @param coordinatorLayout - Bound view
   * @param subtitleTv - Bound view
   */
  protected SummaryCardBinding(Object bindingComponent, View root, int localFieldId,
      ConstraintLayout reqCallSuccessDialogCl, MaterialCardView cardView, ImageView iconIv, ImageView arrowIv,
      Button downloadCurriculumButton, TextView titleTv, ConstraintLayout contentLayout,
      CoordinatorLayout coordinatorLayout, TextView subtitleTv) {
    // The parameter order differs from the field order: rootLayout comes first and subtitleTv
    // last. Callers must follow the parameters.
    super(bindingComponent, root, localFieldId);
    this.reqCallSuccessDialogCl = reqCallSuccessDialogCl;
    this.cardView = cardView;
    this.iconIv = iconIv;
    this.arrowIv = arrowIv;
    this.downloadCurriculumButton = downloadCurriculumButton;
    this.titleTv = titleTv;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.subtitleTv = subtitleTv;
  }
}
