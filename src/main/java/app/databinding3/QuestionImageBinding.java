package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding exposing one image view from its layout.
 */
public abstract class QuestionImageBinding extends ViewDataBinding {
  public final ImageView imageView;

  /**
   * The image view arrives already cast from the mapped views array.
   */
  protected QuestionImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
