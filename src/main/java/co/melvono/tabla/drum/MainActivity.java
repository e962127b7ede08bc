/*
 * Runs the main percussion screen: touch pads play sounds through Utils.playSound, and the
 * activity can record a session, play it back, or start loop and song files chosen in a dialog.
 * Recording and timed playback share the single timer field, so only one of them runs at a time,
 * and stopTimer is the common exit that cancels it and resets the buttons. A recording is ended
 * through playFile, which writes it out with Utils.writeStringAsFile; PlayRecordFileEvent then
 * brings a file back, which is either parsed into listRecords and replayed tick by tick or handed
 * to Utils.playLoopFile. Other subscribed events animate pads, forward tabla hits to the drum
 * views and change the background.
 */
package co.melvono.tabla.drum;

import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import co.melvono.tabla.drum.activities.BaseActivity;
import co.melvono.tabla.drum.dialog.DialogPreference;
import co.melvono.tabla.drum.dialog.DialogSettingBackGround;
import co.melvono.tabla.drum.dialog.DialogTabla;
import co.melvono.tabla.drum.helper.Utils;
import co.melvono.tabla.drum.helper.enums.EnumDrum;
import co.melvono.tabla.drum.helper.event.DrumPlaySoundEvent;
import co.melvono.tabla.drum.helper.event.GenerateRecordFileEvent;
import co.melvono.tabla.drum.helper.event.PlayRecordFileEvent;
import co.melvono.tabla.drum.helper.event.SettingBackgroundEvent;
import co.melvono.tabla.drum.manager.SongsManager;
import co.melvono.tabla.drum.models.RecordObject;
import co.melvono.tabla.drum.views.TablaDrumLeft;
import co.melvono.tabla.drum.views.TablaDrumRight;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zyyoona7.lib.EasyPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {
    @Bind(R.id.imv_LeftTop)
    ImageView imv_LeftTop;
    @Bind(R.id.imv_CenterTop)
    ImageView imv_CenterTop;
    @Bind(R.id.imv_RightTop)
    ImageView imv_RightTop;
    @Bind(R.id.imv_LeftBottom)
    ImageView imv_LeftBottom;
    @Bind(R.id.imv_CenterBottom)
    ImageView imv_CenterBottom;
    @Bind(R.id.imv_RightBottom)
    ImageView imv_RightBottom;

    @Bind(R.id.drumLeft)
    TablaDrumLeft drumLeft;
    @Bind(R.id.drumRight)
    TablaDrumRight drumRight;

    @Bind(R.id.imvRecord)
    ImageView imvRecord;

    @Bind(R.id.imvPlay)
    ImageView imvPlay;

    @Bind(R.id.imvConfig)
    ImageView imvConfig;

    @Bind(R.id.radio1)
    RadioButton radio1;

    @Bind(R.id.radio2)
    RadioButton radio2;

    @Bind(R.id.viewParent)
    View viewParent;

    @Bind(R.id.imvChime)
    ImageView imvChime;

    @Bind(R.id.imvDhol)
    ImageView imvDhol;

    @Bind(R.id.imvSitar)
    ImageView imvSitar;

    @Bind(R.id.imvJack)
    ImageView imvJack;

    @Bind(R.id.adView)
    AdView mAdView;

    /**
     * Entries read from the chosen record or lesson file. The playback task reads this field on
     * every tick, so replacing it also changes what a running playback plays.
     */
    private ArrayList<RecordObject> listRecords;

    /**
     * null means idle. startPlaying and startRecording do nothing while it is set, and stopTimer
     * nulls it so a new timer can be created.
     */
    private Timer timer;
    /**
     * Playback end in milliseconds, taken from the last entry's time label.
     */
    private long totalTime;
    /**
     * Chooses playFile's branch: when true, the play button acts as stop.
     */
    private boolean isPlaying;
    private SongsManager songsManager;
    private ProgressDialog progressDialog;
    private DialogTabla dialogTabla;
    private DialogPreference dialogPreference;
    private DialogSettingBackGround dialogSettingBackGround;
    private EasyPopup mCirclePop;
    private AdRequest adRequest;
    private InterstitialAd mInterstitialAd;

    public MainActivity() {
        listRecords = new ArrayList<>();
        totalTime = 0;
        isPlaying = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run after setContentView, because the binder looks the views up in the inflated
        // layout; until then every bound field is null.
        ButterKnife.bind(this);

        final AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);

        mInterstitialAd = new InterstitialAd(MainActivity.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));

        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        Utils.copyAssets(MainActivity.this);
        initMenuConfig();
        progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setTitle(null);
        songsManager = SongsManager.getInstance();
        initRadioButton();
    }

    /**
     * Each listener acts only when its button becomes checked. Unchecking is ignored, because
     * checking the other button already sets Utils.isTrack1 to its own value.
     */
    private void initRadioButton() {
        radio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    Utils.isTrack1 = true;
                }
            }
        });

        radio2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    Utils.isTrack1 = false;
                }
            }
        });
    }

    /**
     * Builds the circle popup once; each tap on its preference entry creates and shows a new
     * DialogPreference.
     */
    private void initMenuConfig() {
        mCirclePop = new EasyPopup(MainActivity.this)
                .setContentView(R.layout.layout_circle_comment)
                .setFocusAndOutsideEnable(true)
                .createPopup();

        View viewPreference = mCirclePop.getContentView().findViewById(R.id.tvPreference);
        viewPreference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPreference = new DialogPreference();
                dialogPreference.show(getSupportFragmentManager(), "DIALOGPREFERENCE");
            }
        });
    }

    /**
     * The six enum pads share this shape. ACTION_DOWN plays the sound and returns true, so the
     * view keeps receiving the gesture, and every later action returns false. These handlers only
     * play; the pad animation is done in processWhenPressingDrum.
     */
    @OnTouch(R.id.imv_LeftTop)
    public boolean playLeftTop(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utils.playSound(MainActivity.this, EnumDrum.Gong);
            return true;
        }
        return false;
    }

    @OnTouch(R.id.imv_CenterTop)
    public boolean playCenterTop(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utils.playSound(MainActivity.this, EnumDrum.Crash);
            return true;
        }
        return false;
    }

    @OnTouch(R.id.imv_RightTop)
    public boolean playRightTop(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utils.playSound(MainActivity.this, EnumDrum.Fill);
            return true;
        }
        return false;
    }

    @OnTouch(R.id.imv_LeftBottom)
    public boolean playLeftBottom(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utils.playSound(MainActivity.this, EnumDrum.Chimes);
            return true;
        }
        return false;
    }

    @OnTouch(R.id.imv_CenterBottom)
    public boolean playCenterBottom(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utils.playSound(MainActivity.this, EnumDrum.Chant);
            return true;
        }
        return false;
    }

    @OnTouch(R.id.imv_RightBottom)
    public boolean playRightBottom(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utils.playSound(MainActivity.this, EnumDrum.Gungru);
            return true;
        }
        return false;
    }

    /**
     * The event may arrive on a thread other than the UI thread, so the view work is posted with
     * runOnUiThread. The six pad types animate their own image view, while the three left and
     * three right tabla variants are passed to drumLeft or drumRight.
     */
    @Subscribe
    public void processWhenPressingDrum(final DrumPlaySoundEvent event) {
        if (event != null) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    switch (event.getDrumType()) {
                        case Chant:
                            Utils.animateEffect(imv_CenterBottom, imv_CenterBottom);
                            break;
                        case Chimes:
                            Utils.animateEffect(imv_LeftBottom, imv_LeftBottom);
                            break;
                        case Crash:
                            Utils.animateEffect(imv_CenterTop, imv_CenterTop);
                            break;
                        case Fill:
                            Utils.animateEffect(imv_RightTop, imv_RightTop);
                            break;
                        case Gong:
                            Utils.animateEffect(imv_LeftTop, imv_LeftTop);
                            break;
                        case Gungru:
                            Utils.animateEffect(imv_RightBottom, imv_RightBottom);
                            break;

                        case Tablal1:
                        case Tablal2:
                        case Tablal3:
                            drumLeft.processWhenPressingDrum(event);
                            break;

                        case Tablar1:
                        case Tablar2:
                        case Tablar3:
                            drumRight.processWhenPressingDrum(event);
                            break;

                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * list must be non-empty, and its last entry must have a numeric time label, because that
     * value becomes totalTime.
     */
    private void playRecordFile(ArrayList<RecordObject> list) {
        totalTime = Long.valueOf(list.get(list.size() - 1).getTimeLabel());

        startPlaying();

        isPlaying = true;
    }

    /**
     * Example with entries at "0" and "300" and totalTime 300: ticks at 0, 100, 200 and 300 play
     * the entries whose label equals the tick, then time becomes 400, which exceeds 300. Labels
     * that are not multiples of 100 never match a tick.
     */
    public void startPlaying() {
        if (timer == null) {
            imvPlay.setImageResource(R.mipmap.ic_stop);

            timer = new Timer();

            // Ticks every 100 ms and plays the recorded sounds whose time label matches the current tick
            timer.scheduleAtFixedRate(new TimerTask() {
                // Per-task position in milliseconds, so each new playback starts from 0.
                long time = 0;

                @Override
                public void run() {

                    if (time <= totalTime) {
                        for (int i = 0; i < listRecords.size(); i++) {
                            // "K" entries are skipped before parsing, since Long.valueOf would
                            // throw on them.
                            if (!listRecords.get(i).getTimeLabel().equals("K")) {

                                long listTime = Long.valueOf(listRecords.get(i).getTimeLabel());
                                int valueNumb = listRecords.get(i).getTypeSound();

                                if (listTime == time) {
                                    playSoundAtTime(valueNumb);
                                }
                            }
                        }
                        time += 100;

                        // After the last tick the task either rewinds to 0 when the repeat setting
                        // is on, or stops through stopTimer.
                        if (time > totalTime) {

                            if (TablaApplication.getInstance().getAppSettings().isRepeatWhilePlayingRecord()) {
                                time = 0;
                            } else {
                                // This runs on the timer's thread, which is why stopTimer posts
                                // its button updates to the UI thread.
                                stopTimer();
                            }
                        }
                    }
                }
            }, 0, 100);
        }
    }

    /**
     * Loop and song files play through Utils.playLoopFile without the timer. isPlaying is still
     * set, so the next play tap takes the stop branch, and stopTimer halts them with
     * Utils.stopAllFile.
     */
    private void playLoopsFile(File file) {
        Utils.playLoopFile(file);
        isPlaying = true;
        imvPlay.setImageResource(R.mipmap.ic_stop);
    }

    /**
     * The background is set to anim_record and then read back as an AnimationDrawable, so that
     * resource has to be an animation drawable. The play icon switches to stop because the play
     * button is how a recording ends.
     */
    public void startRecording() {
        if (timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTaskRecord(), 0, 100);
            imvRecord.setBackgroundResource(R.drawable.anim_record);
            AnimationDrawable frameAnimation =
                    (AnimationDrawable) imvRecord.getBackground();
            frameAnimation.start();
            imvPlay.setImageResource(R.mipmap.ic_stop);
        }
    }

    /**
     * Works from the UI thread or the timer thread: the timer is cancelled and nulled directly,
     * and the image changes are posted with runOnUiThread. It also resets isPlaying and calls
     * Utils.stopAllFile even when no timer exists, which is how loop playback is stopped.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        isPlaying = false;
        Utils.stopAllFile();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imvRecord.setBackgroundResource(R.mipmap.ic_record_active);
                imvPlay.setImageResource(R.mipmap.ic_play);
            }
        });
    }

    /**
     * Maps the stored sound codes 1 to 12 to EnumDrum values; for example, code 7 plays Tablal1.
     * Any other code plays nothing.
     */
    private void playSoundAtTime(int value) {
        switch (value) {
            case 1:
                Utils.playSound(MainActivity.this, EnumDrum.Chant);
                break;

            case 2:
                Utils.playSound(MainActivity.this, EnumDrum.Chimes);
                break;

            case 3:
                Utils.playSound(MainActivity.this, EnumDrum.Crash);
                break;

            case 4:
                Utils.playSound(MainActivity.this, EnumDrum.Fill);
                break;

            case 5:
                Utils.playSound(MainActivity.this, EnumDrum.Gong);
                break;

            case 6:
                Utils.playSound(MainActivity.this, EnumDrum.Gungru);
                break;

            case 7:
                Utils.playSound(MainActivity.this, EnumDrum.Tablal1);
                break;

            case 8:
                Utils.playSound(MainActivity.this, EnumDrum.Tablal2);
                break;

            case 9:
                Utils.playSound(MainActivity.this, EnumDrum.Tablal3);
                break;

            case 10:
                Utils.playSound(MainActivity.this, EnumDrum.Tablar1);
                break;

            case 11:
                Utils.playSound(MainActivity.this, EnumDrum.Tablar2);
                break;

            case 12:
                Utils.playSound(MainActivity.this, EnumDrum.Tablar3);
                break;

            default:
                break;
        }
    }

    /**
     * Three cases. While recording, it stops the record task first and then writes the file. While
     * idle, it shows the interstitial if one has loaded and opens the file chooser dialog. While
     * playing, it stops playback.
     */
    @OnClick(R.id.imvPlay)
    public void playFile() {
        if (Utils.isRecording) {
            stopTimer();
            Utils.writeStringAsFile(MainActivity.this);
            Utils.isRecording = false;
            imvRecord.setBackgroundResource(R.mipmap.ic_record_active);
            imvPlay.setImageResource(R.mipmap.ic_play);

            isPlaying = false;
        } else if (!isPlaying) {

            if(mInterstitialAd.isLoaded())
                mInterstitialAd.show();

            dialogTabla = new DialogTabla();
            // DialogTabla receives this activity before it is shown.
            dialogTabla.setmAct(this);
            dialogTabla.show(getSupportFragmentManager(), "DIALOG");
        } else {
            stopTimer();

            isPlaying = false;

            imvPlay.setImageResource(R.mipmap.ic_play);
        }
    }

    /**
     * Any playback or record timer is halted before the preference dialog opens.
     */
    @OnClick(R.id.imvConfig)
    public void showConfigMenu() {
        stopTimer();

        dialogPreference = new DialogPreference();
        dialogPreference.show(getSupportFragmentManager(), "DIALOGPREFERENCE");
    }

    @OnClick(R.id.imvSettingBackground)
    public void showSettingBackGround() {

        stopTimer();

        dialogSettingBackGround = new DialogSettingBackGround();
        dialogSettingBackGround.show(getSupportFragmentManager(), "DIALOGBACKGROUND");
    }

    /**
     * Record and lesson files are parsed into listRecords and replayed on the timer, while loop
     * and song files are streamed whole. The chooser dialog is then dismissed if it is showing;
     * getDialog is checked for null because the fragment may have no dialog at that moment.
     */
    @Subscribe
    public void playRecordFileEvent(PlayRecordFileEvent event) {
        if (event != null) {
            switch (event.getEnumTypeSound()) {
                case RECORD:
                case LESSON:
                    listRecords = Utils.readFileAsList(this, event.getFile());
                    playRecordFile(listRecords);
                    break;

                case LOOPS:
                    playLoopsFile(event.getFile());
                    break;

                case SONGS:
                    playLoopsFile(event.getFile());
                    break;

                default:
                    break;
            }

            if (dialogTabla != null && dialogTabla.getDialog() != null && dialogTabla.getDialog().isShowing()) {
                dialogTabla.getDialog().dismiss();
            }
        }
    }

    /**
     * Every sound type is handled the same way here: the chooser dialog is dismissed if it is
     * showing.
     */
    @Subscribe
    public void generateMp3RecordFileEvent(GenerateRecordFileEvent event) {
        if (event != null) {
            switch (event.getEnumTypeSound()) {
                default:
                    if (dialogTabla != null && dialogTabla.getDialog() != null && dialogTabla.getDialog().isShowing()) {
                        dialogTabla.getDialog().dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Numbers 1 to 4 choose a background image; any other number leaves the background unchanged,
     * but the dialog is still dismissed.
     */
    @Subscribe
    public void settingBackgroundEvent(SettingBackgroundEvent event) {
        if (event != null) {
            switch (event.getNumberBg()) {
                case 1:
                    viewParent.setBackgroundResource(R.mipmap.bg1);
                    break;

                case 2:
                    viewParent.setBackgroundResource(R.mipmap.bg2);
                    break;

                case 3:
                    viewParent.setBackgroundResource(R.mipmap.bg3);
                    break;

                case 4:
                    viewParent.setBackgroundResource(R.mipmap.bg4);
                    break;
                default:
                    break;
            }

            if (dialogSettingBackGround != null && dialogSettingBackGround.getDialog() != null && dialogSettingBackGround.getDialog().isShowing()) {
                dialogSettingBackGround.getDialog().dismiss();
            }
        }
    }

    /**
     * A second tap while recording, or a tap while a record file plays, is ignored. Recording ends
     * through the play button.
     */
    @OnClick(R.id.imvRecord)
    public void recordFile() {
        if (!Utils.isRecording && timer == null) {
            // playFile checks this flag to treat the next play tap as the end of the recording.
            Utils.isRecording = true;
            startRecording();
        }
    }

    /**
     * These four pads play a raw sound resource and also animate their own image right here,
     * passing 1.1f to animateEffect.
     */
    @OnTouch(R.id.imvChime)
    public boolean playChime(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utils.playSound(MainActivity.this, R.raw.sound_chimes);
            Utils.animateEffect(imvChime, imvChime, 1.1f);
            return true;
        }
        return false;
    }

    @OnTouch(R.id.imvDhol)
    public boolean playDhol(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utils.playSound(MainActivity.this, R.raw.sound_dhol);
            Utils.animateEffect(imvDhol, imvDhol, 1.1f);
            return true;
        }
        return false;
    }

    @OnTouch(R.id.imvSitar)
    public boolean playSitar(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utils.playSound(MainActivity.this, R.raw.sound_sitar);
            Utils.animateEffect(imvSitar, imvSitar, 1.1f);
            return true;
        }
        return false;
    }

    @OnTouch(R.id.imvJack)
    public boolean playJack(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utils.playSound(MainActivity.this, R.raw.sound_jack);
            Utils.animateEffect(imvJack, imvJack, 1.1f);
            return true;
        }
        return false;
    }

    /**
     * Leaving ends a recording as the play button does, and no timer outlives this screen.
     */
    @Override
    protected void onDestroy() {
        if (Utils.isRecording) {
            Utils.writeStringAsFile(MainActivity.this);
            Utils.isRecording = false;
        }
        // cancel stops whichever task is running, record or playback, so that no timer thread
        // keeps ticking after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    // Publishes the elapsed recording time in 100 ms steps
    class TimerTaskRecord extends TimerTask {
        long time = 0;

        @Override
        public void run() {
            // The value is published before it is incremented, so the first tick reports 0; after
            // ticks at 0 through 1000, timeSplit is 1000. A new task is created for each
            // recording, so the count restarts at 0.
            Utils.timeSplit = time;
            time += 100;
        }
    }
}
