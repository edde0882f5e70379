/*
 * Checks MainActivity's layout: the two pad buttons and the four-row settings list, with the pad
 * placed higher on screen. Also checks that YinsiActivity picks its title and text from the TAG
 * extra.
 */
package com.telrevan.www.catspeak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.suyanapps.catconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheSoundPadAboveTheSettingsList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.findViewById(R.id.imgbtn_personfragment_dog));
        assertNotNull(activity.findViewById(R.id.imgbtn_personfragment_cat));
        ListView settings = activity.findViewById(R.id.listView_fragmentsetting);
        assertEquals(4, settings.getAdapter().getCount());
        int[] pad = new int[2];
        int[] list = new int[2];
        activity.findViewById(R.id.person_fragment_container).getLocationOnScreen(pad);
        settings.getLocationOnScreen(list);
        // Index 1 holds the y coordinate; a smaller y means higher on screen.
        assertTrue(pad[1] < list[1]);
    }

    private String[] yinsi(Intent intent) {
        // Builds and sets up a YinsiActivity for the intent, and returns its title and body text.
        YinsiActivity activity = Robolectric.buildActivity(YinsiActivity.class, intent).setup().get();
        return new String[] {
                ((TextView) activity.findViewById(R.id.yinsi_title)).getText().toString(),
                ((TextView) activity.findViewById(R.id.yinsi_text)).getText().toString()};
    }

    @Test
    public void yinsiShowsTheAgreementForTagOneAndThePolicyOtherwise() {
        Intent agreement = new Intent().putExtra("TAG", 1);
        String[] shown = yinsi(agreement);
        assertEquals("用户协议", shown[0]);
        // Only checks that the agreement body is not empty.
        assertTrue(shown[1].length() > 0);

        // An intent with no TAG falls back to the policy.
        shown = yinsi(new Intent());
        assertEquals("隐私政策", shown[0]);
        assertTrue(shown[1].startsWith("我们非常重视"));
    }
}
