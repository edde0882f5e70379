/*
 * Builds a settings screen whose list has four fixed rows, told apart only by position: rate the
 * app, send feedback, watch a reward video to drop ads, and open the privacy policy. The adapter
 * draws each row as a tinted box with an icon and label. The click listener passes each position
 * to a static helper that calls the matching instance method. Rating and feedback hand off to
 * other apps through intents and show a toast when no app can take them, the ad row opens a
 * confirm dialog that loads a reward video, and the last row starts the privacy activity.
 */
package com.telrevan.www.catspeak.Fragment;

import app.core.lib.util.helper.AdStatus;
import app.core.lib.util.helper.DrawableTint;
import app.ads.kaijia.KaijiaRewardVideo;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telrevan.www.catspeak.YinsiActivity;
import com.qq.e.R;

/**
 * 设置窗口
 */
public class Fragment_Setting extends Fragment {


    /**
     * Rows are identified only by position; getItem and getItemId return null and 0, and nothing
     * in this class reads them.
     */
    public class SettingAdapter extends BaseAdapter {

        public SettingAdapter() {
        }

        @Override
        public int getCount() {
            // Fixed at four, matching the four branches in getView and in the click listener.
            return 4;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on each call and convertView is not reused; with no parent
            // given, the layout root's own layout params are not applied.
            View v = LayoutInflater.from(parent.getContext()).inflate(com.suyanapps.catconverter.R.layout.item_layout_listview_setting, null);

            ImageView setbox = v.findViewById(com.suyanapps.catconverter.R.id.img_setbox);
            // Every row uses the same box drawable, tinted with one fixed ARGB color.
            setbox.setImageDrawable(DrawableTint.tint(getResources().getDrawable(com.suyanapps.catconverter.R.drawable.set_list_box), 0xFFFFC0CB));

            ImageView iconImageview = v.findViewById(com.suyanapps.catconverter.R.id.item_img_setbox);
            TextView iconTextview = v.findViewById(com.suyanapps.catconverter.R.id.item_text_setbox);
            
            // 根据索引，配置图标
            if (position == 0) {
                iconImageview.setImageResource(com.suyanapps.catconverter.R.drawable.set_icon_haoping);
                iconTextview.setText("给我们好评");
            } else if (position == 1) {
                iconImageview.setImageResource(com.suyanapps.catconverter.R.drawable.set_icon_fankui);
                iconTextview.setText("意见反馈");
            } else if (position == 2) {
                // When ads are already off, this row is shrunk to one pixel high, hiding it while
                // keeping four positions so clicks still line up with rows.
                if (AdStatus.getInstance().isAdFree()) {
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1);
                    v.setLayoutParams(params);
                }
                iconImageview.setImageResource(com.suyanapps.catconverter.R.drawable.set_icon_gopro);
                iconTextview.setText("看视频去广告");
            } else {
                iconImageview.setImageResource(com.suyanapps.catconverter.R.drawable.set_icon_yinsi);
                iconTextview.setText("隐私政策");
            }

            return v;
        }
    }

    public Fragment_Setting() {
    }


    /**
     * 邮件方式反馈软件建议
     */
    public final void sendFeedback() {
        // ACTION_SENDTO with a mailto URI limits the handlers to email apps; the subject adds the
        // app name from string resources.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:feedback@mail.example")); // 用于限制只有邮件应用响应
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback-" + getString(R.string.app_name)); // 主题
        intent.putExtra(Intent.EXTRA_TEXT, "意见反馈："); // 正文

        // With no app to handle the intent, startActivity throws ActivityNotFoundException, which
        // is caught and shown as a short toast instead.
        try {
            startActivity(intent); // 启动Email应用程序
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "您没有安装任何邮箱应用", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 点击事件，使用对话框的方式呈现
     */
    public final void showRateDialog() {
        // The dialog's text and both buttons come from a custom layout, not from the builder's own
        // button methods.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), com.suyanapps.catconverter.R.style.newPassword);

        View view = View.inflate(getActivity(), com.suyanapps.catconverter.R.layout.myalertdialog_layout, null);
        builder.setView(view);
        builder.setCancelable(true);

        TextView alertTextView = view.findViewById(com.suyanapps.catconverter.R.id.Alert_TextView);
        Button alertCancel = view.findViewById(com.suyanapps.catconverter.R.id.Alert_cancel);
        Button alertSure = view.findViewById(com.suyanapps.catconverter.R.id.Alert_sure);
        // The dialog is shown before the listeners are attached; this still works because they are
        // set on the same view objects the dialog displays.
        builder.create().show();

        // 反馈意见
        alertCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this layout the cancel button opens the email feedback flow.
                Fragment_Setting.onFeedbackItemClicked(Fragment_Setting.this);
            }
        });
        alertSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 应用市场评论
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());

                // A market URI needs an app-store app to resolve it; without one, the catch below
                // shows a toast.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getActivity().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "您没有安装任何应用市场", Toast.LENGTH_SHORT)
                            .show();
                }

            }
        });
    }

    /**
     * Not cancelable, so the user must choose one of the two buttons; the negative button only
     * closes the dialog.
     */
    public final void showAdDialog() {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());

        builder.setTitle("温馨提示");
        builder.setCancelable(false);

        builder.setMessage("为了优化用户体验，同时保证app的良性发展，特别提供观看视频免广告服务，观看一次视频免1小时广告，累计观看三次则全天无广告！！！");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 好麻烦，算了吧，再说~
            }
        });
        builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 加载激励视频
                KaijiaRewardVideo kaijiaRewardVideo = new KaijiaRewardVideo(Fragment_Setting.this.getActivity());
                // A new reward video object is made on each confirm and load is called on it;
                // nothing here keeps a reference to it.
                kaijiaRewardVideo.load();
            }
        });

        builder.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(com.suyanapps.catconverter.R.layout.setting_fragment_layout, container, false);

        ListView listView = rootview.findViewById(com.suyanapps.catconverter.R.id.listView_fragmentsetting);
        // The adapter is an inner class, so its getView can call the fragment's getResources.
        listView.setAdapter(new SettingAdapter());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match the adapter's rows; position 3, and any other value, opens the
                // privacy policy.
                if (position == 0) {
                    onRateItemClicked(Fragment_Setting.this);

                } else if (position == 1) {
                    onFeedbackItemClicked(Fragment_Setting.this);
                } else if (position == 2) {
                    onAdItemClicked(Fragment_Setting.this);
                } else {
                    // 隐私政策
                    Intent intent = new Intent(getActivity(), YinsiActivity.class);
                    startActivity(intent);
                }
            }
        });

        return rootview;
    }



    /**
     * These static helpers only forward to the matching instance method on the given fragment.
     */
    public static void onRateItemClicked(Fragment_Setting setting) {
        // 给软件评分的点击事件
        setting.showRateDialog();
    }
    public static void onFeedbackItemClicked(Fragment_Setting setting) {
        // 反馈给软件作者邮箱的点击事件
        setting.sendFeedback();
    }
    public static void onAdItemClicked(Fragment_Setting setting) {
        // 免广告 点击事件
        setting.showAdDialog();
    }
}
