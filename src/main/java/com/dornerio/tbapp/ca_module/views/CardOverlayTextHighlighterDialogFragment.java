/*
 * Shows a full-screen dialog with a transparent background that places a copy of a tapped card's
 * text at the size and position it had on screen, marks each case-insensitive occurrence of the
 * tapped word with a SkillApi span, and on start opens a DictionaryDialog for that word. The
 * caller passes the text, geometry, word, publishDate and noteId in the arguments bundle. onCreate
 * reads them, onCreateView lays out and highlights the copy, and onStart shows the dictionary.
 * When the dictionary reports its dismissal through DismissListener, this dialog dismisses itself,
 * and dismissing this dialog closes a dictionary that is still visible.
 */
package com.dornerio.tbapp.ca_module.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import currentaffairs.SkillApi;

import com.dornerio.tbapp.resource_module.R;

import java.util.Locale;

public class CardOverlayTextHighlighterDialogFragment extends DialogFragment implements DictionaryDialog.DismissListener {
    public static final String TAG = CardOverlayTextHighlighterDialogFragment.class.getSimpleName();
    TextView overlayedText;
    DictionaryDialog dictionaryDialog;
    String clickedWord;
    String normalText;
    Spanned spannedText;
    String publishDate;
    String noteId;
    int textViewWidth;
    int textViewHeight;
    int left;
    int top;
    /**
     * Set to true in onStart and false in onStop.
     */
    public boolean isShowing = false;
    Context context;

    @Override
    public void onDictionaryDismissed() {
        // DictionaryDialog calls this from its onStop, so closing the dictionary also closes this
        // overlay; the state-loss variant lets that happen even after the activity has saved its
        // state.
        dismissAllowingStateLoss();
    }


    /**
     * With a null bundle no arguments are set, so onCreate skips reading them and every field
     * keeps its default value.
     */
    public static CardOverlayTextHighlighterDialogFragment newInstance(Bundle bundle) {
        CardOverlayTextHighlighterDialogFragment dialogFragment = new CardOverlayTextHighlighterDialogFragment();
        if (bundle != null) {
            dialogFragment.setArguments(bundle);
        }
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);

        // The keys must match the ones the caller puts in the bundle, and spannedText is cast to
        // Spanned, so the stored CharSequence must implement Spanned.
        if (getArguments() != null) {
            clickedWord = getArguments().getString("clickedWord");
            normalText = getArguments().getString("normalText");
            spannedText = (Spanned) getArguments().getCharSequence("spannedText");
            textViewWidth = getArguments().getInt("textViewWidth");
            textViewHeight = getArguments().getInt("textViewHeight");
            left = getArguments().getInt("left");
            top = getArguments().getInt("top");
            publishDate = getArguments().getString("publishDate");
            noteId = getArguments().getString("noteId");
            // highlightText later uses this application context for the spans and for its colour
            // lookups.
            context = getActivity().getApplicationContext();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dornerio.tbapp.ca_module.R.layout.dialog_fragment_card_overlay_text_highlighter, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        overlayedText = (TextView) view.findViewById(com.dornerio.tbapp.ca_module.R.id.overlayed_text);
        overlayedText.setText(spannedText);
        // The cast requires the overlayed_text view's parent in the layout to be a RelativeLayout.
        // The top and left margins place the copy at the received pixel offsets, so left=40 and
        // top=300 put it 40 px right of and 300 px below the layout's origin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) overlayedText.getLayoutParams();
        layoutParams.height = textViewHeight;
        layoutParams.width = textViewWidth;
        layoutParams.setMargins(left, top, 0, 0);
        overlayedText.setLayoutParams(layoutParams);

        highlightText(overlayedText, clickedWord, normalText, spannedText);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The dictionary is closed only while it is still visible; when the dictionary itself
        // started this dismissal, it is already stopping.
        if(dictionaryDialog != null && dictionaryDialog.isVisible()) {
            dictionaryDialog.dismissAllowingStateLoss();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
        isShowing = true;

        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window fills the screen in both directions, so the margins set in onCreateView
            // position the copy within the full screen area.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        // This runs on every onStart, so coming back to this dialog after it was stopped opens a
        // new DictionaryDialog.
        showDictionary(clickedWord);
    }

    @Override
    public void onStop() {
        super.onStop();
        isShowing = false;
    }


    private void highlightText(TextView v, String word, String normalText, Spanned originalSpannedText) {
        // Copy the spanned text so highlight spans can be added to it
        Spannable spannable = new SpannableString(originalSpannedText);

        // The index starts at -1 because each search pre-increments it, and after a match at i the
        // next search begins at i+1, so overlapping matches are found: "aa" in "aaa" matches at 0
        // and at 1, then the search from 2 returns -1 and the loop ends.
        int startIndexOfKeyword = -1;
        //Check If the underlying span text contains any match to the search keyword
        while ((startIndexOfKeyword = normalText.toLowerCase(Locale.US).indexOf(word.toLowerCase(Locale.US), ++startIndexOfKeyword)) != -1) {
            //If match is found, highlight the matched keyword
            int endIndexOfKeyword = startIndexOfKeyword + word.length();
            // The indices come from the lowercased normalText but are applied to the spannable
            // copy, so normalText and the spanned text must hold the same characters at the same
            // positions.
            if (startIndexOfKeyword != -1) {
                spannable.setSpan(new SkillApi(context, Color.WHITE, Color.GRAY), startIndexOfKeyword, endIndexOfKeyword, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        v.setText(spannable);

        // With the text and background made transparent, what the SkillApi spans render is the
        // only visible part of the copy over the card beneath.
        v.setTextColor(ContextCompat.getColor(context, R.color.transparent));
        v.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        v.setVisibility(View.VISIBLE);

    }

    private void showDictionary(String word) {
        // The dictionary receives only the word, publishDate and noteId. Registering this fragment
        // as its dismissListener ties the two dismissals together, and the dialog is shown with
        // the fragment manager under an empty tag.
        Bundle bundle = new Bundle();
        bundle.putString("clickedWord", word);
        bundle.putString("publishDate", publishDate);
        bundle.putString("noteId", noteId);
        dictionaryDialog = DictionaryDialog.newInstance(bundle);
        dictionaryDialog.dismissListener = this;
        dictionaryDialog.show(getFragmentManager(), "");
    }


}
