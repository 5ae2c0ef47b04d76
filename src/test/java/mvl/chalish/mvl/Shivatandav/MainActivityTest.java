package mvl.chalish.mvl.Shivatandav;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensFromItsLayoutWithTheSeekBarDisabled() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.shankha));
        assertFalse(((SeekBar) activity.findViewById(R.id.seekBar1)).isEnabled());
    }
}
