/*
 * Starts the packaged app under Robolectric and checks that ids in the generated R class resolve
 * to resources of the same name. It also checks that a string, two drawables, an animation and a
 * raw file actually load through those ids.
 */
package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.AnimationUtils;
import org.robolectric.RuntimeEnvironment;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The packaged resources load under the numbers that the given R.java holds. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void resourcesLoadWithTheNumbersOfR() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        // Comparing the entry name proves the id points at this very resource and not just at some
        // valid one.
        assertEquals("app_name", res.getResourceEntryName(R.string.app_name));
        assertTrue(res.getString(R.string.app_name).length() > 0);
        assertEquals("alert_17", res.getResourceEntryName(R.drawable.alert_17));
        assertNotNull(res.getDrawable(R.drawable.alert_17, null));
        assertNotNull(res.getDrawable(R.drawable.activandroid_btn_std_3_np3_9_6_10_10_selector, null));
        assertNotNull(AnimationUtils.loadAnimation(context, R.anim.slide_left_in));
        try (InputStream in = res.openRawResource(R.raw.build_info)) {
            // read returns -1 at end of stream, so any value of zero or more shows that build_info
            // holds at least one byte.
            assertTrue(in.read() >= 0);
        }
    }
}
