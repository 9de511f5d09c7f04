// Stand-in for the Peltedor stories SDK, which is not served here and whose stories come from the
// vendor's servers: a plain stand-in that lets the app run. Setting up a view reports to its
// listener that loading failed, so screens hide it; no story is ever shown.
package com.appsamurai.peltedor;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.appsamurai.peltedor.styling.StoryGroupViewFactory;

public class PeltedorView extends FrameLayout {
    static final String UNAVAILABLE = "Stories service is not available";

    private PeltedorInit peltedorInit;
    private PeltedorListener peltedorListener;
    private StoryGroupViewFactory storyGroupViewFactory;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PeltedorView(Context context) {
        super(context);
    }

    public PeltedorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeltedorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PeltedorInit getPeltedorInit() {
        return peltedorInit;
    }

    public void setPeltedorInit(PeltedorInit init) {
        peltedorInit = init;
        handler.post(() -> {
            if (peltedorListener != null) peltedorListener.peltedorLoadFailed(this, UNAVAILABLE);
        });
    }

    public PeltedorListener getPeltedorListener() {
        return peltedorListener;
    }

    public void setPeltedorListener(PeltedorListener listener) {
        peltedorListener = listener;
    }

    public StoryGroupViewFactory getStoryGroupViewFactory() {
        return storyGroupViewFactory;
    }

    public void setStoryGroupViewFactory(StoryGroupViewFactory factory) {
        storyGroupViewFactory = factory;
    }

    /** Opens the story a deep link names; no story can be shown here, so it reports a failure. */
    public boolean y(Uri uri) {
        handler.post(() -> {
            if (peltedorListener != null) peltedorListener.peltedorStoryShowFailed(this, UNAVAILABLE);
        });
        return false;
    }

    /** Dismisses the story on screen; none is ever shown. */
    public void x() {
    }
}
