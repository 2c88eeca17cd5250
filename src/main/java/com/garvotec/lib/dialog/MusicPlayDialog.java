/*
 * A dialog that streams one audio URL on a loop, with a play/pause toggle, a seek bar, elapsed and
 * total time labels, and a banner ad. The constructor builds the views and then posts initPlayer
 * 30 ms later on the dialog's handler. Async preparation calls playAudio, which starts playback
 * and posts one self-repeating progress task. The seek bar, the toggle and the progress task all
 * share the mediaPlayer field, and each checks it for null. dismiss removes every pending handler
 * task, then releases the player and the ad loader.
 */
package com.garvotec.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvotec.lib.R;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.AdsLoader;
import com.garvotec.lib.utils.ScreenUtils;
import com.google.android.gms.ads.AdSize;
import com.luck.picture.lib.tools.DateUtils;

public class MusicPlayDialog extends Dialog {
    private Context mContext;
    private String audioUrl;
    private MediaPlayer mediaPlayer;
    /**
     * Runs on the thread that built the dialog; it carries both the delayed player setup and the
     * progress loop.
     */
    public Handler handler = new Handler();
    private SeekBar musicSeekBar;
    private TextView tvMusicTime, tvMusicTotal,tvAudioTitle;
    private ImageView ivPlayOrPause;
    /**
     * Set once the progress loop has been posted, and never reset.
     */
    private boolean isPlayAudio;
    private AdsLoader adsLoader;
    public MusicPlayDialog(Context c, String url, String title) {
        super(c, R.style.Theme_Dialog);
        this.mContext = c;
        // With an empty URL the constructor stops here, before any layout, listener, player or ad
        // is set up.
        if (c == null || TextUtils.isEmpty(url)) {
            return;
        }
        audioUrl = url;
        setContentView(R.layout.dialog_audio_player);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕
        // For a 1080 px wide screen this gives 864 px.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕的80%
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        musicSeekBar = findViewById(R.id.musicSeekBar);
        tvMusicTime = findViewById(R.id.tvMusicTime);
        tvMusicTotal = findViewById(R.id.tvMusicTotal);
        tvAudioTitle=findViewById(R.id.tvAudioTitle);
        if (!TextUtils.isEmpty(title)){
            tvAudioTitle.setText(title);
        }
        ivPlayOrPause = findViewById(R.id.ivPlayOrPause);
        findViewById(R.id.rlPlayOrPause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playOrPause();
            }
        });
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // mediaPlayer is null before initPlayer runs and after dismiss, and cannot seek
                // before it is prepared or after preparing failed.
                if (fromUser && mediaPlayer != null) {
                    try {
                        mediaPlayer.seekTo(progress);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The 30 ms delay puts player setup after the constructor returns; a dismiss within that
        // delay removes the pending setup.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initPlayer(audioUrl);
            }
        }, 30);
        loadAd();
    }
    /**
     * Every 200 ms it copies the position and duration, both in milliseconds, into the labels and
     * the seek bar, and then reposts itself. The loop ends when mediaPlayer is null or a call
     * throws, because in both cases nothing is reposted.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mediaPlayer != null) {
                    int totalDuration = mediaPlayer.getDuration();
                    int currentDuration = mediaPlayer.getCurrentPosition();
                    tvMusicTime.setText(DateUtils.timeParse(currentDuration));
                    musicSeekBar.setProgress(currentDuration);
                    // The max is set after the progress on each tick, so the first tick can clip
                    // the progress until the max is known.
                    musicSeekBar.setMax(mediaPlayer.getDuration());
                    tvMusicTotal.setText(DateUtils.timeParse(totalDuration));
                    handler.postDelayed(progressRunnable, 200);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        // Callbacks, a player setup still waiting among them, are removed before release so no
        // tick reads a released player.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mediaPlayer != null && handler != null) {
            mediaPlayer.release();
            // Nulling the field makes the seek listener, the toggle and the progress task all do
            // nothing from here on.
            mediaPlayer = null;
        }
        if(adsLoader != null) {
            adsLoader.finish();
            adsLoader = null;
        }

    }

    private void initPlayer(String url) {
        // A new player is created on each call and replaces the field.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            // Prepares off the main thread, and plays once the URL is buffered; any failure leaves
            // playback off.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Looping keeps the track playing, so the progress loop keeps running until
                    // dismiss.
                    mp.setLooping(true);
                    playAudio();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playAudio() {
        if (mediaPlayer != null) {
            musicSeekBar.setProgress(mediaPlayer.getCurrentPosition());
            musicSeekBar.setMax(mediaPlayer.getDuration());
        }
        // A newly prepared player is not playing, so this toggle starts it and shows the pause
        // icon.
        playOrPause();
        // isPlayAudio ensures only one progress loop is posted.
        if (!isPlayAudio) {
            handler.post(progressRunnable);
            isPlayAudio = true;
        }
    }

    /**
     * Picks pause or start from isPlaying. The icon shows the action that is available next: play
     * while paused, pause while playing.
     */
    public void playOrPause() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    ivPlayOrPause.setImageResource(R.drawable.play);
                } else {
                    mediaPlayer.start();
                    ivPlayOrPause.setImageResource(R.drawable.pause);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void loadAd() {
        // Premium no-ads users get no banner, and adsLoader stays null.
        if(AcacheUtil.isPremiumNoAds()) {
            return;
        }
        RelativeLayout rlAudioAd = findViewById(R.id.rlAudioAd);
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕
        // The banner is 80% of the screen width, converted to dp, and 50 dp tall, so it matches
        // the dialog's width.
        AdSize adSize = new AdSize(ScreenUtils.px2Dp((int) (d.widthPixels * 0.8)), 50);
        // Any earlier loader is finished before it is replaced.
        if (adsLoader != null) {
            adsLoader.finish();
            adsLoader = null;
        }

        adsLoader = new AdsLoader.Builder()
                .setContext(getContext())
                .setAdContainer(rlAudioAd)
                .setAdMobBannerSize(adSize)
                .build();

        adsLoader.loadAdmobBanner();
    }
}
