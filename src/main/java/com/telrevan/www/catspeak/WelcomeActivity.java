/*
 * Runs the launch screen: the inflated layout fades in, then a stored flag decides between a
 * privacy-consent dialog and a short delayed hand-off to the splash-ad flow of BaseSplashActivity.
 * On first launch, the dialog's positive button saves the flag and opens MainActivity directly,
 * while the policy link inside the dialog text opens YinsiActivity. Once the flag is set, later
 * launches go through scheduleSplash, which shows a splash ad only when a network is connected and
 * ads are not disabled, and otherwise opens MainActivity at once. Each route to MainActivity also
 * finishes this activity.
 */
package com.telrevan.www.catspeak;

import ads.core.common.sdk.manager.AdManager;
import ads.core.common.splash.AdConfig;
import ads.core.common.splash.BaseSplashActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.suyanapps.catconverter.R;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseSplashActivity{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(this, R.layout.activity_welcome, null);
        setContentView(v);

        // Fades from 10% to full opacity over 800 ms; the branch below runs only when this
        // animation ends.
        AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
        aa.setDuration(800);
        v.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Defaults to false, so a fresh install with nothing stored under this key takes
                // the consent path.
                boolean hasAgreed = MyApplication.getInstance().getBoolean("isHaveYinsi", false);
                if (! hasAgreed){
                    showPrivacyDialog();/*隐私弹窗*/

                    // Stores a fixed string under goPro_lastTime only on the not-yet-agreed path,
                    // that is, whenever the consent dialog is shown.
                    MyApplication.getInstance().putString("goPro_lastTime","2020-11-04");


                }else{
                    scheduleSplash();

                }



            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }



/*隐私系列start*/
    public final void showPrivacyDialog(){
        TextView textView = new TextView(this);
        textView.setPadding(40,10,40,10);
        SpannableStringBuilder builder = new SpannableStringBuilder("欢迎使用我们的APP！我们非常重视您的隐私和个人信息保护。在您使用前，请认真阅读《隐私政策》，您同意并接受全部条款后方可开始使用本应用。\n\n另外，您可以在系统设置中找到本应用查看或修改授权，但可能会影响部分功能的使用");


        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(0xFF1E90FF);
        // Takes the first occurrence; get(0) would throw IndexOutOfBoundsException if the title
        // were absent from the text.
        Integer policyTitleIndex =
                indexesOf("欢迎使用我们的APP！我们非常重视您的隐私和个人信息保护。在您使用前，请认真阅读《隐私政策》，您同意并接受全部条款后方可开始使用本应用。\n\n另外，您可以在系统设置中找到本应用查看或修改授权，但可能会影响部分功能的使用", "《隐私政策》").get(0);
        // The end offset adds 6, the length in chars of the bracketed policy title, so the blue
        // colour covers exactly that title.
        builder.setSpan(blueSpan, policyTitleIndex, policyTitleIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        //  加载clickSpan
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        PrivacyLinkSpan policyLinkSpan = new PrivacyLinkSpan();
        // Recomputes the same start offset as policyTitleIndex, so the clickable range matches the
        // coloured range.
        builder.setSpan(policyLinkSpan, indexesOf("欢迎使用我们的APP！我们非常重视您的隐私和个人信息保护。在您使用前，请认真阅读《隐私政策》，您同意并接受全部条款后方可开始使用本应用。\n\n另外，您可以在系统设置中找到本应用查看或修改授权，但可能会影响部分功能的使用", "《隐私政策》").get(0), indexesOf("欢迎使用我们的APP！我们非常重视您的隐私和个人信息保护。在您使用前，请认真阅读《隐私政策》，您同意并接受全部条款后方可开始使用本应用。\n\n另外，您可以在系统设置中找到本应用查看或修改授权，但可能会影响部分功能的使用", "《隐私政策》").get(0) + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);

        // 创建一个Alert对话框实例
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("温馨提示");
        // With cancelling disabled, back or an outside tap cannot dismiss the dialog; the user
        // must press one of the two buttons.
        dialogBuilder.setCancelable(false);//设置对话框是否可以取消
        dialogBuilder.setView(textView);
        dialogBuilder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 点击"不同意"后的操作
                finish();
            }
        });
        dialogBuilder.setPositiveButton("同意并继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 点击"同意并继续"后的操作
                // 保存状态
                MyApplication.getInstance().putBoolean("isHaveYinsi",true);
                //  启动首页
                Intent intent = new Intent(WelcomeActivity.this,MainActivity.class);
                startActivity(intent);
                // Finishing keeps the welcome screen out of the back stack; this path opens
                // MainActivity without any splash ad.
                finish();
            }
        });
        dialogBuilder.show();
    }
    public class PrivacyLinkSpan extends ClickableSpan {

        /**
         * An empty body skips ClickableSpan's default link colour and underline, leaving only the
         * blue foreground span for styling.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View view) {

            // This activity is not finished here, so returning from the policy screen shows the
            // still-open dialog.
            Intent intent = new Intent(WelcomeActivity.this, YinsiActivity.class);
            startActivity(intent);

        }
    }
    /**
     * Returns start offsets of non-overlapping matches of c in s, resuming each search after the
     * previous match's end; for s "aaaa" and c "aa" it yields [0, 2].
     */
    public final List<Integer> indexesOf(String s, String c) {
        List<Integer> indexes = new ArrayList<Integer>();
        int nextIndex = s.indexOf(c, 0);
        while (nextIndex != -1) {
            indexes.add(s.indexOf(c, nextIndex));
            nextIndex = s.indexOf(c, nextIndex + c.length());
        }
        return indexes;
    }
    /*隐私系列end*/

    //    WELCOME界面

    public static boolean isNetworkConnected(Context context) {
        // Returns false when no ConnectivityManager is available or no network info is reported,
        // and true as soon as any network reports CONNECTED.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null)
            return false;
        NetworkInfo[] mNetworkInfo = mConnectivityManager.getAllNetworkInfo();
        if (mNetworkInfo != null) {
            for (int i = 0; i < mNetworkInfo.length; i++) {
                if (mNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }



    public final void checkPackageName(){
        // Compares the running package name with AdConfig.APP_PACKAGE_NAME and finishes the
        // activity when they differ.
        if (!getPackageName().equals(AdConfig.APP_PACKAGE_NAME) ) {
            finish();
        }

        // 开屏广告
        AdManager.getInstance().init(this);
    }

    public final void scheduleSplash() {
        // Posts to a Handler on the current thread's looper with a 2 ms delay, so the work runs
        // after onAnimationEnd returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 防止二次打包
                checkPackageName();

                //  网络正常则显示开屏广告，无网络或免广告则直接进入主页
                if (isNetworkConnected(WelcomeActivity.this) & (! AdManager.getInstance().isAdFree()) ) {
                    RelativeLayout splashContainer = findViewById(R.id.splash_splashActivity);
                    // The finish listener is registered before showSplashAd, so the hand-off to
                    // MainActivity is in place when the base class reports the splash done.
                    setOnSplashFinishListener(new OnSplashFinishListener() {
                        @Override
                        public void onFinish() {
                            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    showSplashAd(splashContainer);

                } else {
                    // No ad is shown on this path; MainActivity opens immediately.
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                }
            }
        }, 2);
    }

}
