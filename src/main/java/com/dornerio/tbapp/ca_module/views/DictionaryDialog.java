/*
 * Shows a dictionary entry for one word as a full-screen dialog with a transparent, undimmed
 * background: a header with the word and a speak button, a primary definition with its example,
 * and a "show more" section that animates open over a list of further definitions. onCreateView
 * builds the views, a TextToSpeech engine and a DictionaryPresenter, whose constructor calls back
 * setPresenter, and that call starts loading. From then on the presenter drives the dialog through
 * the Unit callbacks showDefinitions, showWordNotFound, showError, showTranslation and
 * onNoTranslation. onStop shuts down speech, stops the presenter, dismisses the dialog and
 * notifies dismissListener.
 */
package com.dornerio.tbapp.ca_module.views;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import currentaffairs.ActivityViewModel;
import currentaffairs.ColorKt;
import currentaffairs.LessonViewModelFactory;
import app.currentaffairs.network.LiveDataCallAdapterFactory;
import currentaffairs.Unit;

import com.dornerio.tbapp.ca_module.R;
import com.dornerio.tbapp.ca_module.model.Definition;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DictionaryDialog extends DialogFragment implements Unit {
    /**
     * The opener sets this field directly; it is notified from onStop, not from the background tap
     * itself.
     */
    public DismissListener dismissListener;
    /**
     * Because the field is static, one value is shared by every instance: it becomes true at the
     * end of onCreateView and false in onStop.
     */
    public static boolean isShowing = false;
    private String clickedWord;
    private String noteId;
    private String publishDate;
    private RelativeLayout dictionaryContainer;
    private LinearLayout expandableView, dictionaryContent, wordNotFound, noInternetError;
    private TextView primaryWord, primaryDefinition, primaryExample, showMoreButton;
    private ImageView playVoiceButton;
    private TextToSpeech textToSpeech;
    private RecyclerView moreDefinitionsList;
    private Retrofit retrofit;
    public ColorKt presenter;
    /**
     * This records the last direction that was requested, not whether the animation has finished;
     * the show-more handler reads it to choose between collapse and expand.
     */
    private boolean isExpanded = false;
    private ProgressBar progressBar;

    private void collapse(final View v) {
        isExpanded = false;
        // The view shrinks linearly from its current measured height to zero and is hidden on the
        // final frame; the height parameter keeps its last computed value until expand overwrites
        // it.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if(interpolatedTime == 1){
                    v.setVisibility(View.GONE);
                }else{
                    // For example, an initialHeight of 300 at interpolatedTime 0.5 gives 300 - 150
                    // = 150.
                    v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int)(initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        // The duration set above equals the height in dp, so 300 px at density 2.0 gives 150 ms,
        // and a height of zero gives a zero-length animation.
        v.startAnimation(a);
    }


    private void expand(final View v) {
        isExpanded = true;
        // The view is measured at its parent's exact width with unbounded height to find its full
        // wrap-content height before animating; this needs the parent to be laid out already,
        // otherwise the width is 0.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // The view starts at height 1 and grows toward targetHeight; on the final frame the height
        // switches to WRAP_CONTENT so later content changes can still resize it.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int)(targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }


    /**
     * Responses are parsed with Gson and calls are adapted by LiveDataCallAdapterFactory; the
     * instance is passed into the ActivityViewModel built in onCreateView.
     */
    private Retrofit buildRetrofit() {
        return new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory()).build();
    }

    /**
     * onCreateView reads the arguments without a null check, so callers must pass a bundle that
     * holds clickedWord, publishDate and noteId.
     */
    public static DictionaryDialog newInstance(Bundle bundle) {
        DictionaryDialog dialogFragment = new DictionaryDialog();
        if (bundle != null) {
            dialogFragment.setArguments(bundle);
        }
        return dialogFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_dictionary, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        clickedWord = getArguments().getString("clickedWord");
        publishDate = getArguments().getString("publishDate");
        noteId = getArguments().getString("noteId");
        showMoreButton = (TextView) view.findViewById(R.id.show_more);
        dictionaryContainer = (RelativeLayout) view.findViewById(R.id.dictionary_container);
        dictionaryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the background dismisses the dialog. The lifecycle then runs onStop,
                // which tears down TTS and the presenter.
                dismissAllowingStateLoss();
            }
        });

        // Each result panel starts hidden, and the presenter callbacks later hide the progress bar
        // and reveal the matching panel.
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        dictionaryContent = (LinearLayout) view.findViewById(R.id.dictionary_content);
        dictionaryContent.setVisibility(GONE);
        wordNotFound = (LinearLayout) view.findViewById(R.id.word_not_found);
        wordNotFound.setVisibility(GONE);
        noInternetError = (LinearLayout) view.findViewById(R.id.no_internet_error);
        noInternetError.setVisibility(GONE);
        playVoiceButton = (ImageView) view.findViewById(R.id.word_play_voice);
        primaryWord = (TextView) view.findViewById(R.id.primary_word);
        primaryDefinition = (TextView) view.findViewById(R.id.primary_definition);
        primaryExample = (TextView) view.findViewById(R.id.primary_example);
        primaryWord.setText(clickedWord);
        playVoiceButton = (ImageView) view.findViewById(R.id.word_play_voice);
        // The engine initialises asynchronously, and English is set only when onInit does not
        // report ERROR.
        textToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.ENGLISH);
                }
            }
        });
        playVoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textToSpeech != null) {
                    textToSpeech.speak(clickedWord, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });

        expandableView = (LinearLayout) view.findViewById(R.id.expandable_view);
        // Asking the ancestors not to intercept keeps a parent from taking touches meant for
        // scrolling inside the expanded section; returning false still lets the view handle the
        // event itself.
        expandableView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // The button label tracks isExpanded, and a section hidden by the layout is made visible
        // before expand measures it.
        showMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if (isExpanded) {
                collapse(expandableView);
                showMoreButton.setText("SHOW MORE");
            } else {
                if(expandableView.getVisibility() == GONE) expandableView.setVisibility(View.VISIBLE);
                expand(expandableView);
                showMoreButton.setText("SHOW LESS");
            }
            }
        });

        moreDefinitionsList = (RecyclerView) view.findViewById(R.id.more_definitions);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        moreDefinitionsList.setLayoutManager(layoutManager);
        // With nested scrolling off, the list scrolls together with its container instead of on
        // its own.
        moreDefinitionsList.setNestedScrollingEnabled(false);

        // The window sits at the top centre, fills the screen, and has dimAmount 0, so the screen
        // behind it is not darkened.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0;

        getDialog().getWindow().setAttributes(params);

        retrofit = buildRetrofit();
        // Passing this dialog as the view makes the presenter's constructor call setPresenter,
        // which starts loading at once, so every view must be looked up before this line.
        presenter = new DictionaryPresenter(this, new ActivityViewModel(getContext(), retrofit, getViewLifecycleOwner()), null, clickedWord);

        isShowing = true;

        return view;
    }

    @Override
    public void onStop() {
        // Because onStop dismisses the dialog, any stop, including the app going to the
        // background, closes it and triggers the listener's own dismissal.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        presenter.stop();
        dismissAllowingStateLoss();
        if(dismissListener != null) {
            dismissListener.onDictionaryDismissed();
        }
        isShowing = false;
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Called from the DictionaryPresenter constructor; start then registers the presenter and
     * either requests the word or reports a connection error.
     */
    @Override
    public void setPresenter(ColorKt presenter) {
        this.presenter = presenter;
        this.presenter.start();
    }

    @Override
    public void showDefinitions(final ArrayList<Definition> definitions) {
        // The word is spoken as soon as results arrive. An empty list hides the progress bar but
        // leaves every panel hidden.
        progressBar.setVisibility(GONE);
        if (textToSpeech != null) {
            textToSpeech.speak(clickedWord, TextToSpeech.QUEUE_FLUSH, null);
        }

        if (definitions.size() > 0) {
            dictionaryContent.setVisibility(VISIBLE);
            // The first definition fills the primary fields. Both the definition and the example
            // are parsed as HTML, the example is wrapped in quotes, and a null or empty example
            // hides its view.
            primaryDefinition.setText(Html.fromHtml(definitions.get(0).definition));
            if (definitions.get(0).example != null && !definitions.get(0).example.equals("")) {
                primaryExample.setText(Html.fromHtml("\"" + definitions.get(0).example + "\""));
            } else {
                primaryExample.setVisibility(View.GONE);
            }

            if (definitions.size() == 1) {
                showMoreButton.setVisibility(View.GONE);
            } else {
                // Removing index 0 changes the passed list so that the adapter gets only the rest:
                // 3 definitions give one primary entry and 2 list rows, while a single definition
                // hides the show-more button instead.
                definitions.remove(0);
                LessonViewModelFactory adapter = new LessonViewModelFactory(getContext(), definitions);
                moreDefinitionsList.setAdapter(adapter);
            }
        }

    }

    /**
     * The progress bar and content are hidden, and only the not-found panel is shown.
     */
    @Override
    public void showWordNotFound() {
        progressBar.setVisibility(GONE);
        dictionaryContent.setVisibility(GONE);
        wordNotFound.setVisibility(VISIBLE);
        noInternetError.setVisibility(GONE);
    }

    /**
     * The message argument is not displayed; any error shows the same no-internet panel.
     */
    @Override
    public void showError(String message) {
        progressBar.setVisibility(GONE);
        dictionaryContent.setVisibility(GONE);
        wordNotFound.setVisibility(GONE);
        noInternetError.setVisibility(VISIBLE);
    }

    /**
     * CardOverlayTextHighlighterDialogFragment implements this to close itself when this dialog
     * stops.
     */
    public interface DismissListener {
        void onDictionaryDismissed();
    }

    @Override
    public void showTranslation(String translation) {
        // The translation is appended to the current header text, for example the word, then " |
        // ", then the translation; a second call would append again.
        String newText = primaryWord.getText().toString() + " | " + translation;
        primaryWord.setText(newText);
    }
    
    /**
     * This does nothing, so the header keeps just the word when the presenter decides there is no
     * translation to show.
     */
    @Override
    public void onNoTranslation() {
        
    }
}
