package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Base binding for a card that contains a single title text.
 */
public abstract class TitleCardBinding2 extends ViewDataBinding {
  public final MaterialCardView cardView;

  public final TextView titleTv;

  /**
   * Constructor for TitleCardBinding2.
   * @param bindingComponent - the binding component attached to this binding
   * @param root - the root view
   * @param localFieldId - passed on to the base binding
   * @param cardView - Bound view
   * @param titleTv - Bound view
   */
  protected TitleCardBinding2(Object bindingComponent, View root, int localFieldId,
      MaterialCardView cardView, TextView titleTv) {
    // The card is passed first and the title second. The implementation uses the card as its root.
    super(bindingComponent, root, localFieldId);
    this.cardView = cardView;
    this.titleTv = titleTv;
  }
}
