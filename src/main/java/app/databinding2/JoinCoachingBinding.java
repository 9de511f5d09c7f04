/*
 * Abstract binding exposing nine views: a MaterialCardView, a CardView, two ImageViews, a WebView,
 * a divider, a TextView, a Button and the root ConstraintLayout. Each is stored in a public final
 * field by the constructor, and because the root is among them, subclasses and callers reach it
 * through rootLayout.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class JoinCoachingBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ImageView crossImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView includedInCoachingView;
    @NonNull
    public final Button joinCoachingButton;
    @NonNull
    public final CardView msLogoCard;
    @NonNull
    public final ImageView msLogoIv;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final WebView webView;

    /**
     * Arguments are positional, and the two ImageView parameters are crossImage in second place
     * and msLogoIv in seventh; exchanging them compiles but binds the wrong image.
     */
    protected JoinCoachingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView cardView
        , ImageView crossImage
        , View dividerView
        , TextView includedInCoachingView
        , Button joinCoachingButton
        , CardView msLogoCard
        , ImageView msLogoIv
        , ConstraintLayout rootLayout
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.crossImage = crossImage;
        this.dividerView = dividerView;
        this.includedInCoachingView = includedInCoachingView;
        this.joinCoachingButton = joinCoachingButton;
        this.msLogoCard = msLogoCard;
        this.msLogoIv = msLogoIv;
        this.rootLayout = rootLayout;
        this.webView = webView;
    }

}
