/*
 * Holds typed references to the three views of a similar doubt row: a root layout, an image and a
 * text. The protected constructor assigns them once from the subclass's casts.
 */
package doubt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SimilarDoubtBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView similarDoubtIv;

  public final TextView similarDoubtTv;

  protected SimilarDoubtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView similarDoubtIv, TextView similarDoubtTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.similarDoubtIv = similarDoubtIv;
    this.similarDoubtTv = similarDoubtTv;
  }
}
