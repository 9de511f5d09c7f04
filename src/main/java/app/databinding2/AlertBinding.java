package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the alert layout. It exposes an image, a title, a subtitle and a renew text
 * view.
 */
public abstract class AlertBinding extends ViewDataBinding {
  public final ImageView alertIv;

  public final TextView renewBtn;

  public final TextView subTitleTv;

  public final TextView titleTv;

  /**
   * Constructor for AlertBinding.
   * @param bindingComponent - the binding component attached to this binding
   * @param root - the root view
   * @param localFieldId - passed on to the base binding
   * @param alertIv - Bound view
   * @param renewBtn - Bound view
   * @param subTitleTv - Bound view
   * @param titleTv - Bound view
   */
  protected AlertBinding(Object bindingComponent, View root, int localFieldId, ImageView alertIv,
      TextView renewBtn, TextView subTitleTv, TextView titleTv) {
    // The parameter order here (alertIv, renewBtn, subTitleTv, titleTv) is the order subclasses
    // must pass the views in.
    super(bindingComponent, root, localFieldId);
    this.alertIv = alertIv;
    this.renewBtn = renewBtn;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }
}
