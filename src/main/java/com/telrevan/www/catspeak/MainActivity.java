/*
 * Launch target after the welcome screen. It inflates activity_main and places the sound-pad and
 * settings fragments into their two containers in one transaction.
 */
package com.telrevan.www.catspeak;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.suyanapps.catconverter.R;
import com.telrevan.www.catspeak.Fragment.Fragment_Person;
import com.telrevan.www.catspeak.Fragment.Fragment_Setting;

/**
 * The home screen: the sound pad above the settings list, both framework fragments.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // After a restart the fragment manager restores both fragments itself.
        if (savedInstanceState == null) {
            // Tests look the pad up through getFragmentManager, so these fragments must stay on
            // the framework manager.
            getFragmentManager().beginTransaction()
                    .add(R.id.person_fragment_container, new Fragment_Person())
                    .add(R.id.setting_fragment_container, new Fragment_Setting())
                    .commit();
        }
    }
}
