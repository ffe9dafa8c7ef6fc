/*
 * Draws a waveform of overlapping sine curves whose height follows a volume that rises toward a
 * target set by setVolume and falls back when no loud input arrives. start runs a daemon Timer
 * every 5 ms that posts to a Handler, which invalidates the view. Each onDraw first calls
 * changeLine, which advances the phase and steps the volume only when more than 100 ms have
 * passed, so the curves move in 100 ms steps. cancel stops the timer, blocks further setVolume
 * calls and resets the target.
 */
package com.weldaro.readbook.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.weldaro.readbook.R;
import com.weldaro.readbook.util.DimenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description ：AI曲线跳动view
 */
public class VoiceLineView extends View {

    private Paint paint;
    /**
     * One Path per curve; the 20 are added in init and reset on each draw.
     */
    private List<Path> paths = new ArrayList<>(20);

    private float amplitude = 1; // 振幅
    private float volume = 10; // 音量
    /**
     * Phase offset subtracted inside the sine; changeLine grows it by 5 per step.
     */
    private float translateX;

    private float targetVolume = 1;//目标音量

    private float maxVolume = 100;//最大音量

    private int sensibility = 4;//灵敏度  数值越大，波峰越高

    private Timer timer;
    private TimerTask timerTask;
    private long lastTime;//上次状态切换时间

    private boolean isSet;//音量是否被设置了

    private boolean canSetVolume = true;//是否可以设置音量

    /**
     * Used as the default height in measureH, in pixels.
     */
    private static final int DEFAULT_MIN_WIDTH = 500;// 默认高度,单位:px

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 初始化
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.VoiceLineView);
        // Index 0 is the first attribute of the VoiceLineView styleable; without it the app_green
        // colour is used.
        int lineColor = ta.getColor(0,
                getResources().getColor(R.color.app_green));
        ta.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(lineColor);

        for (int i = 0; i < 20; i++) {
            paths.add(new Path());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureW(widthMeasureSpec),
                measureH(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawVoiceLine(canvas);
    }

    /**
     * 测量 View 宽度
     *
     * @param measureSpec measureSpec
     */
    private int measureW(int measureSpec) {
        // Without an exact size, the width is the DimenUtil.getWidthInPx value, capped by the
        // parent under AT_MOST.
        int result = DimenUtil.getWidthInPx();
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {// match_parent , accurate
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {// wrap_content
            result = Math.min(result, specSize);
        }
        return result;
    }

    /**
     * 测量 View 高度
     *
     * @param measureSpec measureSpec
     */
    private int measureH(int measureSpec) {
        int result = DEFAULT_MIN_WIDTH;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {// match_parent , accurate
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {// wrap_content
            result = Math.min(result, specSize);
        }
        return result;
    }

    /* 绘制音频音轨（多条正弦曲线） */
    private void drawVoiceLine(Canvas canvas) {
        changeLine();
        canvas.save();

        // Every path starts at the right edge at mid-height, and the loop below draws leftward one
        // pixel at a time.
        int mid = getWidth();
        int fY = getHeight() / 2;
        float x;
        int i;

        for (i = 0; i < paths.size(); i++) {
            paths.get(i).reset();
            paths.get(i).moveTo(mid, fY);
        }

        // 縮放比例
        for (x = getWidth() - 1f; x >= 0; x -= 1) {
            // Parabolic envelope that is zero at both edges and equals volume at mid-width: with
            // width 400 and x 200, 4v·0.5 − 4v·0.25 = v.
            amplitude = 4 * volume * x / getWidth() - 4 * volume * x * x
                    / getWidth() / getWidth();
            for (i = 1; i <= paths.size(); i++) {
                // Each curve is shifted by 1.22^i degrees, so the curves fan apart instead of
                // overlapping exactly.
                final double y = amplitude
                        * Math.sin((x - Math.pow(1.22, i)) * Math.PI / 180
                        - translateX);
                // The factor (2i − 15)/20 runs from −0.65 for the first curve to 1.25 for the
                // last, so curves 1 to 7 are flipped and later ones grow taller.
                paths.get(i - 1).lineTo(x, (float) (y * 2 * i / paths.size() - y * 15 / paths.size() + fY));
            }
        }

        // 绘制多条正弦曲线
        for (i = 0; i < paths.size(); i++) {
            // Integer math gives alpha i·102/20: 0 for the first path, which is then skipped,
            // rising to 96 for the last.
            paint.setAlpha((i) * 255 * 2 / 5 / (paths.size()));
            if (paint.getAlpha() > 0) {
                canvas.drawPath(paths.get(i), paint);
            }
        }

        canvas.restore();
    }

    /**
     * 改变线的位置
     */
    private void changeLine() {

        if (lastTime == 0) {
            lastTime = System.currentTimeMillis();
            translateX += 5;
        } else {
            // Calls within 100 ms of the last step return here and change neither phase nor
            // volume.
            if (System.currentTimeMillis() - lastTime > 100) {//间隔大于0.1秒
                lastTime = System.currentTimeMillis();
                translateX += 5;
            } else return;
        }

        //每次增加振幅，连续说话持续跳动，停顿以后降低
        if (volume < targetVolume && isSet) {
            // The step is height/30 in integer math: with height 500 it is 16 per step.
            volume += (getHeight() / 30);
        } else {
            isSet = false;
            // 10 is the resting volume; the volume decays toward it and is clamped there.
            if (volume <= 10) {
                volume = 10;
            } else {
                // Below one full step, the decrement is halved.
                if (volume < (getHeight() / 30)) {
                    volume -= (getHeight() / 30 / 2);
                } else {
                    volume -= (getHeight() / 30);
                }
            }
        }
    }

    /**
     * 设置音量
     *
     * @param volume 实时音量
     */
    public void setVolume(int volume) {
        // Values above 100 are divided by 100, so 2500 becomes 25.
        if (volume > 100) volume /= 100;
        int targetVolume = volume * 2 / 5;
        if (!canSetVolume) {
            return;
        }

        // The threshold is 100·4/30 ≈ 13.3, so with integer v·2/5 only inputs of 35 or more set a
        // target.
        if (targetVolume > maxVolume * sensibility / 30f) {//过滤无效的音量捕捉，数值越大，灵敏度需要越高才反映，否则不反映
            isSet = true;
            // Scales the target into pixels: height 500 and input 50 give 20, then 500·20/3 = 3333
            // in integer math, divided by 100 for 33.33.
            this.targetVolume = (getHeight() * targetVolume / 3 / maxVolume);
        }
    }

    /**
     * 开始跳动效果
     */
    public void start() {
        canSetVolume = true;
        //每5毫秒刷新一下
        timer = new Timer(true);
        timerTask = new TimerTask() {

            @Override
            public void run() {
                handler.sendEmptyMessage(0x00);

            }
        };
        // No delay, then a redraw request every 5 ms.
        timer.schedule(timerTask, 0, 5);
    }

    /**
     * Created without a Looper argument, so messages are handled on the thread that built the
     * view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            postInvalidate();
        }
    };

    public void cancel() {
        canSetVolume = false;
        targetVolume = 1;
        // Requests one more redraw after the timer stops.
        postInvalidate();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
