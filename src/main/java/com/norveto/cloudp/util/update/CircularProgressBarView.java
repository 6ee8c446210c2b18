/*
 * Draws a circular progress indicator: a filled center circle, a thin stroked inner circle, an
 * outer ring and, while progress is non-negative, an arc that starts at the top plus a centered
 * percentage label. The constructor reads sizes and colors from XML attributes, then builds one
 * Paint per layer from those fields. setProgress stores the value and asks for a redraw, and
 * onDraw recomputes the center from the current view size on every pass.
 */
package com.norveto.cloudp.util.update;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norveto.cloudp.R;

/**
 * 升级下载对话框中的进度条样式
 */
public class CircularProgressBarView extends View {

    /** 圆心圆的画笔 */
    private Paint mCirclePaint;
    /** 进度圆的画笔 */
    private Paint mProgressaint;

    /** 文字圆的画笔 */
    private Paint mTextCirclePaint;

    /** 环形的画笔 */
    private Paint mRingPaint;

    /** 百分比文字的画笔 */
    private Paint mTextPaint;

    /** 中间圆的半径 */
    private float mRadius;
    /** 环形的半径 */
    private float mRingRadius;
    /** 描边的宽度 */
    private float mStrokeWidth;
    /** 文字圆的宽度 */
    private float mTextCircleWidth;
    /** 文字的大小 */
    private float mTextSize;
    /** 圆心的x坐标 */
    private int mXCenter;
    /** 圆心的y坐标 */
    private int mYCenter;
    /** 圆心圆的颜色 */
    private int mCircleColor;
    /** 环形颜色 */
    private int mRingColor;
    /** 文字圆颜色 */
    private int mTextCircleColor;
    /** 进度圆颜色 */
    private int mProgressColor;
    /** 文字颜色 */
    private int mTextColor;
    /** 百分比字符串的宽和高 */
    private float mTxtWidth, mTxtHeight;
    /** 设置的进度 */
    private int mProgress;
    /** 默认进度条总进度为100% */
    private int mTotalProgress = 100;

    public CircularProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttrs must run before initVariable, because each Paint takes its color and stroke
        // width from fields that initAttrs fills.
        initAttrs(context, attrs);
        initVariable();
    }

    /**
     * 获取设置的属性信息
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.circularProgressBar);
        mRadius = typedArray.getDimension(R.styleable.circularProgressBar_radius, 50);
        mStrokeWidth = typedArray.getDimension(R.styleable.circularProgressBar_strokewidth, 10);
        mTextCircleWidth = typedArray.getDimension(R.styleable.circularProgressBar_textcirclewidth, 5);
        mTextSize = typedArray.getDimension(R.styleable.circularProgressBar_textSize, 5);
        mCircleColor = typedArray.getColor(R.styleable.circularProgressBar_circleColor, 0);
        mRingColor = typedArray.getColor(R.styleable.circularProgressBar_ringColor, 0xFFFFFFFF);
        mProgressColor = typedArray.getColor(R.styleable.circularProgressBar_progressColor, 0);
        mTextCircleColor = typedArray.getColor(R.styleable.circularProgressBar_textCircleColor, 0);
        mTextColor = typedArray.getColor(R.styleable.circularProgressBar_textColor, 0);
        // Places the ring stroke so its inner edge meets the center circle; with the defaults,
        // radius 50 and stroke 10 give 55, so the stroke covers 50 to 60.
        mRingRadius = mRadius + mStrokeWidth / 2;
        // Every attribute must be read before the TypedArray is recycled.
        typedArray.recycle();
    }

    /**
     * 初始化一些变量
     */
    private void initVariable() {

        // 中间的实心圆
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        // 环形
        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);

        // 进度圆画笔
        mProgressaint = new Paint();
        mProgressaint.setAntiAlias(true);
        mProgressaint.setColor(mProgressColor);
        mProgressaint.setStyle(Paint.Style.STROKE);
        mProgressaint.setStrokeWidth(mStrokeWidth);

        // 文字圆
        mTextCirclePaint = new Paint();
        mTextCirclePaint.setAntiAlias(true);
        mTextCirclePaint.setColor(mTextCircleColor);
        mTextCirclePaint.setStyle(Paint.Style.STROKE);
        mTextCirclePaint.setStrokeWidth(mTextCircleWidth);

        // 文字
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full line height; onDraw uses a
        // quarter of it to move the baseline down.
        mTxtHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed on each draw, so the drawing follows size changes without needing
        // onSizeChanged.
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;

        // 画中间实心圆
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);
        //画文字圆
        canvas.drawCircle(mXCenter, mYCenter, (mRadius + 5.0f) / 2, mTextCirclePaint);
        // 画环形
        canvas.drawCircle(mXCenter, mYCenter, mRingRadius, mRingPaint);

        // A negative progress draws the circles only, with no arc and no label.
        if (mProgress >= 0) {
            // The arc's bounds are a square of side twice mRingRadius around the center, so the
            // arc lies on the ring. The sweep is progress/total*360 clockwise from -90 (the top);
            // for example, 25 sweeps 90 degrees.
            RectF mArcRectF = new RectF();
            mArcRectF.left = mXCenter - mRingRadius;
            mArcRectF.top = mYCenter - mRingRadius;
            mArcRectF.right = mRingRadius * 2 + (mXCenter - mRingRadius);
            mArcRectF.bottom = mRingRadius * 2 + (mYCenter - mRingRadius);
            // 画进度弧
            canvas.drawArc(mArcRectF, -90, ((float) mProgress / mTotalProgress) * 360, false, mProgressaint);
            // 画进度百分比
            String progress = mProgress + "%";
            mTxtWidth = mTextPaint.measureText(progress, 0, progress.length());
            // Shifting x left by half the measured width centers the text horizontally; the
            // baseline at center plus a quarter of the text height centers it roughly vertically.
            canvas.drawText(progress, mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight / 4, mTextPaint);
        }
    }

    /**
     * 设置进度
     *
     * @param progress
     *            完成百分比
     */
    public void setProgress(int progress) {
        // The value is not clamped. postInvalidate lets a worker thread call this and still
        // schedule onDraw on the UI thread.
        this.mProgress = progress;
        postInvalidate();
    }

}
