/*
 * One layout serves two texts: the TAG extra of the launching intent picks either the agreement or
 * the policy title and body.
 */
package com.telrevan.www.catspeak;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.suyanapps.catconverter.R;

/**
 * Shows the user agreement for TAG 1 and the privacy policy otherwise.
 */
public class YinsiActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);

        TextView title = findViewById(R.id.yinsi_title);
        TextView text = findViewById(R.id.yinsi_text);
        // A missing TAG defaults to 0, so an intent without it, or with any value other than 1,
        // shows the privacy policy.
        if (getIntent().getIntExtra("TAG", 0) == 1) {
            title.setText(R.string.user_agreement_title);
            text.setText(R.string.user_agreement_text);
        } else {
            title.setText(R.string.privacy_policy_title);
            text.setText(R.string.privacy_policy_text);
        }
    }
}
