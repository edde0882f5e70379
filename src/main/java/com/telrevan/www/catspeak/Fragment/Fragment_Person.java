/*
 * Turns a press-and-hold on either of two image buttons into a sound that plays for about as long
 * as the button was held. One touch listener class shrinks the pressed button and disables the
 * other on press, then restores both on release and plays that button's sound through a
 * SoundPlayer created on first use. A one-second Handler tick shares count, target and ready with
 * the touch code. Press restarts the count, release turns the held count into target and zeroes
 * count, and the tick stops the player when count reaches target.
 */
package com.telrevan.www.catspeak.Fragment;

import app.core.lib.util.SoundPlayer;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.suyanapps.catconverter.R;

public class Fragment_Person extends Fragment {

    // 语音按键的引用
    public ImageButton dogButton;
    /**
     * The shared listener changes the other button's state, so both fields must be bound before
     * any touch arrives.
     */
    public ImageButton catButton;

    // 音频播放工具的引用
    public SoundPlayer soundPlayer;

    // 长按进度指示
    public int count = 0;
    /**
     * Stays 1023 during a hold, so the tick's stop check fires only if a hold reaches 1023 ticks;
     * on release it becomes the held count plus two.
     */
    public int target = 1023;
    /**
     * Set by markStop but cleared again by resetCount in the same release, and cleared by
     * resetAndStart on press.
     */
    public boolean ready = false;
    // 计时工具类
    public Handler handler = new Handler();
    /**
     * Each run adds one to count and reposts itself a second later unless ready is set and count
     * equals target; at count equal to target it also stops the player. Example: press, three
     * ticks give count 3, release sets target 5 and count 0, and the fifth tick after release
     * stops the sound.
     */
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // The post-increment's returned old value is ignored; only the new count matters to
            // the checks below.
            Fragment_Person.incrementCount(Fragment_Person.this);
            if (Fragment_Person.isReady(Fragment_Person.this)
                    && Fragment_Person.getTarget(Fragment_Person.this) == Fragment_Person.getCount(Fragment_Person.this)) {
                // 没事
            } else {
                handler.postDelayed(this, 1000);
            }
            // 一直运行，直到目标和当前值相等 ~~~
            if (Fragment_Person.getTarget(Fragment_Person.this) == Fragment_Person.getCount(Fragment_Person.this) &&
                    getSoundPlayer(Fragment_Person.this) != null) {
                // 到时间后停止播放
                Fragment_Person.getSoundPlayer(Fragment_Person.this)
                        .stop();
            }
        }
    };


    public Fragment_Person() {
    }


    // 计时重置
    public final void resetAndStart() {
        ready = false;
        count = 0;
        target = 1023;
        // Removing the pending tick first keeps this press from running a second chain beside one
        // left over from an earlier release.
        handler.removeCallbacks(tickRunnable);
        handler.postDelayed(tickRunnable, 1000);
    }

    // 中间停顿重置
    public final void resetCount() {
        // Runs on release right after markStop, which must read count first. Zeroing count here
        // starts the post-release count toward that target, and target itself is left as markStop
        // set it. The pending tick of the hold is replaced, so only one tick chain runs.
        ready = false;
        count = 0;
        handler.removeCallbacks(tickRunnable);
        handler.postDelayed(tickRunnable, 1000);
    }

    // 标记，然后触发按放停止 状态
    public final void markStop() {
        ready = true;
        // A release after count reached 3 sets target 5, so playback lasts five ticks after
        // release.
        target = count + 2;
    }


    /*                         静态引用工具集                           */
    public static void startCountdown(Fragment_Person fragment_person) {
        fragment_person.resetAndStart();
    }

    public static SoundPlayer getSoundPlayer(Fragment_Person fragment_person) {
        return fragment_person.soundPlayer;
    }

    public static SoundPlayer setSoundPlayer(Fragment_Person fragment_person, SoundPlayer soundPlayer) {
        fragment_person.soundPlayer = soundPlayer;

        return soundPlayer;
    }
    public static void stopCountdown(Fragment_Person fragment_person ) {
        fragment_person.markStop();
    }

    public static void restartCountdown(Fragment_Person fragment_person) {
        fragment_person.resetCount();
    }

    public static int getCount(Fragment_Person fragment_person) {
        return fragment_person.count;
    }

    public static int incrementCount(Fragment_Person fragment_person) {
        return fragment_person.count++;
    }

    public static boolean isReady(Fragment_Person fragment_person) {
        return fragment_person.ready;
    }

    public static int getTarget(Fragment_Person fragment_person) {
        return fragment_person.target;
    }

    /**
     * 创建视图布局的，绑定了一些事件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.person_fragment_layout, container, false);

        dogButton = v.findViewById(R.id.imgbtn_personfragment_dog);
        catButton = v.findViewById(R.id.imgbtn_personfragment_cat);
        // 添加按钮动画
        dogButton.setOnTouchListener(new ButtonTouchListener());
        // Each button gets its own listener object, but both act on the fragment's fields, so the
        // buttons share one countdown and one player.
        catButton.setOnTouchListener(new ButtonTouchListener());

        return v;
    }

    /**
     * 关掉恼人的持续叫音乐，父类的方法
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the ticks and a sound that would otherwise keep going after the fragment is
        // destroyed.
        handler.removeCallbacks(tickRunnable);
        if (soundPlayer != null) {
            soundPlayer.stop();
        }
    }


    /**
     * 内部类，封装了按键动画和音频播放
     * 都是统一的处理，
     * <p>
     * 按下之后，其余按键不可用，按键缩小
     * 抬起之后，其余按键复活，按键恢复
     * <p>
     * 按下后，停止正在播放的声音
     * 抬起后，开始播放声音，播放时长随按住的时长而定
     */
    public class ButtonTouchListener implements View.OnTouchListener {

        public ButtonTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Only down and up are handled; move and any other action change nothing.
            switch (event.getAction()) {

                // 按下状态下的动画
                case MotionEvent.ACTION_DOWN: {

                    switch (v.getId()) {
                        case R.id.imgbtn_personfragment_dog:
                            // A disabled view does not pass touches to its listener, so the other
                            // button cannot start its own countdown during this hold.
                            catButton.setEnabled(false);
                            dogButton.setSelected(true);
                            dogButton.setScaleX(0.90f);
                            dogButton.setScaleY(0.90f);
                            break;
                        case R.id.imgbtn_personfragment_cat:
                            dogButton.setEnabled(false);
                            catButton.setSelected(true);
                            catButton.setScaleX(0.90f);
                            catButton.setScaleY(0.90f);
                            break;
                    }

                    // 长按音频计数
                    startCountdown(Fragment_Person.this);

                    // 停止正在播放的声音
                    if (getSoundPlayer(Fragment_Person.this) != null) {
                        // Cuts off any sound still playing from the previous release as soon as a
                        // new press starts.
                        getSoundPlayer(Fragment_Person.this)
                                .stop();
                    }

                    break;
                }

                // 松开状态下的动画
                case MotionEvent.ACTION_UP: {

                    // Both buttons are re-enabled and unselected whatever was pressed, since only
                    // one could have been active.
                    dogButton.setEnabled(true);
                    catButton.setEnabled(true);
                    dogButton.setSelected(false);
                    catButton.setSelected(false);

                    // 恢复按钮大小
                    switch (v.getId()) {
                        case R.id.imgbtn_personfragment_dog:
                            dogButton.setScaleX(1.0f);
                            dogButton.setScaleY(1.0f);
                            break;
                        case R.id.imgbtn_personfragment_cat:
                            catButton.setScaleX(1.0f);
                            catButton.setScaleY(1.0f);
                            break;
                    }

                    // 结束长按音频计数
                    stopCountdown(Fragment_Person.this);

                    // 重新开始音频计数
                    restartCountdown(Fragment_Person.this);

                    // 播放按键音频
                    if (getSoundPlayer(Fragment_Person.this) == null) {
                        // By now markStop has set target from the held count and resetCount has
                        // zeroed count and restarted ticks, so the playback below is timed by that
                        // new countdown. The player is created on the first release; later
                        // releases reset it before playing.
                        setSoundPlayer(Fragment_Person.this, new SoundPlayer(getActivity()));
                    } else {
                        getSoundPlayer(Fragment_Person.this)
                                .reset();
                    }

                    switch (v.getId()) {
                        case R.id.imgbtn_personfragment_cat:
                            getSoundPlayer(Fragment_Person.this)
                                    .play(R.raw.catsound);
                            break;
                        case R.id.imgbtn_personfragment_dog:
                            getSoundPlayer(Fragment_Person.this)
                                    .play(R.raw.dog_4);
                            break;
                    }


                    break;
                }
            }


            // Returning false leaves the event unconsumed, so the button's own touch handling
            // still runs after this listener.
            return false;
        }
    }


}
