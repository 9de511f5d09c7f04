/*
 * Holds a practice card's CardView, icon, title, subtitle and a second image, which the
 * constructor stores from views a subclass supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class PracticeCardBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ImageView practiceIv;

  public final TextView subTitleTv;

  public final TextView titleTv;

  public final ImageView viewIv;

  /**
   * The card view is the second parameter even though it is the first field, so subclasses must
   * follow this signature's order.
   */
  protected PracticeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView practiceIv, CardView cardView, TextView subTitleTv, TextView titleTv,
      ImageView viewIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.practiceIv = practiceIv;
    this.cardView = cardView;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.viewIv = viewIv;
  }
}
