/*
 * Shows a privacy settings screen with a back-only title bar and a three-row list. Row 0 is a
 * switch for a boolean stored under "isGeXingHua" in the "save" preferences; rows 1 and 2 open
 * YinsiActivity with "TAG" 1 or 2. The personalized field is reloaded from storage whenever row 0
 * is drawn. Switching off goes through a confirmation dialog and then calls
 * AdSettings.onPersonalizationOff, while switching on calls AdSettings.onPersonalizationOn and
 * saves at once. After either change the adapter is told to redraw, which refreshes the cached
 * field.
 */
package com.telrevan.www.catspeak;

import lib.common.app.ads.AdSettings;
import lib.common.app.ui.util.ScreenUtils;
import lib.widget.dialog.ConfirmDialog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.suyanapps.catconverter.R;

public class PrivacySettingActivity extends AppCompatActivity {
    public TextView titleView;

    public ListView listView;
    public SharedPreferences prefs;

    /**
     * Null until row 0 is first drawn. The switch handlers unbox it, so they depend on getView
     * having called loadPersonalized.
     */
    public Boolean personalized;
    public void loadPersonalized() {
        // Defaults to true when the key is absent, so the switch starts selected and the first tap
        // leads to the confirmation dialog.
        personalized = prefs.getBoolean("isGeXingHua", true);
    }

    public void setPersonalized(Boolean b) {
        // Synchronous write that does not touch the personalized field; the field catches up only
        // when row 0 is redrawn.
        prefs.edit().putBoolean("isGeXingHua", b).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);

        // Must be assigned before initListView, because drawing row 0 reads preferences through
        // loadPersonalized.
        prefs = getSharedPreferences("save", MODE_PRIVATE);

        initTitleBar();
        ScreenUtils.getInstance().applyWindowStyle(this);
        initListView();
    }

    /**
     * Only the left back button and its label stay visible, and both finish the activity; all
     * right-side controls are hidden.
     */
    public final void initTitleBar() {
        ImageButton leftButton = findViewById(R.id.barLeftButton);
        TextView leftText = findViewById(R.id.barLeftTextView);
        ImageButton rightButton = findViewById(R.id.barRightButton);
        ImageButton rightButton2 = findViewById(R.id.barRightButton2);
        TextView rightText = findViewById(R.id.barRightTextView);

        titleView = findViewById(R.id.bartitleText);

        leftButton.setVisibility(View.VISIBLE);
        leftText.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        rightButton2.setVisibility(View.GONE);

        leftButton.setImageResource(R.drawable.back);
        leftText.setText("返回");
        leftText.setTextColor(Color.BLACK);

        titleView.setText("隐私设置");
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(17);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PrivacySettingActivity.this.finish();

            }
        });

        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PrivacySettingActivity.this.finish();
            }
        });
    }

    public final void initListView() {

        listView = findViewById(R.id.listView_privacysetting);

        PrivacyAdapter adapter = new PrivacyAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 does nothing on item click since its switch button handles input.
                // Positions 1 and 2 open the same activity and differ only in the TAG extra.
                switch (i) {
                    case 0: {
                        break;
                    }
                    case 1: {
                        Intent intent = new Intent(PrivacySettingActivity.this, YinsiActivity.class);
                        intent.putExtra("TAG", 1);
                        startActivity(intent);

                        break;
                    }
                    case 2: {
                        Intent intent = new Intent(PrivacySettingActivity.this, YinsiActivity.class);
                        intent.putExtra("TAG", 2);
                        startActivity(intent);
                        break;
                    }
                    default:
                        break;
                }
            }

        });


    }

    public static Boolean isPersonalized(PrivacySettingActivity a) {
        return a.personalized;
    }

    public static ListView getListView(PrivacySettingActivity a) {
        return a.listView;
    }

    public class PrivacyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Three rows, matching the positions handled in getView and in the item click
            // listener.
            return 3;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            // A fresh row is inflated for every call, ignoring the recycled view, so each branch
            // must set its own visibility from the layout defaults.
            View row = layoutInflater.inflate(R.layout.item_layout_listview_privacysetting, null);

            final ImageView imageView = row.findViewById(R.id.item_imageview_PrivacySetListView);
            imageView.setVisibility(View.GONE);

            TextView textView = row.findViewById(R.id.item_textview_fileName_PrivacySetListView);

            final ImageButton imageButton = row.findViewById(R.id.item_button_kaiguan_PrivacySetListView);
            imageButton.setVisibility(View.GONE);
            ImageButton arrowButton = row.findViewById(R.id.item_button_jiantou_PrivacySetListView);

            // The cast assumes the text view sits in a RelativeLayout within the item layout. The
            // height is set to 60 dp converted to pixels.
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            textParams.height = ScreenUtils.getInstance().dp2px(PrivacySettingActivity.this, 60);
            textView.setLayoutParams(textParams);

            if (i == 0) {
                row.setEnabled(false);
                textView.setText("个性化广告推荐");
                imageButton.setVisibility(View.VISIBLE);
                arrowButton.setVisibility(View.INVISIBLE);
                // Re-reading preferences here on each draw is what brings the cached field in line
                // with a value just committed.
                loadPersonalized();
                imageButton.setSelected(isPersonalized(PrivacySettingActivity.this));
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A dialog is built on every tap, but it is shown only while the stored
                        // value is true; otherwise it is left unused.
                        final ConfirmDialog dialog = new ConfirmDialog(PrivacySettingActivity.this);
                        dialog.setTitleText("温馨提示");
                        dialog.setMessageText("若您选择关闭此项功能，您看到的广告数量保持不变，但会降低广告相关度。");
                        dialog.setConfirmButton("确定", new ConfirmDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The dialog is shown only while the value is true, so t
                                        // here comes out false. The button deselects, false is
                                        // committed, the redraw reloads false into the field, and
                                        // the ad settings are told personalization is off.
                                        Boolean t = !isPersonalized(PrivacySettingActivity.this);
                                        imageButton.setSelected(t);
                                        setPersonalized(t);

                                        ((PrivacyAdapter) (getListView(PrivacySettingActivity.this).getAdapter())).notifyDataSetChanged();
                                        AdSettings.onPersonalizationOff();
                                        dialog.cancel();
                                    }
                                });
                        dialog.setCancelButton("取消",
                                new ConfirmDialog.OnCancelClickListener() {
                                    @Override
                                    public void onCancel() {
                                        // Cancel saves nothing and resets the button to the cached
                                        // value, which is unchanged.
                                        imageButton.setSelected(isPersonalized(PrivacySettingActivity.this));
                                        dialog.cancel();
                                    }
                                });

                        // Turning the option off asks for confirmation; turning it on applies at once
                        if (isPersonalized(PrivacySettingActivity.this)) {
                            dialog.show();
                        } else {
                            // The ad settings are notified before the value is saved. Example:
                            // stored false gives t true, so the button selects, true is committed,
                            // and the redraw reloads true.
                            AdSettings.onPersonalizationOn();
                            Boolean t = !isPersonalized(PrivacySettingActivity.this);
                            imageButton.setSelected(t);
                            setPersonalized(t);

                            ((PrivacyAdapter) (getListView(PrivacySettingActivity.this).getAdapter())).notifyDataSetChanged();

                        }
                    }
                });
            } else if (i == 1) {
                textView.setText("用户协议");
            } else if (i == 2) {
                textView.setText("隐私政策");
            }
            return row;

        }
    }
}
