/*
 * Hosts Fragment_Setting_alone on its own in a bare FragmentActivity through the support manager.
 * It then checks the personalised-ads toggle and the agreement and policy rows, using helpers
 * shared from PrivacySettingActivityTest. commitNow adds the fragment at once, and the idle runs
 * any posted work before the list is read.
 */
package com.telrevan.www.catspeak.Fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.suyanapps.catconverter.R;
import com.telrevan.www.catspeak.PrivacySettingActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Fragment_Setting_aloneTest {
    private FragmentActivity activity;
    private ListView list;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new Fragment_Setting_alone()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.listView_fragmentsetting);
    }

    private View toggle() {
        return PrivacySettingActivityTest.toggle(list);
    }

    /**
     * Reads the stored choice that the toggle writes.
     */
    private boolean stored() {
        return PrivacySettingActivityTest.stored(activity);
    }

    @Test
    public void switchFlipsAtOnceBothWays() {
        // The toggle starts selected. Each click writes the stored value and flips the selection
        // at once, with no confirmation step in between.
        assertTrue(toggle().isSelected());
        toggle().performClick();
        assertFalse(stored());
        assertFalse(toggle().isSelected());
        toggle().performClick();
        assertTrue(stored());
        assertTrue(toggle().isSelected());
    }

    @Test
    public void agreementAndPolicyRowsOpenYinsiWithTheirTag() {
        PrivacySettingActivityTest.assertYinsiRows(activity, list);
    }
}
