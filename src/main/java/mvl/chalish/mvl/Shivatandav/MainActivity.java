/*
 * Plays one long audio track with a play/pause button, a stop button and a seek bar, and lets the
 * user tap bell and conch images that animate and play short clips. A banner ad is loaded when the
 * screen is created, and every tap on those images also loads a full-screen ad that is shown once
 * it arrives. The shared player field is created on the first start press and released on stop or
 * when the activity is destroyed. While the track plays, a background thread moves the seek bar to
 * the current position once a second.
 */
package mvl.chalish.mvl.Shivatandav;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class MainActivity extends FragmentActivity implements Runnable, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final String[] IMAGE_NAME = new String[]{ "k1", "k2", "k3", "k4", "k5", "k6", "k7", "k8", "k9"};
    static final int NUM_ITEMS = 6;
    ImageView imageView;
    Dialog myDialog;
    ViewPager viewPager;
    private ImageView startMedia;
    private ImageView stopMedia;
    private SeekBar seekBar;
    /**
     * Null until the first start press, and set back to null by stop and onDestroy; run and
     * onProgressChanged both check it for null.
     */
    private MediaPlayer mp;
    private InterstitialAd interstitial;
    private ImageView shankha;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        NativeExpressAdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        imageView = findViewById(R.id.imageView);
        seekBar = findViewById(R.id.seekBar1);
        startMedia = findViewById(R.id.button1);
        stopMedia = findViewById(R.id.button2);
        shankha = findViewById(R.id.shankha);

        startMedia.setOnClickListener(this);
        stopMedia.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(this);
        // Stays disabled until the first start press creates the player and enables it.
        seekBar.setEnabled(false);

        final ImageView ball = findViewById(R.id.ball);
        final ImageView ball1 = findViewById(R.id.ball1);
        ball.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Animation myAnimation = AnimationUtils.loadAnimation(MainActivity.this.getApplicationContext(), R.anim.bellanimation);
                ball.startAnimation(myAnimation);
                MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this.getApplicationContext(), R.raw.bell);
                // Each tap creates its own player, and this listener releases it when the clip
                // ends, so taps in quick succession each play to the end on their own.
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
                setAdMobInterstitial();
            }
        });
        ball1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Animation myAnimation = AnimationUtils.loadAnimation(MainActivity.this.getApplicationContext(), R.anim.bellanimation);
                ball1.startAnimation(myAnimation);
                MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this.getApplicationContext(), R.raw.bell);
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
                setAdMobInterstitial();
            }
        });

        shankha.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Animation myAnimation1 = AnimationUtils.loadAnimation(MainActivity.this.getApplicationContext(), R.anim.shankhandfloweranimation);
                shankha.startAnimation(myAnimation1);
                MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this.getApplicationContext(), R.raw.shankhsound);
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
                setAdMobInterstitial();
            }
        });


    }

    /**
     * Builds a new interstitial on every call and replaces the field. The ad is shown from
     * onAdLoaded, so it appears only after its load finishes.
     */
    private void setAdMobInterstitial() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.full_screen_id));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitial.show();
            }
        });
    }

    /**
     * Runs on the thread started by each play press and pushes the position in milliseconds to the
     * seek bar, whose max is the duration. For example, 30000 of 600000 puts the thumb at 5%. It
     * returns on interruption or on any exception thrown while reading the position.
     */
    public void run() {
        int currentPosition = mp.getCurrentPosition();
        int total = mp.getDuration();
        while (mp != null && currentPosition < total) {
            try {
                Thread.sleep(1000);
                currentPosition = mp.getCurrentPosition();
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                return;
            }
            seekBar.setProgress(currentPosition);
        }
    }

    @Override
    public void onClick(View view) {
        // On the first press this creates the player and enables seeking. Later presses pause the
        // track if it is playing, or else resume it and start another polling thread.
        if (view.equals(startMedia)) {
            if (mp == null) {
                mp = MediaPlayer.create(
                        getApplicationContext(), R.raw.hanumanchalisa);
                seekBar.setEnabled(true);
            }
            if (mp.isPlaying()) {
                mp.pause();
                startMedia.setImageResource(R.drawable.play);
            } else {
                mp.start();
                startMedia.setImageResource(R.drawable.pause);
                // The max is in milliseconds, so progress values can be passed straight to seekTo.
                seekBar.setMax(mp.getDuration());
                new Thread(this).start();
            }
        }
        if (view.equals(stopMedia)) {
            // Releasing and clearing the player means the next start press builds a fresh one from
            // the beginning. The icon and seek bar are reset to match.
            if (mp != null && (mp.isPlaying() || mp.getDuration() > 0)) {
                mp.stop();
                mp.release();
                mp = null;
                startMedia.setImageResource(R.drawable.play);
                seekBar.setProgress(0);
            }

        }
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress,
                                  boolean fromUser) {
        try {
            // With no player, any change snaps the bar back to 0 and shows a toast.
            if (mp == null) {
                Toast.makeText(getApplicationContext(),
                        "Media is not running", Toast.LENGTH_SHORT).show();
                seekBar.setProgress(0);
            } else {
                // Only user drags seek. Progress set by run also fires this callback, and seeking
                // there would move to the position that was just read.
                if (fromUser)
                    mp.seekTo(progress);
            }
        } catch (Exception e) {
            // After a failure the bar stays disabled until a start press creates a new player.
            Log.e("seek bar", "" + e);
            seekBar.setEnabled(false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onBackPressed() {
        // Ends the activity directly, which leads to onDestroy releasing the player.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the player here stops the audio along with the screen.
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
