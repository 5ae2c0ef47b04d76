/*
 * Robolectric tests that drive MainActivity by clicking its views and check the media players it
 * creates, the seek bar, animations and ad log lines. Each test starts from a freshly built
 * activity whose every MediaPlayer reports a 4000 ms source and is recorded in creation order in a
 * shared list. Tests read players from that list by index, so a test's order of taps fixes which
 * index is the track and which is a sound effect.
 */
package mvl.chalish.mvl.Shivatandav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Filled by the create listener in creation order: in these tests index 0 is the first track
     * player and later entries are new track or sound players.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity activity;
    private SeekBar seekBar;

    @Before
    public void openScreen() {
        // Robolectric plays no media: every player gets a four-second source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        // Both shadow hooks are set before the activity is built so that players created during
        // setup or later taps are recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        seekBar = activity.findViewById(R.id.seekBar1);
    }

    @After
    public void stopTrack() {
        tap(R.id.button2); // ends the seek bar's loop thread
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void opensFromItsLayoutWithTheSeekBarDisabled() {
        assertNotNull(activity.findViewById(R.id.shankha));
        assertFalse(seekBar.isEnabled());
    }

    @Test
    public void playPauseAndResumeToggleTheTrack() {
        tap(R.id.button1);
        MediaPlayer track = players.get(0);
        assertEquals(R.raw.hanumanchalisa, shadowOf(track).getSourceResId());
        assertTrue(track.isPlaying());
        assertTrue(seekBar.isEnabled());
        assertEquals(4000, seekBar.getMax());
        tap(R.id.button1);
        assertFalse(track.isPlaying());
        tap(R.id.button1);
        assertTrue(track.isPlaying());
        assertEquals(1, players.size());
    }

    @Test
    public void seekBarFollowsThePlayingTrack() throws InterruptedException {
        tap(R.id.button1);
        // Advancing the shadow clock moves the playing shadow player's position to 2000 ms; the
        // seek bar only shows it once the activity's loop reads it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The loop reads the position once a second of real time.
        for (int i = 0; i < 50 && seekBar.getProgress() == 0; i++)
            Thread.sleep(100);
        // Polling up to 50 × 100 ms gives the loop up to five real seconds to copy the position.
        assertEquals(2000, seekBar.getProgress());
    }

    @Test
    public void userDragSeeksButProgressFromCodeDoesNot() {
        tap(R.id.button1);
        // A code-driven change reaches the listener with fromUser false, so the player must stay
        // at 0.
        seekBar.setProgress(3000);
        assertEquals(0, players.get(0).getCurrentPosition());
        // Calling the listener directly with fromUser true stands in for a drag to 1500 ms.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 1500, true);
        // Idling runs any work posted to the main looper before the position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1500, players.get(0).getCurrentPosition());
    }

    @Test
    public void stopResetsTheTrackAndDoesNothingBeforePlay() {
        // Stop before any play must create no player and leave the bar disabled.
        tap(R.id.button2);
        assertTrue(players.isEmpty());
        assertFalse(seekBar.isEnabled());
        tap(R.id.button1);
        tap(R.id.button1);
        // Play, pause, then a nonzero progress give stop something to reset.
        seekBar.setProgress(1000);
        tap(R.id.button2);
        // END is the shadow state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        ImageView playPause = activity.findViewById(R.id.button1);
        assertEquals(R.drawable.play, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        assertEquals(0, seekBar.getProgress());
        // After stop, play must build a second player rather than reuse the released one.
        tap(R.id.button1);
        assertEquals(2, players.size());
        assertTrue(players.get(1).isPlaying());
    }

    /**
     * Checks that a tap starts the expected animation and sound, shows an interstitial and later
     * releases the sound's player.
     */
    private void tapAnimatesSoundsAndShowsAnInterstitial(int id, Class<?> animation, int sound) {
        // Clearing the log keeps earlier taps' ad lines out of the check.
        ShadowLog.clear();
        View view = activity.findViewById(id);
        view.performClick();
        assertTrue(animation.isInstance(view.getAnimation()));
        // The newest player belongs to this tap's sound.
        MediaPlayer player = players.get(players.size() - 1);
        assertEquals(sound, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        // The stub's loadAd posts onAdLoaded to the main looper, so the show only happens once it
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> ads = ShadowLog.getLogsForTag("Ads");
        // Only the last Ads entry counts, so the earlier loading line cannot satisfy this.
        assertEquals("interstitial " + activity.getString(R.string.full_screen_id) + " shown", ads.get(ads.size() - 1).msg);
        // Five seconds runs past the 4000 ms source, so the finished sound's player should reach
        // END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void bellTapsSwingRingAndShowAnInterstitial() {
        tapAnimatesSoundsAndShowsAnInterstitial(R.id.ball, RotateAnimation.class, R.raw.bell);
        tapAnimatesSoundsAndShowsAnInterstitial(R.id.ball1, RotateAnimation.class, R.raw.bell);
    }

    @Test
    public void shankhaTapPulsesSoundsAndShowsAnInterstitial() {
        tapAnimatesSoundsAndShowsAnInterstitial(R.id.shankha, ScaleAnimation.class, R.raw.shankhsound);
    }

    @Test
    public void backFinishesTheActivityAndReleasesTheTrack() {
        tap(R.id.button1);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Finishing does not destroy the activity here, so onDestroy is called directly to check
        // that the track is released.
        activity.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }
}
