package com.dornerio.tbapp.ca_module.model;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import androidx.core.text.HtmlCompat;

import com.dornerio.tbapp.models.currentAffair.NewsCard;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads news notes aloud: the Google text-to-speech engine writes a note's title and text to an
 * audio file, which the shared MediaPlayer plays, so progress and duration can be shown. When a
 * note ends the next one follows. The screen that creates it gets every step through the callbacks.
 */
public abstract class TTSEventsHandler implements TextToSpeech.OnInitListener {

    private static final String TTS_ENGINE = "com.google.android.tts";
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final Context context;
    private final ArrayList<Object> notes;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TextToSpeech tts;
    private MediaPlayer mediaPlayer;
    private int currentNoteNum;
    private boolean ttsInit = false;
    private boolean mediaLoading = false;
    private boolean swap = false;

    public TTSEventsHandler(Context context, ArrayList<Object> notes, int pos) {
        this.context = context;
        this.notes = notes;
        this.currentNoteNum = pos;
    }

    /** The engine is ready for the note at index. */
    public abstract void OnNewsInitialized(int index);

    public abstract void onNewsProgressChanged(int index, int progress, int duration, int bufferedValue, int finalValue, MediaPlayerData mediaPlayerData);

    /** The engine is being started. */
    public abstract void onPlayerInit();

    /** Playback ended for good. */
    public abstract void onMediaPlayingStopped(int index, boolean playNextNewsAutomatically);

    /** The note at index was left for another one. */
    public abstract void stoppedPlayingOneNote(int index);

    /** The note at index was swiped away while it was being prepared. */
    public abstract void onSwipedNote(int index);

    public abstract void onSomeErrorEncountered(String advise);

    public abstract void onSomeExceptionsEncountered(String advise);

    /** The note at index was read to its end. */
    public abstract void onPreviousNoteFinished(int index, boolean playNextNewsAutomatically);

    /** Another note is now being read. */
    public abstract void onPlayingNewsDataChanged(MediaPlayerData mediaPlayerData);

    public abstract void onPlayingNewsStatusChanged(int index, int progress, boolean isPlaying);

    /** Starts reading at the note at position, starting the engine first when needed. */
    public void beginYo(int position) {
        if (!ttsInit) currentNoteNum = position;
        if (tts == null) {
            mediaLoading = true;
            onPlayerInit();
            tts = new TextToSpeech(context.getApplicationContext(), this, TTS_ENGINE);
        } else if (ttsInit) {
            playANote(position);
        }
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS || tts == null) {
            mediaLoading = false;
            onSomeErrorEncountered("Text to speech could not be started");
            return;
        }
        ttsInit = true;
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                mainHandler.post(() -> onNoteSynthesized(utteranceId));
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onError(String utteranceId) {
                mainHandler.post(() -> {
                    mediaLoading = false;
                    onSomeErrorEncountered("Text to speech failed for " + utteranceId);
                });
            }
        });
        OnNewsInitialized(currentNoteNum);
        playANote(currentNoteNum);
    }

    /** Prepares and reads the note at position; playback stops when there is no note to read there. */
    public void playANote(int position) {
        if (position != currentNoteNum) {
            int previous = currentNoteNum;
            stopCurrentPlayer();
            currentNoteNum = position;
            if (mediaLoading) onSwipedNote(previous);
            else stoppedPlayingOneNote(previous);
        } else {
            stopCurrentPlayer();
        }
        if (!ttsInit) {
            beginYo(position);
            return;
        }
        if (position < 0 || position >= notes.size() || !(notes.get(position) instanceof NewsCard)) {
            stopMediaPlayingCompletely(false);
            return;
        }
        NewsCard card = (NewsCard) notes.get(position);
        String text = card.getTitle() + ". "
                + HtmlCompat.fromHtml(card.getValue(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
        mediaLoading = true;
        int result = tts.synthesizeToFile(text, new Bundle(), noteFile(position), utteranceId(position));
        if (result != TextToSpeech.SUCCESS) {
            mediaLoading = false;
            onSomeErrorEncountered("Text to speech could not read the note");
        }
    }

    private void onNoteSynthesized(String utteranceId) {
        // A note swiped away or stopped while it was being written is not played
        if (!mediaLoading || !utteranceId(currentNoteNum).equals(utteranceId)) return;
        final int index = currentNoteNum;
        try {
            MediaPlayer player = MediaPlayerHandler.getMediaPlayer();
            player.reset();
            player.setDataSource(noteFile(index).getAbsolutePath());
            player.prepare();
            player.setOnCompletionListener(mp -> onNoteCompleted(index));
            player.start();
            mediaPlayer = player;
        } catch (Exception e) {
            mediaLoading = false;
            onSomeExceptionsEncountered(String.valueOf(e.getMessage()));
            onSomeErrorEncountered("The note could not be played");
            return;
        }
        mediaLoading = false;
        MediaPlayerData data = playerData(index, true);
        MediaPlayerNotification.show(context, data);
        onPlayingNewsDataChanged(data);
        onPlayingNewsStatusChanged(index, 0, true);
        mainHandler.post(progressUpdater);
    }

    private void onNoteCompleted(int index) {
        mainHandler.removeCallbacks(progressUpdater);
        boolean hasNext = index + 1 < notes.size() && notes.get(index + 1) instanceof NewsCard;
        onPreviousNoteFinished(index, hasNext);
        if (hasNext) {
            playANote(index + 1);
        } else {
            stopMediaPlayingCompletely(false);
        }
    }

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = mediaPlayer;
            if (player == null) return;
            try {
                int progress = player.getCurrentPosition();
                int duration = player.getDuration();
                int percent = duration > 0 ? (int) (100L * progress / duration) : 0;
                // the whole note is a local file, so all of it is buffered
                onNewsProgressChanged(currentNoteNum, progress, duration, duration, percent, playerData(currentNoteNum, player.isPlaying()));
                if (player.isPlaying()) mainHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
            } catch (IllegalStateException ignored) {
                // the player was released meanwhile
            }
        }
    };

    /** Stops reading and shuts the engine down; onMediaPlayingStopped follows. */
    public void stopMediaPlayingCompletely(boolean playNextNewsAutomatically) {
        stopCurrentPlayer();
        MediaPlayerHandler.releaseMediaPlayer();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        ttsInit = false;
        mediaLoading = false;
        swap = false;
        MediaPlayerNotification.removeNotifNow();
        onMediaPlayingStopped(currentNoteNum, playNextNewsAutomatically);
    }

    private void stopCurrentPlayer() {
        mainHandler.removeCallbacks(progressUpdater);
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            try {
                if (player.isPlaying()) player.stop();
            } catch (IllegalStateException ignored) {
            }
        }
        if (tts != null && mediaLoading) tts.stop();
    }

    private MediaPlayerData playerData(int index, boolean isPlaying) {
        Object note = index >= 0 && index < notes.size() ? notes.get(index) : null;
        if (note instanceof NewsCard) {
            NewsCard card = (NewsCard) note;
            return new MediaPlayerData(index, card.get_id(), card.getTitle(), isPlaying);
        }
        return new MediaPlayerData(index, "", "", isPlaying);
    }

    private File noteFile(int position) {
        return new File(context.getCacheDir(), "ca_news_tts_" + position + ".wav");
    }

    private static String utteranceId(int position) {
        return "ca_news_" + position;
    }

    public int getCurrentNoteNum() {
        return currentNoteNum;
    }

    /** The player of the note being read, or null while none plays. */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** True while a note is being prepared for reading. */
    public boolean isMediaLoading() {
        return mediaLoading;
    }

    public boolean isTtsInit() {
        return ttsInit;
    }

    /** True when a page change of the pager should move the reading to the new page. */
    public boolean listenForSwap() {
        return swap;
    }

    public void setSwap(boolean swap) {
        this.swap = swap;
    }
}
