package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Abstract base for a feature item binding, holding a Lottie arrow, an image and two text views.
 */
public abstract class FeatureItemBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView downArrowLottie;
    @NonNull
    public final TextView featureDescTv;
    @NonNull
    public final ImageView featureImg;
    @NonNull
    public final TextView featureTitleTv;

    protected FeatureItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LottieAnimationView downArrowLottie, TextView featureDescTv,
                                 ImageView featureImg, TextView featureTitleTv) {
        // The parent is set up before the views are assigned, as Java requires super() to come
        // first.
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so each reference is fixed for the life of the binding.
        this.downArrowLottie = downArrowLottie;
        this.featureDescTv = featureDescTv;
        this.featureImg = featureImg;
        this.featureTitleTv = featureTitleTv;
    }
}
