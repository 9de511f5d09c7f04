/*
 * Binds a row made of an included HeaderViewBinding and a ConstraintLayout root. It also carries
 * two variables, a ValneTroListener and a ValneTro, whose setters a subclass implements.
 */
package app.databinding5;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.valnetro.ValneTroListener;

import com.dornerio.tbapp.models.course.ValneTro;

public abstract class ValneTroItemBinding extends ViewDataBinding {

    public final HeaderViewBinding header;

    public final ConstraintLayout rootLayout;

    /**
     * Both variables stay null until a subclass setter stores them, so getViewModel and
     * getValneTro may return null before then.
     */
    protected ValneTroListener mViewModel;

    protected ValneTro mValneTro;

    protected ValneTroItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HeaderViewBinding header
        , ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount );
        this.header = header;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(ValneTroListener viewModel);

    public abstract void setValneTro(ValneTro valneTro);

    public ValneTroListener getViewModel() {
        return mViewModel;
    }

    public ValneTro getValneTro() {
        return mValneTro;
    }

}
