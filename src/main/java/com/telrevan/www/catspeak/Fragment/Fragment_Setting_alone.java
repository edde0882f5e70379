/*
 * Shows a three-row settings list inside a fragment. The first row is a switch that stores a
 * boolean under "isGeXingHua" in the "save" preferences. The other two rows open YinsiActivity
 * with a "TAG" extra of 1 or 2. The adapter reads the stored value into the personalized field
 * each time row 0 is drawn. The switch handler flips that value, writes it back and asks the list
 * to redraw, and the redraw reloads the field from storage.
 */
package com.telrevan.www.catspeak.Fragment;

import lib.common.app.ui.util.ScreenUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telrevan.www.catspeak.YinsiActivity;
import com.suyanapps.catconverter.R;

public class Fragment_Setting_alone extends Fragment {
    public ListView listView;

    public SharedPreferences prefs;

    /**
     * Cached copy of the stored flag. It stays null until row 0 has been drawn, and the click
     * handler unboxes it, so the handler relies on getView having run loadPersonalized first.
     */
    public Boolean personalized;

    public void loadPersonalized() {
        // Defaults to true when the key has never been written, so on first use the switch shows
        // as selected.
        personalized = prefs.getBoolean("isGeXingHua", true);
    }

    public void setPersonalized(Boolean b) {
        // commit() writes synchronously but leaves the personalized field untouched; callers
        // refresh the field through notifyDataSetChanged and the next getView.
        prefs.edit().putBoolean("isGeXingHua", b).commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.setting_fragment_layout, container, false);

        // Shares the "save" file and its key with PrivacySettingActivity.
        prefs = getActivity().getSharedPreferences("save", Context.MODE_PRIVATE);

        listView = view.findViewById(R.id.listView_fragmentsetting);
        SettingsAdapter adapter = new SettingsAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 has no item action because its row is handled by the switch button.
                // Positions 1 and 2 differ only in the TAG value passed to YinsiActivity.
                switch (i) {
                    case 0: {
                        break;
                    }
                    case 1: {

                        Intent intent = new Intent(getActivity(), YinsiActivity.class);
                        intent.putExtra("TAG", 1);
                        startActivity(intent);

                        break;
                    }
                    case 2: {
                        Intent intent = new Intent(getActivity(), YinsiActivity.class);
                        intent.putExtra("TAG", 2);
                        startActivity(intent);
                        break;
                    }
                    default:
                        break;
                }
            }

        });

        return view;
    }

    public static Boolean isPersonalized(Fragment_Setting_alone s) {
        return s.personalized;
    }

    public static ListView getListView(Fragment_Setting_alone s) {
        return s.listView;
    }

    public class SettingsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Fixed at three rows. getView and the click listener both branch on positions 0 to 2,
            // so adding a row means changing all three places.
            return 3;
        }

        @Override
        public Object getItem(int i) {
            // Nothing here reads items or ids; the click listener works from the position alone.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            // A new row is inflated on every call and the recycled view is ignored, so each branch
            // starts from the layout's defaults and sets its own visibility.
            View row = layoutInflater.inflate(R.layout.item_layout_listview_privacysetting, null);

            final ImageView imageView = row.findViewById(R.id.item_imageview_PrivacySetListView);
            imageView.setVisibility(View.GONE);

            TextView textView = row.findViewById(R.id.item_textview_fileName_PrivacySetListView);

            final ImageButton imageButton = row.findViewById(R.id.item_button_kaiguan_PrivacySetListView);
            imageButton.setVisibility(View.GONE);
            ImageButton arrowButton = row.findViewById(R.id.item_button_jiantou_PrivacySetListView);

            // The cast requires the text view's parent in the item layout to be a RelativeLayout.
            // The height is fixed at 60 dp, converted to pixels for the current screen.
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            textParams.height = ScreenUtils.getInstance().dp2px(getActivity(), 60);
            textView.setLayoutParams(textParams);

            if (i == 0) {
                row.setEnabled(false);
                textView.setText("个性化推荐");
                imageButton.setVisibility(View.VISIBLE);
                arrowButton.setVisibility(View.INVISIBLE);
                // Reloads the field from preferences on every draw of row 0; this is how a saved
                // change reaches the cached value.
                loadPersonalized();
                imageButton.setSelected(isPersonalized(Fragment_Setting_alone.this));
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: stored true gives t false, so the button deselects and false is
                        // committed. The redraw then reloads false, so the next tap computes true.
                        // Without the redraw the field would stay true and every tap would write
                        // false.
                        Boolean t = !isPersonalized(Fragment_Setting_alone.this);
                        imageButton.setSelected(t);
                        setPersonalized(t);

                        ((SettingsAdapter) (getListView(Fragment_Setting_alone.this).getAdapter())).notifyDataSetChanged();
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
