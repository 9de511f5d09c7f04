package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a bottom sheet: a Compose content view plus a close image.
 */
public abstract class BottomSheetBinding extends ViewDataBinding {
  public final ComposeView bottomSheetComposeView;

  public final ImageView closeIv;

  /**
   * Constructor for BottomSheetBinding.
   * @param bindingComponent - the binding component attached to this binding
   * @param root - the root view
   * @param localFieldId - passed on to the base binding
   * @param bottomSheetComposeView - Bound view
   * @param closeIv - Bound view
   */
  protected BottomSheetBinding(Object bindingComponent, View root, int localFieldId,
      ComposeView bottomSheetComposeView, ImageView closeIv) {
    // Both views are required by position. The Compose view comes first, then the close image.
    super(bindingComponent, root, localFieldId);
    this.bottomSheetComposeView = bottomSheetComposeView;
    this.closeIv = closeIv;
  }
}
