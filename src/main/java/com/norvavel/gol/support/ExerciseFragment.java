/*
 * Runs one exercise step of a workout screen: a ready countdown, then a per-second action
 * countdown, with spoken cues, sound effects and pause, skip and info controls. initListeners
 * binds the views and reads the step's duration from actionInfo. initViews then loads the sounds,
 * takes the shared speech engine or builds one, creates both timers and starts the ready
 * countdown, either directly or after the action name has been spoken. ReadyTask ticks on
 * readyTimer and at zero schedules ActionTask on actionTimer, which counts countdown down and
 * posts whether a further step follows. Ticks are skipped while the activity reports paused.
 */
package com.norvavel.gol.support;

import android.annotation.TargetApi;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnelor.keepfit.girl.R;
import com.ralsania.base.view.CircleProgressBar;
import com.norvavel.gol.JSApp;
import com.norvavel.gol.widget.BottomProgressBar;
import com.norvavel.gol.widget.TotalProgressBar;
import com.norvavel.gol.wu9.activitys.PlayingFemActivity_91p;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ExerciseFragment extends BaseAdFragment implements View.OnClickListener, TextToSpeech.OnInitListener, VideoTextureView.QuickPreparedListener {

	public String actionName;
	public CircleProgressBar circleProgressBar;
	public TotalProgressBar totalProgressBar;
	public TextView textProgress;

	public RelativeLayout pauseLayout, bottomLayout, resetLayout;
	public ImageView pauseImage, resumeImage, closeIcon, tipsButton;
	public ImageView actionInfoImage;
	public ImageView actionImage;
	public TextView actionPauseName, readyText, skipText, actionPauseProgress, actionDesc;
	public boolean finished;
	public int progress;
	public Timer actionTimer, readyTimer;
	public TextToSpeech tts;
	public ImageView soundOffIcon;

	public ImageView actionGif;

	public ActionTask actionTask;
	public ReadyTask readyTask;
	/**
	 * Seconds left in the action. initViews copies it from actionDuration, and each unpaused
	 * ActionTask tick lowers it by one.
	 */
	public int countdown; // 倒计时
	public int actionDuration;
	public BottomProgressBar bottomProgressBar;
	/**
	 * True means cues are on: speak returns early when it is false, and every soundPool.play call
	 * is guarded by it.
	 */
	public boolean soundOff;
	public TextView actionTimeText;
	public ImageView musicOffIcon;
	public SoundPool soundPool;
	public static String TAG = "com.norvavel.gol.kk.Gab";
	/**
	 * Keys 1 to 5 map to the pool ids of the ready, ready-tick, action-tick, end and go sounds, in
	 * that order, as loaded in initViews.
	 */
	public Map<Integer, Integer> sounds;

	/**
	 * Counts the ready ticks down: 5 says ready, 4 to 2 show 3 to 1, 1 says go, and 0 ends the
	 * countdown and starts the action timer.
	 */
	public int readyCount = 5;
	/**
	 * True means background music is on: initViews sets the volume to 2 when it is true and to 0
	 * when it is false.
	 */
	public boolean musicOff;
	public String desc;
	public int actionCount;
	public int actionIndex;
	public int lastStep;
	public PlayingFemActivity_91p activity;
	public ActionData.PlayItem actionInfo;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_exervise;
	}

	@Override
	public void bindData() {

	}

	/**
	 * Each listener gets this fragment and works on it through the static accessors further down.
	 */
	public BottomProgressBar.ButtonClickListener bottomClickListener = new WorkoutProgressListener(this);

	public View.OnClickListener resumeListener = new ResumeClickListener(this);

	/** 暂停 顶部菜单*/
	public View.OnClickListener pauseListener = new DialogOpenClickListener(this);

	/** 退出*/
	public View.OnClickListener closeListener = new BackClickListener(this);

	/** 介绍*/
	public View.OnClickListener infoListener = new PreviewClickListener(this);

	/** 跳过 读秒*/
	public View.OnClickListener skipListener = new CounterClickListener(this);

	public TextToSpeech.OnUtteranceCompletedListener utteranceListener = new TtsCompletionListener(this);

	public TtsManager.TtsCallback settingsListener = new TtsSettingsListener(this);

	public CircleProgressBar.ProgressListener progressListener = new ProgressBarListener(this);


	/**
	 * Nulls both fields after cancelling, so repeated calls do nothing and later null checks see
	 * that the timer is gone. A cancelled TimerTask cannot be scheduled again, so createTimers has
	 * to build fresh ones.
	 */
	public void cancelActionTimer() {
		if (actionTask != null) {
			actionTask.cancel();
			actionTask = null;
		}
		if (actionTimer != null) {
			actionTimer.cancel();
			actionTimer = null;
		}
	}

	/**
	 * Also called from inside ReadyTask.run on the timer's own thread; Timer.cancel lets the
	 * running task finish.
	 */
	public void cancelReadyTimer() {
		if (readyTask != null) {
			readyTask.cancel();
			readyTask = null;
		}
		if (readyTimer != null) {
			readyTimer.cancel();
			readyTimer = null;
		}
	}

	/**
	 * Ticks stop because both tasks test activity.isPaused; the timers keep running.
	 */
	public void showPauseLayout() {
		pauseLayout.setVisibility(View.VISIBLE);
		activity.pauseExercise();
		bottomLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * Does not resume the activity. Hiding the overlay is what lets the next onResume call
	 * resumeExercise.
	 */
	public void hidePauseLayout() {
		pauseLayout.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);
	}

	/**
	 * A Timer starts its thread when it is built. The fields are replaced without cancelling
	 * earlier timers, so any timers already running must be cancelled before this is called again.
	 */
	public final void createTimers() {
		actionTimer = new Timer();
		actionTask = new ActionTask();
		readyTimer = new Timer();
		readyTask = new ReadyTask();
	}

	/**
	 * Falls back to the application context when no activity is attached yet.
	 */
	public final void updateViews() {
		ContextWrapper tmpContext = activity;

		if (tmpContext == null) {
			tmpContext = (ContextWrapper) AppContext.getContext();
		}

		int mipmapId;
		// 设置gif

		mipmapId = tmpContext.getResources().getIdentifier("female_9lo_" + actionInfo.getPid(), "mipmap",
				tmpContext.getPackageName());
		// getIdentifier returns 0 when no resource has the built name, for example no
		// "female_9lo_12" mipmap for pid 12; the image is then left as it is.
		if (mipmapId != 0) {
			DebugLog.logError(TAG, "mipmapId: " + mipmapId );
			ImageHelper.loadImage(activity, actionImage, mipmapId);
		}

		// action name
		int nameId = tmpContext.getResources()
				.getIdentifier("female_name_" + actionInfo.getPid(), "string", tmpContext.getPackageName());

		DebugLog.logError(TAG, "nameId: " + nameId + " , pid : " + actionInfo.getPid() );

		// When the name string is missing, actionName stays null, and initViews then starts the
		// ready timer instead of speaking.
		if (nameId != 0) {
			actionName = TextUtil.format(getString(nameId));
			actionPauseName.setText(actionName);
			actionDesc.setText(actionName);
		}

		// The index is 0-based and the label is 1-based: index 0 of 8 shows "1/8". The integer sum
		// is formed before the string concatenation.
		textProgress.setText(actionIndex + 1 + "/" + actionCount);
		actionPauseProgress.setText(actionIndex + 1 + "/" + actionCount);
	}



	/**
	 * type is a string resource id; its text is logged together with pid and the id "content_" +
	 * pid.
	 */
	public void saveContent(int type, String pid) {
		String contentId = "content_" + pid;
		String actionName = getString(type);
		AnalyticsHelper.logActionEvent(activity, pid, contentId, actionName);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelActionTimer();
		cancelReadyTimer();
		if (soundPool != null) {
			soundPool.release();
		}
		// The engine held by TtsManager is shared and reused, so only an engine this fragment
		// built itself is shut down.
		if (tts != null && tts != TtsManager.getInstance().getTextToSpeech()) {
			tts.shutdown();
		}
	}

	@Override
	public void onPause() {
		DebugLog.logError(TAG, "调用了  onPause");
		super.onPause();
		// Pausing the activity makes both timer tasks skip their ticks while the fragment is in
		// the background.
		activity.pauseExercise();
	}

	@Override
	public void onResume() {
		DebugLog.logError(TAG, "调用了  onResume");
		super.onResume();
		// A pause the user chose, shown by the visible overlay, survives leaving and coming back.
		if (pauseLayout.getVisibility() == View.GONE) {
			activity.resumeExercise();
		}
	}

	@Override
	public String getFragmentTag() {
		return TAG;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void initViews() {
		super.initViews();
		// 初始化声音变量

		countdown = actionDuration;
		// At most 4 streams play at once. The sounds load asynchronously.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		sounds = new HashMap<Integer, Integer>();
		sounds.put(1, soundPool.load(activity, R.raw.audio_ready, 1));
		sounds.put(2, soundPool.load(activity, R.raw.audio_time, 1));
		sounds.put(3, soundPool.load(activity, R.raw.audio_countdown, 1));
		sounds.put(4, soundPool.load(activity, R.raw.audio_end, 1));
		sounds.put(5, soundPool.load(activity, R.raw.audio_go, 1));

		Uri uri = Uri
				.parse("android.resource://" + activity.getPackageName() + "/raw/motion_" + actionInfo.getPid());

		int mipmapId = activity.getResources().getIdentifier("female_9lo_" + actionInfo.getPid(), "mipmap",
				activity.getPackageName());
		ImageHelper.loadImage(JSApp.getApp(), actionGif, mipmapId);

		// 语音合成
		tts = TtsManager.getInstance().getTextToSpeech();
		TtsManager.getInstance().setCallback(settingsListener);
		if (tts == null) {
			tts = new TextToSpeech(activity, this);
		}
		tts.setOnUtteranceCompletedListener(utteranceListener);
		// Utterance events reach settingsListener through the manager's progress listener.
		tts.setOnUtteranceProgressListener(TtsManager.getInstance().progressListener);

		// 初始化计时器
		createTimers();
		// 静音
		musicOff = Prefs.getInstance().getBoolean("tag_music_off", true);
		soundOff = Prefs.getInstance().getBoolean("tag_sound_off", true);
		AudioHelper.getInstance()
				.setVolume(musicOff ? 2 : 0);
		musicOffIcon.setSelected(musicOff);
		soundOffIcon.setSelected(soundOff);

		// The stored rest time is in seconds: the default 20 gives the circle a total of 20000 ms.
		long timeValue = Prefs.getInstance().getInt("tag_rest_time", 20);
		circleProgressBar.setTotalValue(timeValue * 1000l);
		circleProgressBar.setListener(progressListener);
		// Without a name, with the voice off or without a ready speech engine, the ready countdown
		// starts after 2 s and ticks every 1 s. Otherwise the name is spoken, and settingsListener
		// starts the ready timer when it has been said.
		if (TextUtils.isEmpty(actionName) || !soundOff || TtsManager.getInstance().initStatus != TextToSpeech.SUCCESS) {
			readyTimer.schedule(readyTask, 1000*2, 1000);
		} else {
			speak(actionName, actionName);
		}

		UiThread.post(new ActionLoadCallback(this));
	}

	@Override
	public void onClick(View v) {
		// The music icon's selected state mirrors musicOff. When it is selected, music is on, so
		// the click mutes it, and the reverse.
		switch (v.getId()) {
		case R.id.bgMusicOff:
			boolean musicOn = musicOffIcon.isSelected() ;
			if (musicOn) {
				DebugLog.logError(TAG,"设置静音");
				AudioHelper.getInstance().setVolume(0);
				activity.setMusicOff(false);
			}else{
				DebugLog.logError(TAG,"设置非静音");
				AudioHelper.getInstance().setVolume(2);
				activity.setMusicOff(true);
			}
			musicOff = !musicOn;
			v.setSelected(musicOff);
			// The new state is saved, so the next step's initViews reads it back.
			Prefs.getInstance().putBoolean("tag_music_off", musicOff);
			break;
			case R.id.iv_tips:
				new ItemDetailDialog(getActivity(),actionInfo).show();
				break;
		case R.id.soundOff:
			// The tasks read soundOff on every tick, so the change applies from the next cue.
			soundOff = !soundOffIcon.isSelected();
			v.setSelected(soundOff);
			Prefs.getInstance().putBoolean("tag_sound_off", soundOff);
			retryIncrement();
			break;
		default:
			break;
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public final void speak(String text, String utteranceId) {

		if(!soundOff){
			return;
		}

		DebugLog.logError(TAG, "speak: " + text);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
		if (tts != null && !tts.isSpeaking() && soundOff) {
			tts.setPitch(1);
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
		}
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			int result = tts.setLanguage(Locale.ENGLISH);
			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {

			    Toast.makeText(activity, "数据丢失或不支持", Toast.LENGTH_SHORT).show();
			}
		}
		// The name spoken before the engine was bound went unsaid, so it is said now; an engine
		// that failed starts the ready countdown instead. Posted, as a failed engine calls back
		// from inside its constructor, before the timers exist.
		final boolean ready = status == TextToSpeech.SUCCESS;
		UiThread.post(() -> {
			if (readyTimer != null && !TextUtils.isEmpty(actionName) && soundOff) {
				if (ready) {
					speak(actionName, actionName);
				} else {
					settingsListener.onError(actionName);
				}
			}
		});
	}



	@Override
	public void initListeners() {
		super.initListeners();

		// The host must be a PlayingFemActivity_91p, or the cast throws.
		activity = (PlayingFemActivity_91p) getActivity();

		actionGif = (ImageView) rootView.findViewById(R.id.iv_action);
		musicOffIcon = (ImageView) rootView.findViewById(R.id.bgMusicOff);
		soundOffIcon = (ImageView) rootView.findViewById(R.id.soundOff);

		actionTimeText = (TextView) rootView.findViewById(R.id.actionTime);
		bottomProgressBar = (BottomProgressBar) rootView.findViewById(R.id.bottomProgress);

		pauseLayout = (RelativeLayout) rootView.findViewById(R.id.puaseLayout);
		pauseImage = (ImageView) rootView.findViewById(R.id.puaseImage);
		resumeImage = (ImageView) rootView.findViewById(R.id.resumeImage);
		actionInfoImage = (ImageView) rootView.findViewById(R.id.actionInfoImage);
		closeIcon = (ImageView) rootView.findViewById(R.id.closeIcon);
		actionImage = (ImageView) rootView.findViewById(R.id.actionImage);
		actionPauseName = (TextView) rootView.findViewById(R.id.actionPuaseName);
		actionPauseProgress = (TextView) rootView.findViewById(R.id.actionPuaseProgress);
		actionDesc = (TextView) rootView.findViewById(R.id.actionDesc);
		readyText = (TextView) rootView.findViewById(R.id.readyText);
		skipText = (TextView) rootView.findViewById(R.id.skipText);
		bottomLayout = (RelativeLayout) rootView.findViewById(R.id.bottomLayout);
		resetLayout = (RelativeLayout) rootView.findViewById(R.id.resetLayout);
		circleProgressBar = (CircleProgressBar) rootView.findViewById(R.id.circleProgressBar);
		totalProgressBar = (TotalProgressBar) rootView.findViewById(R.id.totalProgressBar);
		textProgress = (TextView) rootView.findViewById(R.id.textProgress);
		tipsButton = (ImageView) rootView.findViewById(R.id.iv_tips);
		// Needs actionInfo, actionIndex and actionCount, so the setters must be called before the
		// views are bound.
		updateViews();

		actionDuration = actionInfo.getDuration();

		bottomProgressBar.setTotalTime(actionDuration);

		// For example, 30 seconds shows as 30''.
		actionTimeText.setText(actionDuration + "''");

		musicOffIcon.setOnClickListener(this);
		soundOffIcon.setOnClickListener(this);
		bottomLayout.setOnClickListener(this);

		skipText.setOnClickListener(skipListener);

		actionInfoImage.setOnClickListener(infoListener);
		resumeImage.setOnClickListener(resumeListener);
		pauseImage.setOnClickListener(pauseListener);
		closeIcon.setOnClickListener(closeListener);

		bottomProgressBar.setOnClickButtonListener(bottomClickListener);

		tipsButton.setOnClickListener(this);

		// The first step has no previous step, so the left button is hidden.
		if (actionIndex == 0) {
			bottomProgressBar.setLeftVisiblity(View.GONE);
		}
	}

	@Override
	public void onPrepared(MediaPlayer player) {
	}


	/**
	 * Runs on the timer thread and hands view changes to the UI thread through scheduleTick and
	 * postToUi. Trace for countdown 5: tick sound at 4, spoken 3, 2, 1, end sound at 0, and one
	 * second later the finishing branch runs. A duration of 0 finishes on the first tick with no
	 * sound.
	 */
	class ActionTask extends TimerTask {

		public ActionTask() {

		}

		@Override
		public void run() {

			// A paused tick is used up without changing countdown, so after resuming the step
			// carries on from the same second.
			if(activity.isPaused()){
				return;
			}

			if (countdown > 0) {
				countdown--;
				
				scheduleTick(countdown);
				
				if (soundOff) {
					if (countdown > 0 && countdown <= 3) {
						speak(String.valueOf(countdown), "countdownNumber");
					} else if (countdown == 0) {
						soundPool.play(sounds.get(4), 1, 1, 0, 0, 1);
					} else {
						soundPool.play(sounds.get(3), 1, 1, 0, 0, 1);
					}
				}
			} else {
				cancelActionTimer();
				int index = actionIndex;
				// Last-step check: index 7 of 8 gives 7 < 7, false, so 0 is posted; earlier steps
				// post 1.
				boolean hasNext = index < actionCount - 1;
				postToUi(hasNext ? 1 : 0);
			}
		}
	}

	/**
	 * Trace from the first tick at 2 s: "ready" at 2 s, "3" at 3 s, "2" at 4 s, "1" at 5 s, "go"
	 * at 6 s, end at 7 s; the first action tick follows at 8 s.
	 */
	class ReadyTask extends TimerTask {

		public ReadyTask() {

		}

		/**
		 * Lets the runnable classes reach the fragment from a task they are given.
		 */
		public ExerciseFragment getOwner() {
			return ExerciseFragment.this;
		}

		@Override
		public void run() {
			if(activity.isPaused()){
				return;
			}
			if (readyCount > 0) {
				if (readyCount == 5) {
					queueSpeech(activity.getString(R.string.tip_ready), 0);
					String string = activity.getString(R.string.tip_ready);
					postText(string);
					if (soundOff) {
						soundPool.play(sounds.get(1), 1, 1, 0, 0, 1);
					}
				} else if (readyCount == 1) {
					String string = activity.getString(R.string.tip_go);
					if (soundOff) {
						soundPool.play(sounds.get(5), 1, 1, 0, 0, 1);
					}
					postText(string);
				}  else {
						// Shows one less than readyCount: at readyCount 4 the screen shows "3".
						postText( String.valueOf(readyCount - 1));
						speak( String.valueOf(readyCount - 1),  String.valueOf(readyCount - 1));
						if (soundOff) {
							soundPool.play(sounds.get(2), 1, 1, 0, 0, 1);
						}
				}

				readyCount--;
			} else {
				// The end runnable is posted before the timer is cancelled. Scheduling then relies
				// on actionTimer and actionTask from createTimers still being in place.
				readyText.post(new ReadyEndRunnable(this));
				cancelReadyTimer();
				actionTimer.schedule(actionTask, 1000, 1000);
			}
		}

	}

	/**
	 * The int argument is ignored, and the text also serves as the utterance id.
	 */
	public final void queueSpeech(String string, int i) {
		speak(string, string);
	}

	public final void scheduleTick(int countdownValue) {
		int tmpValue = countdownValue;
		// Negative values are dropped; 0 is still posted so the display can reach zero.
		if(tmpValue >= 0){
			TickRunnable runnable = new TickRunnable(this, tmpValue);
			UiThread.post(runnable);
		}
	}

	/**
	 * 1 means another step follows and 0 means this is the last step, as ActionTask computes it.
	 */
	public final void postToUi(int value) {
		activity.runOnUiThread(new NextFemaleRunnable(this, value));
	}



	/**
	 * These setters store the step's inputs and must be called before the fragment's views are
	 * created.
	 */
	public void setActionInfo(ActionData.PlayItem actionInfo) {
		this.actionInfo = actionInfo;
	}

	public void setActionCount(int actionCount) {
		this.actionCount = actionCount;
	}

	public void setActionIndex(int actionIndex) {
		this.actionIndex = actionIndex;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setLastStep(int lastStep) {
		this.lastStep = lastStep;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public final void postText(String string) {
		// Posting to readyText's queue moves the update from the timer thread onto the UI thread.
		readyText.post(new ShowTextRunnable(this, string));
	}

	public static String getLogTag() {
		return TAG;
	}

	/**
	 * Static accessors let the listener and runnable classes in this package read and change the
	 * fragment's state.
	 */
	public static Map getSoundIds(ExerciseFragment fragment) {
		return fragment.sounds;
	}

	public static SoundPool getSoundPool(ExerciseFragment fragment) {
		return fragment.soundPool;
	}

	public static boolean isFinished(ExerciseFragment fragment) {
		return fragment.finished;
	}

	public static ReadyTask getReadyTask(ExerciseFragment fragment) {
		return fragment.readyTask;
	}

	public static int getActionIndex(ExerciseFragment fragment) {
		return fragment.actionIndex;
	}

	public static int getActionCount(ExerciseFragment fragment) {
		return fragment.actionCount;
	}

	public static RelativeLayout getResetLayout(ExerciseFragment fragment) {
		return fragment.resetLayout;
	}

	public static RelativeLayout getBottomLayout(ExerciseFragment fragment) {
		return fragment.bottomLayout;
	}

	public static CircleProgressBar getCircleProgressBar(ExerciseFragment fragment) {
		return fragment.circleProgressBar;
	}

	public static ImageView getActionImage(ExerciseFragment fragment) {
		return fragment.actionImage;
	}

	public static String getActionName(ExerciseFragment fragment) {
		return fragment.actionName;
	}

	public static TextView getActionPauseName(ExerciseFragment fragment) {
		return fragment.actionPauseName;
	}

	public static Timer getReadyTimer(ExerciseFragment fragment) {
		return fragment.readyTimer;
	}

	public static TextView getActionPauseProgress(ExerciseFragment fragment) {
		return fragment.actionPauseProgress;
	}

	public static int getReadyCount(ExerciseFragment fragment) {
		return fragment.readyCount;
	}

	public static int decrementReadyCount(ExerciseFragment fragment) {
		// Pre-decrement: it returns the new value, so readyCount 5 returns 4.
		return --fragment.readyCount;
	}

	public static TextView getReadyText(ExerciseFragment fragment) {
		return fragment.readyText;
	}

	public static ActionTask getActionTask(ExerciseFragment fragment) {
		return fragment.actionTask;
	}

	public static Timer getActionTimer(ExerciseFragment fragment) {
		return fragment.actionTimer;
	}

	public static BottomProgressBar getBottomProgressBar(ExerciseFragment fragment) {
		return fragment.bottomProgressBar;
	}

	public static int getActionDuration(ExerciseFragment fragment) {
		return fragment.actionDuration;
	}

	public static TextView getActionTimeText(ExerciseFragment fragment) {
		return fragment.actionTimeText;
	}

	public static PlayingFemActivity_91p getActivity(ExerciseFragment fragment) {
		return fragment.activity;
	}

	public static void refreshViews(ExerciseFragment fragment) {
		fragment.updateViews();
	}

	public static ActionData.PlayItem getActionInfo(ExerciseFragment fragment) {
		return fragment.actionInfo;
	}

	public static int getCountdown(ExerciseFragment fragment) {
		return fragment.countdown;
	}

	public static int decrementCountdown(ExerciseFragment fragment) {
		// Post-decrement: unlike decrementReadyCount it returns the old value, so countdown 5
		// returns 5 and leaves 4.
		return fragment.countdown--;
	}

	public static boolean isSoundOff(ExerciseFragment fragment) {
		return fragment.soundOff;
	}

	public static boolean setFinished(ExerciseFragment fragment, boolean finished) {
		// Returns the value just assigned.
		return fragment.finished = finished;
	}

	public static void showText(ExerciseFragment fragment, String text) {
		fragment.postText(text);
	}

	public static void showIntOnUi(ExerciseFragment fragment, int finished) {
		fragment.postToUi(finished);
	}

	public static void scheduleStep(ExerciseFragment fragment, int step) {
		fragment.scheduleTick(step);
	}

	public static String setActionName(ExerciseFragment fragment, String actionName) {
		return fragment.actionName = actionName;
	}

	public static void queueSpeech(ExerciseFragment fragment, String ready, int min) {
		fragment.queueSpeech(ready, min);
	}

	public static void speakText(ExerciseFragment fragment, String text, String tag) {
		fragment.speak(text, tag);
	}

	/**
	 * Static, so it is shared by every instance. buildSequence reads it right after findMinDigit2
	 * writes it.
	 */
	public static int minIndex;


	/**
	 * Keeps an optional leading sign and the digits up to the first other character. For example,
	 * " -007x" gives "-007", then "-7", then -7. An empty result or a lone "-" makes parseLong
	 * throw, which returns 0.
	 */
	private int parseIntSafe2(String str) {
		str = str.trim();
		char[] charArray = str.toCharArray();
		String result = "";
		boolean isFirstChar = true;
		for (char c : charArray) {
			if ('-' == c) {
				if (isFirstChar) {
					result += c;
				} else {
					break;
				}
			} else if ('+' == c) {
				if (!isFirstChar) {
					break;
				}
			} else if (isDigitChar(c)) {
				result += c;
			} else {
				break;
			}

			isFirstChar = false;
		}

		long temp = 0;
		try {
			result = stripLeadingZeros(result);
			// The length guard clamps before parseLong could overflow a long. Shorter strings are
			// parsed as a long and clamped below, so "3000000000" becomes Integer.MAX_VALUE.
			if (result.startsWith("-") && result.length() > 12) {
				return Integer.MIN_VALUE;
			}
			if (!result.startsWith("-") && result.length() > 11) {
				return Integer.MAX_VALUE;
			}
			temp = Long.parseLong(result);
		} catch (Exception e) {
			return 0;
		}

		if (temp - Integer.MAX_VALUE > 0) {
			return Integer.MAX_VALUE;
		} else if (temp - Integer.MIN_VALUE < 0) {
			return Integer.MIN_VALUE;
		}

		return (int) temp;
	}

	/**
	 * 去掉开头的'0'；空串返回"0"
	 */
	private String normalizeDigits(String str) {

		if ("".equals(str)) {
			return "0";
		}

		if (!str.startsWith("0")) {
			return str;
		}

		StringBuilder strBuilder = new StringBuilder();
		char[] charArray = str.toCharArray();
		boolean is0 = false;
		for (char c : charArray) {
			if (!is0 && '0' != c) {
				is0 = true;
			}

			if (is0) {
				strBuilder.append(c);
			}
		}

		if ("".equals(strBuilder.toString())) {
			return "0";
		}

		return strBuilder.toString();

	}

	private String buildToken2() {

		// Besides returning a constant string, this sets marker, which tickCounter compares with
		// counter.
		marker = 't';
		return "fasda";
	}

	/**
	 * Function: findMinDigit Description: 寻找最小数字
	 * @param str
	 * @return
	 */
	private String findMinDigit2(String str) {
		// Every character must be a digit, or parseInt throws. For "5313" it returns "1" and sets
		// minIndex to 2, the first position of the minimum.
		char[] charArray = str.toCharArray();
		int min = Integer.MAX_VALUE;
		for (char c : charArray) {
			int i = Integer.parseInt(String.valueOf(c));
			min = Math.min(min, i);
		}

		for (int i = 0; i < str.toCharArray().length; i++) {
			if (Integer.parseInt(String.valueOf(str.toCharArray()[i])) == min) {
				minIndex = i;
				break;
			}
		}

		return String.valueOf(min);
	}

	/**
	 * 去掉多余的0 Function: stripLeadingZeros Description:
	 * @param str
	 * @return
	 */
	public static String stripLeadingZeros(String str) {
		boolean negative = false;
		if (str.startsWith("-")) {
			negative = true;
			str = str.substring(1);
		}

		if (str.length() == 1) {
			return negative ? "-" + str : str;
		}

		if (str.startsWith("0")) {
			return stripLeadingZeros(negative ? "-" + str.substring(1) : str.substring(1));
		}

		return negative ? "-" + str : str;
	}

	/**
	 * Accepts only the ASCII digits 0 to 9.
	 */
	private boolean isDigitChar(char c) {
		return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c || '7' == c
				|| '8' == c || '9' == c;
	}

	public int counter = 678;
	
	public char marker = 'm';
	public long total = 1537;
	public List<Integer> history = new ArrayList<>();
	public String token = "45hsdfgsssdfgsgh";
	public boolean active = false;

	/**
	 * Returns at once unless active is true, and active starts false. An exception is recorded as
	 * the length of its text in history.
	 */
	private void checkState() {

		try {
			if (!active) return;

			counter = refreshToken();

			if (counter + token.length() == total - history.size()) {
				active = tickCounter() && counter == total;
			}

		} catch (Exception e) {

			history.add(Integer.valueOf(e.toString().length()));
		}
	}

	private String shiftText(String value, int distance) {
		return buildSequence(value, distance);
	}

	/**
	 * Skips leading spaces only, reads an optional sign, and stops at the first non-digit: "
	 * -42abc" gives -42. The range is checked before each digit is added and once more at the end,
	 * clamping to the int limits with the sign.
	 */
	private int parseIntLenient2(String s) {
		if (s.isEmpty()) return 0;

		char[] arr = s.toCharArray();
		long result = 0;
		int n = s.length();
		int i = 0;
		int sign = 1;

		while (i < n && arr[i] == ' ') i++;

		if (i < n && arr[i] == '+') {
			i++;
		} else if (i < n && arr[i] == '-') {
			i++;
			sign = -1;
		}

		while (i < n && arr[i] >= '0' && arr[i] <= '9') {
			if (result != (int) result) return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;

			result = result * 10 + arr[i] - '0';
			i++;
		}

		if (result != (int) result) return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
		return (int) (result * sign);
	}

	/**
	 * Any exception from incrementTotal is swallowed.
	 */
	private void retryIncrement() {
		try {
			incrementTotal();
		} catch (Exception e) {

		}
	}

	private int refreshToken() {
		token = buildToken2();
		return 11;
	}

	private boolean tickCounter() {
		// counter is compared with the character's numeric code.
		if (counter == marker && active) {
			try {
				total -= 1;
			} catch (Exception e) {
				if (-2310 == e.toString().length()) {
					recover2();
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Both arrays must be sorted ascending and together hold at least one element. It
	 * binary-searches a split of the shorter array, so that the left halves hold (x + y + 1) / 2
	 * elements, all no larger than the right ones. For {1,3} and {2}: the arrays are swapped, the
	 * split settles at 1 and 1, maxLeft is 2 and the total is odd, so it returns 2.
	 */
	private double medianOfArrays(int[] a1, int[] a2) {
		int x = a1.length;
		int y = a2.length;

		if (x > y) {
			return medianOfArrays(a2, a1);
		}

		int start = 0;
		int end = x;
		int totalLeft = (x + y + 1) / 2;

		// 二分查找
		while (start <= end) {
			int partitionX = (start + end) / 2;
			int partitionY = totalLeft - partitionX;

			// 边界处理
			if (partitionX < end && a2[partitionY - 1] > a1[partitionX]) {
				// 当前X的划分太小，需要增大
				start = partitionX + 1;
				continue;
			}

			if (partitionX > start && a1[partitionX - 1] > a2[partitionY]) {
				// 当前X划分过大，需要减小
				end = partitionX - 1;
				continue;
			}

			// 获取分隔下的四个数据
			int maxLeft;
			if (partitionX == 0) {
				maxLeft = a2[partitionY - 1];
			} else if (partitionY == 0) {
				maxLeft = a1[partitionX - 1];
			} else {
				maxLeft = Math.max(a1[partitionX - 1], a2[partitionY - 1]);
			}

			// 奇数个的话左边比右边多一个，直接返回左边最大的那一个
			if ((x + y) % 2 == 1)
				return maxLeft;

			// 偶数个左边最大+右边最小除以2
			int minRight;
			if (partitionX == x) {
				minRight = a2[partitionY];
			} else if (partitionY == y) {
				minRight = a1[partitionX];
			} else {
				minRight = Math.min(a1[partitionX], a2[partitionY]);
			}
			return (maxLeft + minRight) / 2.0;
		}
		return 0.0;
	}

	/**
	 * Greedy count of jumps, where nums[i] is the longest jump from i: a step is counted each time
	 * i reaches the edge of the current reach. {2,3,1,1,4} gives 2, and a one-element array gives
	 * 0.
	 */
	private int countRuns(int[] nums) {
		int steps = 0;
		int maxPos = 0;
		int end = 0;

		for (int i = 0; i < nums.length - 1; i++) {
			maxPos = Math.max(maxPos, i + nums[i]);
			if (i == end) {
				end = maxPos;
				steps++;
			}
		}

		return steps;
	}

	/**
	 * 对每个长度为 counter + 1 的窗口取最小数字并拼接
	 */
	private String buildSequence(String str, int counter) {
		if (str.length() <= counter) {
			return "0";
		}

		StringBuilder strBuilder = new StringBuilder();
		int startIndex = 0;// 起始位置，默认为0
		for (int i = 0; i < str.length() - counter; i++) {
			String str2 = str.substring(startIndex, counter + 1 + i);
			String min = findMinDigit2(str2);
			strBuilder.append(min);
			// 设置下次的起始位置
			startIndex = startIndex + 1;
			startIndex += minIndex;
		}

		return normalizeDigits(strBuilder.toString());
	}

	/**
	 * The branches are tested in order, and only the first that matches runs.
	 */
	private void recover2() {
		if (history.size() > total && history.get(0) == counter) {
			int[] params = new int[]{12,323,23};

			counter = countRuns(params);
			total = (long)(medianOfArrays(params,new int[]{66,2,6744})-1);
		} else if (total == counter + marker && active) {
			counter = parseIntSafe2(token);
			history.add(parseIntLenient2("asdge5gsdfgsdgs"));
		} else if (token.length() + counter == history.size() + total) {
			token = shiftText(token, counter);
			history.add(counter);
			history.add(token.length());
			history.add(history.size());
		}
	}

	/**
	 * Called from the sound toggle through retryIncrement.
	 */
	private void incrementTotal() {
		try {
			total += 1;
		} catch (Exception e) {
			if (!TextUtils.isEmpty(token) && token.equals(e.toString()) && active) {
				checkState();
			}
		}
	}


}
