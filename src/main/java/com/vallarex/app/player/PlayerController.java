/*
 * Plays a list of videos one after another with android.media.MediaPlayer and exposes its state
 * through small inner classes. A single private Events object receives every MediaPlayer, surface,
 * click and tick callback. It shares the ready, paused and active flags and the one mediaPlayer
 * field with Player, Controller, PlayInfo and MediaControl. playList starts the chain: play makes
 * a fresh MediaPlayer, onPrepared starts it and a once-a-second progress tick, and onCompletion
 * moves to the next index. releaseMedia frees the media player before each new video, on error and
 * on close. Before playList, pause and resume only record the wish in paused.
 */
package com.vallarex.app.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallarex.app.framework.player.ActionCallback;
import com.vallarex.service.store.model.Video;

import java.util.List;
import java.util.Map;

import org.kymjs.aframe.http.KJHttp;

/**
 * The page's video player: android.media.MediaPlayer drawing on a SurfaceView in the given
 * container, with a layer for tags over the picture and a menu bar (back, share, feedback, offline,
 * full screen). It plays each video's file (its html URL) in turn; a tap on the picture pauses or
 * resumes.
 */
public class PlayerController {
    /**
     * An item's array index becomes its view tag and selects its action in Events.onClick, so
     * reordering these changes what each item does.
     */
    private static final String[] MENU = {"返回", "分享", "反馈", "缓存", "全屏"};
    private final Activity activity;
    private final ViewGroup container;
    private final PlayerListener listener;
    private final ActionCallback callback;
    /**
     * One object serves every callback, so removeCallbacks(events) in releaseMedia cancels exactly
     * the progress tick.
     */
    private final Events events = new Events();
    private final Player player;
    private final Controller controller = new Controller();
    private final PlayInfo playInfo = new PlayInfo();
    private final MediaControl mediaControl = new MediaControl();
    /**
     * Bound to the main looper so the tick and the listener calls it makes run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null between releaseMedia and the next play; each video gets a new instance.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Kept from surfaceCreated so a media player made later can still be attached to the picture.
     */
    private SurfaceHolder surface;
    private List<Video> videos;
    private int index;
    /**
     * ready runs from onPrepared until releaseMedia; paused is the requested state and survives
     * preparation; active runs from playList until close.
     */
    private boolean ready, paused, active;

    public PlayerController(Activity activity, ViewGroup container, PlayerListener listener,
            ActionCallback callback, int widthPx) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.callback = callback;
        this.player = new Player(new PlayerView(activity, widthPx));
        container.addView(player.view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Player getPlayer() {
        return player;
    }

    public Controller getController() {
        return controller;
    }

    public MediaControl getMediaControl() {
        return mediaControl;
    }

    public boolean isPlaying() {
        return ready && mediaPlayer.isPlaying();
    }

    public boolean isPlayerReady() {
        return ready;
    }

    public boolean isActive() {
        return active;
    }

    /** Plays videos from start on; params (playType, referpage) describe where play began. */
    public void playList(List<Video> videos, int start, Map<String, Object> params) {
        this.videos = videos;
        active = true;
        // A new list clears any earlier pause, so the first video starts as soon as it is
        // prepared.
        paused = false;
        player.view.setVisibility(View.VISIBLE);
        play(start);
    }

    /** Closes the player and takes it out of its container. */
    public void release() {
        player.close(true);
        container.removeView(player.view);
    }

    private void play(int i) {
        // Only one MediaPlayer lives at a time; the old one and its tick go before the new one is
        // made.
        releaseMedia();
        index = i;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(events);
        mediaPlayer.setOnCompletionListener(events);
        mediaPlayer.setOnErrorListener(events);
        // With no surface yet, surfaceCreated attaches the picture later.
        if (surface != null) {
            mediaPlayer.setDisplay(surface);
        }
        try {
            // A bad index or source lands in the catch, since videos.get and setDataSource both
            // throw inside the try; prepareAsync returns at once and onPrepared continues.
            mediaPlayer.setDataSource(KJHttp.redirect(videos.get(i).getHtml()));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            failed(e.toString());
        }
    }

    private void releaseMedia() {
        // Stopping the tick first keeps run from reading a released or null mediaPlayer.
        handler.removeCallbacks(events);
        ready = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void failed(String why) {
        Log.e("PlayerController", "cannot play: " + why);
        releaseMedia();
        Toast.makeText(activity, "视频播放失败", Toast.LENGTH_SHORT).show();
    }

    private Video current() {
        // Null before the first playList; otherwise the video at index.
        return videos == null ? null : videos.get(index);
    }

    /** Media and surface events, the progress tick and the menu. */
    private class Events implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, SurfaceHolder.Callback, Runnable, View.OnClickListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            ready = true;
            // A pause asked for during preparation is honoured: the video stays unstarted, yet the
            // listeners are still told it started.
            if (!paused) {
                mp.start();
            }
            listener.onStart();
            callback.onPlayStart();
            // Starts the tick at once; run then reposts itself every second.
            handler.post(this);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Moves to the next video while one remains; after the last one nothing new starts.
            if (index + 1 < videos.size()) {
                play(index + 1);
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            failed("error " + what + "/" + extra);
            // Returning true marks the error as handled, so MediaPlayer does not also call
            // onCompletion and move to the next video.
            return true;
        }

        /** Progress tick: reports percent played every second while a video is loaded. */
        @Override
        public void run() {
            int duration = mediaPlayer.getDuration();
            // The long literal keeps position times 100 from overflowing; e.g. 30000 ms of a
            // 120000 ms video gives 25, and an unknown duration gives 0.
            int progress = duration > 0 ? (int) (mediaPlayer.getCurrentPosition() * 100L / duration) : 0;
            listener.onProgress(progress);
            callback.onPlayProgress(progress);
            // The tick keeps running while paused and stops only in releaseMedia.
            handler.postDelayed(this, 1000);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surface = holder;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Detaches the picture so the media player no longer draws to a destroyed surface.
            surface = null;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }

        /** A tap on the picture pauses or resumes; a menu item (tagged with its index) acts. */
        @Override
        public void onClick(View v) {
            // The picture has no tag, so null means a tap on it; menu items carry their indexes 0
            // to 4.
            Integer item = (Integer) v.getTag();
            Video video = current();
            if (item == null) {
                controller.setPaused(!paused);
            } else if (item == 0) {
                // Frees the media and hides the player before telling the listener the user left.
                player.close(true);
                listener.onExit();
            } else if (item == 1 && video != null) {
                callback.onShare(activity, video);
            } else if (item == 2) {
                callback.onFeedback(activity);
            } else if (item == 3 && video != null) {
                callback.onAddToOffline(activity, video, 1);
            } else if (item == 4) {
                // Flips between 1 and 0: from window mode 1 it becomes 0 and landscape is
                // requested, and the next tap returns to portrait.
                player.view.screenMode = 1 - player.view.screenMode;
                activity.setRequestedOrientation(player.view.screenMode == 0
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    public class Player {
        final PlayerView view;
        private final MediaController mediaController = new MediaController();

        Player(PlayerView view) {
            this.view = view;
        }

        public PlayerView getPlayerView() {
            return view;
        }

        public MediaController getMediaController() {
            return mediaController;
        }

        /** Stops playback (paused, back at the start when rewind). */
        public void stop(boolean rewind) {
            controller.setPaused(true);
            // seekTo needs a prepared player, so rewinding before onPrepared only pauses.
            if (rewind && ready) {
                mediaPlayer.seekTo(0);
            }
        }

        /** Ends playback and frees the media player; hide also hides the player. */
        public void close(boolean hide) {
            releaseMedia();
            // Once inactive, only a new playList plays again.
            active = false;
            if (hide) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /** The picture, the menu bar (in the header layer) and the tag layer on top. */
    public class PlayerView extends FrameLayout {
        /** 1 in the window, 0 full screen. */
        int screenMode = 1;
        /**
         * Holds the menu bar and is sized to the window-mode picture.
         */
        final FrameLayout header;
        private final FrameLayout tagContainer;

        PlayerView(Context context, int widthPx) {
            super(context);
            setBackgroundColor(Color.BLACK);
            SurfaceView picture = new SurfaceView(context);
            // Surface callbacks hand the holder to Events, which attaches it to the current media
            // player.
            picture.getHolder().addCallback(events);
            picture.setOnClickListener(events);
            addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            LinearLayout menu = new LinearLayout(context);
            menu.setBackgroundColor(0x99000000);
            for (int i = 0; i < MENU.length; i++) {
                TextView item = new TextView(context);
                item.setText(MENU[i]);
                item.setTextColor(Color.WHITE);
                item.setPadding(24, 12, 24, 12);
                item.setTag(i);
                item.setOnClickListener(events);
                menu.addView(item);
            }
            header = new FrameLayout(context);
            header.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // The window-mode box is 0.56 of the width tall; e.g. widthPx 1080 gives 1080 by 605.
            addView(header, new LayoutParams(widthPx, Math.round(widthPx * 0.56f)));
            tagContainer = new FrameLayout(context);
            // Added last, so tags lie above the picture and the menu.
            addView(tagContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public int getScreenMode() {
            return screenMode;
        }

        public ViewGroup getTagContainer() {
            return tagContainer;
        }
    }

    public class MediaController {
        /** The control layer over the picture; its size is the window-mode picture size. */
        public View getHeaderLayout() {
            return player.view.header;
        }
    }

    public class Controller {
        public void setPaused(boolean pause) {
            // The flag is kept even before preparation so onPrepared can honour it.
            paused = pause;
            // pause and start are not valid on an unprepared MediaPlayer, so they wait for ready.
            if (ready) {
                if (pause) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
            }
        }

        /** Null while no video is loaded. */
        public PlayInfo getPlayInfo() {
            // Gives the one shared PlayInfo, which reads the position live rather than as a
            // snapshot.
            return mediaPlayer == null ? null : playInfo;
        }
    }

    public class PlayInfo {
        /** Position in ms. */
        public long getPosition() {
            // 0 while preparing or when no video is loaded.
            return ready ? mediaPlayer.getCurrentPosition() : 0;
        }
    }

    public class MediaControl {
        public void pause() {
            // Both go through Controller so the paused flag stays in step with the media player.
            controller.setPaused(true);
        }

        public void resume() {
            controller.setPaused(false);
        }
    }
}
