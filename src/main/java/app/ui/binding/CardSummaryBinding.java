/*
 * Holds direct references to the five views of a card summary layout, so callers reach them
 * without lookups. A concrete subclass resolves the views and passes them in; the constructor only
 * stores them after the base binding is set up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardSummaryBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final CardView cardView;

  public final ImageView secondImageView;

  public final TextView subtitleTextView;

  public final TextView titleTextView;

  /**
   * The parameter order differs from the field order: title comes before subtitle, and the second
   * image comes last. Subclasses must follow this signature.
   */
  protected CardSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, CardView cardView, TextView titleTextView, TextView subtitleTextView,
      ImageView secondImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.cardView = cardView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.secondImageView = secondImageView;
  }
}
