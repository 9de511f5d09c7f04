/*
 * Holds typed references for an image preview screen: a close ImageView, a RecyclerView of images
 * and a TouchImageView for the large preview. The protected constructor stores each view once, and
 * getZoomImage gives a second way to reach the preview.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.customviews.TouchImageView;

public abstract class ImagePreviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView crossIv;
    @NonNull
    public final RecyclerView imagesRecycler;
    @NonNull
    public final TouchImageView previewIV;

    protected ImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView crossIv, RecyclerView imagesRecycler, TouchImageView previewIV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.crossIv = crossIv;
        this.imagesRecycler = imagesRecycler;
        this.previewIV = previewIV;
    }

  /**
   * Returns the previewIV instance itself, so both references act on the same view.
   */
  public com.dornerio.tbapp.customviews.TouchImageView getZoomImage() {
    return previewIV;
  }
}
