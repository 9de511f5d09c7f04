/*
 * Abstract chapter binding that exposes a frame layout container and the included toolbar's own
 * binding, both supplied by a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.databinding6.ToolbarDefaultBinding;

public abstract class ChapterBinding extends ViewDataBinding {
  public final FrameLayout chapterFl;

  /**
   * This is a nested binding rather than a view, so the subclass drives its refreshes.
   */
  public final ToolbarDefaultBinding toolbar;

  protected ChapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout chapterFl, ToolbarDefaultBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapterFl = chapterFl;
    this.toolbar = toolbar;
  }
}
