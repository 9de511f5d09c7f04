/*
 * Keeps references to a RecyclerView and five further views: two plain View objects, a
 * ConstraintLayout, an ImageView and a TextView. A subclass resolves them from its layout and
 * passes them in the order of the protected constructor, which assigns each final field once.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerOverlayBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;
  public final View overlayView;
  public final ConstraintLayout overlayLayout;
  public final View dimView;
  public final ImageView overlayImage;
  public final TextView overlayText;

  protected RecyclerOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View overlayView, ConstraintLayout overlayLayout, View dimView,
      ImageView overlayImage, TextView overlayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.overlayView = overlayView;
    this.overlayLayout = overlayLayout;
    this.dimView = dimView;
    this.overlayImage = overlayImage;
    this.overlayText = overlayText;
  }
}
