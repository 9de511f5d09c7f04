/*
 * Binds a question row of three text views and carries two variables, a click handler and a
 * question, whose setters are left to a subclass.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cytano.drawer.QuestionClickListener;

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion;

public abstract class PracticeQuestionBinding extends ViewDataBinding {

    /**
     * Java leaves these fields null until a subclass stores a value, so getHandler and getQuestion
     * may return null before the setters run.
     */
    protected QuestionClickListener  mHandler;

    protected CytaNoQuestion mQuestion;

    public final TextView qNo;

    public final TextView questionNumberTv;

    public final TextView titleText;

    protected PracticeQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView qNo
        , TextView questionNumberTv
        , TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount );
        this.qNo = qNo;
        this.questionNumberTv = questionNumberTv;
        this.titleText = titleText;
    }

    public abstract void setHandler(QuestionClickListener Handler);

    public abstract void setQuestion(CytaNoQuestion Question);

    public QuestionClickListener getHandler() {
        return mHandler;
    }

    public CytaNoQuestion getQuestion() {
        return mQuestion;
    }
}
