/*
 * Video view that puts a cover image and play button over a SurfaceView and drives an Android
 * MediaPlayer through it. Each time the surface is created, the old player is released and a new
 * one is built from the current path and prepared asynchronously; losing the surface pauses
 * playback. play() waits one second, then starts only once the player is prepared, otherwise it
 * leaves a pending flag that onPrepared honours; pause() cancels both. While playing, a Handler
 * loop refreshes the elapsed time and progress bar every 500 ms.
 */
package com.calnovex.online.ui.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fast.library.glide.GlideLoader;
import com.calnovex.online.R;
import com.calnovex.online.business.logic.XUtils;

/**
 * 封面图+视频进行封装
 * ivCover  视频第一帧
 */
public class MVideoView extends RelativeLayout {

    /**
     * Message codes posted to mHandler; pausing removes both together.
     */
    public static final int UPDATE_TIME = 0x1;
    public static final int HIDE_CONTROL = 0x2;

    /**
     * Media URI, read only when initPlayer builds a player; empty until setUrl.
     */
    private String path;

    Context context;
    private SurfaceView surfaceView;  //视频播放器

    private SeekBar mSeekBar; //进度条

    private TextView tvStart ,tvEnd; //显示时间
    private ImageView ivSound; //声音控制
    private MediaPlayer mPlayer;  //视频播放器
    private RelativeLayout rlCover;
    private ImageView ivCover;
    private ImageView ivPlay;

    /**
     * Uses the looper of the thread that builds the view; the time update reposts itself, so it
     * repeats every 500 ms until pausing removes it.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            //更新时间
            if (msg.what == UPDATE_TIME) {

                updateTime();
                //延迟发送空消息
                mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 500);
            }
        }
    };

    /**
     * isPrepared is set by onPrepared and cleared for each new player; startPending records a
     * start requested before preparation finished.
     */
    private boolean isPrepared = false;
    private boolean startPending = false;

    private final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs one second after play(): a prepared player starts now, otherwise onPrepared
            // starts it when preparation ends.
            if (isPrepared) {
                startNow();
            } else {
                startPending = true;
            }
        }
    };

    /**
     * Starting and scheduling go together so the time loop runs only alongside playback; mPlayer
     * must be non-null and prepared here.
     */
    private void startNow() {
        mPlayer.start();
        mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 500);
        mHandler.sendEmptyMessageDelayed(HIDE_CONTROL, 5000);
    }

    public MVideoView(Context context) {
        this(context, null);
    }

    public MVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * 控制声音开关
     */
    private boolean isSound = false;
    public void init(){

        mPlayer = null;
        surfaceView = null;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_view, this, true);
        surfaceView = view.findViewById(R.id.surfaceView);
        mSeekBar = view.findViewById(R.id.progress_bar);
        ivSound = view.findViewById(R.id.iv_sound);
        tvStart = view.findViewById(R.id.tv_start);
        tvEnd = view.findViewById(R.id.tv_end);
        rlCover = view.findViewById(R.id.rl_cover);
        ivCover = view.findViewById(R.id.iv_cover);
        ivPlay = view.findViewById(R.id.iv_play);
        ivSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayer!=null){
                    // Toggles between full volume and silence; the flag is kept so play()
                    // reapplies the same level. Taps before a player exists change nothing.
                    if (!isSound){
                        mPlayer.setVolume(1,1);
                        isSound = true;
                        ivSound.setImageResource(R.drawable.icon_sound);
                    }else {
                        mPlayer.setVolume(0,0);
                        isSound = false;
                        ivSound.setImageResource(R.drawable.icon_sound_no);
                    }
                }
            }
        });
        mSeekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consuming every touch keeps the user from dragging the bar; progress moves only
                // from code.
                return true;
            }
        });
        path = "";
        initSurfaceView();
    }

    private void initSurfaceView(){

        //为SurfaceView添加SurfaceHolder.Callback 回调函数
        surfaceView.setZOrderOnTop(false);
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3){}
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // A new surface always gets a new player: the old one is released first, then the
                // fresh player is bound to this holder and prepared without blocking the UI
                // thread.
                if (mPlayer != null) {
                    mPlayer.release();
                }
                initPlayer();
                if (mPlayer!=null && !mPlayer.isPlaying()){
                    mPlayer.setDisplay(holder);
                    mPlayer.prepareAsync();//异步准备
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder arg0) {
                    // Losing the surface pauses and shows the cover; the next surfaceCreated
                    // builds a new player, so any later start plays from the beginning.
                    pause();
                Log.d("surfaceDestroyed: ","surfaceDestroyed: ");
            }

        });
    }

    private void initPlayer(){
        mPlayer = new MediaPlayer();
        // Cleared for each new player so play() waits for this player's own onPrepared.
        isPrepared = false;

        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                //结束。
            }
        });

        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });

        mPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {

                return false;
            }
        });

        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                tvStart.setText(XUtils.generateTime(mp.getCurrentPosition()));
                tvEnd.setText("/"+XUtils.generateTime(mp.getDuration()));
                // The duration sets the bar's maximum in milliseconds, matching the position
                // units; e.g. a 90 s clip gives max 90000.
                mSeekBar.setMax(mp.getDuration());
                mSeekBar.setProgress(mp.getCurrentPosition());
                isPrepared = true;
                if (startPending) {
                    startPending = false;
                    startNow();
                }

            }
        });

        mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {

            }
        });

        mPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            }
        });
        // A bad or empty path only prints the stack trace, leaving the player without a data
        // source.
        try {
            mPlayer.setDataSource(context, Uri.parse(path));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the path for the next player built at surface creation; the cover is loaded from the
     * same URL with a fixed processing query appended.
     */
    public void setUrl(String url){
        path = url;
        GlideLoader.into(ivCover,url+"?x-oss-process=video/snapshot,t_0,m_fast");
    }

    /**
     * Starts without the one-second delay used by play(); pausing shows the cover again.
     */
    public void playOrPause(){
        if (mPlayer == null){
            return;
        }
        if (mPlayer.isPlaying()){ //正在播放
            mPlayer.pause();
            mHandler.removeMessages(UPDATE_TIME);
            mHandler.removeMessages(HIDE_CONTROL);
            rlCover.setVisibility(VISIBLE);
        }else {
            mPlayer.start();
            mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 500);
            mHandler.sendEmptyMessageDelayed(HIDE_CONTROL, 5000);
            rlCover.setVisibility(GONE);
        }
    }

    /**
     * 暂停
     */
    public void pause(){
        if (mPlayer == null){
            return;
        }
        if (mPlayer.isPlaying()){ //正在播放
            mPlayer.pause();
            mHandler.removeMessages(UPDATE_TIME);
            mHandler.removeMessages(HIDE_CONTROL);
        }
        // Also cancels any delayed or pending start, so play() followed quickly by pause() never
        // starts the video.
        mHandler.removeCallbacks(startRunnable);
        startPending = false;
        rlCover.setVisibility(VISIBLE);
    }

    /**
     * 开始播放
     */
    public void play(){
        if (mPlayer == null){
            return;
        }
        if (!mPlayer.isPlaying()){
            if (isSound){
                mPlayer.setVolume(1,1);
            }else {
                mPlayer.setVolume(0,0);
            }

            // The saved sound state is reapplied first, and an earlier delayed start is removed so
            // repeated calls schedule only one.
            mHandler.removeCallbacks(startRunnable);
            mHandler.postDelayed(startRunnable,1000);
        }
        // The cover is hidden at once, before the delayed start runs.
        rlCover.setVisibility(GONE);
    }


    /**
     * 更新时间和进行条
     */
    private void updateTime(){
        tvStart.setText(XUtils.generateTime(mPlayer.getCurrentPosition()));
        mSeekBar.setProgress(mPlayer.getCurrentPosition());
    }

}
