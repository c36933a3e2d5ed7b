/*
 * Draws a custom progress bar from scratch: a red rounded bar growing from the left, a thumb
 * bitmap, and the progress number centered in white on the thumb. Callers change state only
 * through setProgress, which stores the value and its text and invalidates. onDraw scales by the
 * viewWidth and viewHeight cached in onSizeChanged. The thumb bitmap is decoded by the
 * two-argument constructor, and once releaseRes recycles it the view must not be drawn again,
 * since drawing a recycled bitmap throws.
 */
package com.zenvafen.colorfruit.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.util.DensityUtils;

public class MySeekBar2 extends View  {
    private Paint paint;
    
    private float fontHeight;
    
    private int viewWidth;
    private int viewHeight;
    
    private Bitmap thumb;	//滑块图片
    private int thumbWidth;
    private int thumbHeight;
    /**
     * Read on a 0–100 scale by onDraw.
     */
    private int progress;	//滑块进度
    
    private TextPaint textPaint;
    private Resources res;
    /**
     * Vertical inset in pixels, from 7dp, between the view edges and the bar.
     */
    int padding;
    
    String valueStr = "0";
    
    
    /**
     * Decoded once; its size is cached so onDraw can position the thumb and text without querying
     * the bitmap.
     */
    private void setThumb(){
    	//获取滑块图片
    	thumb = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_seekbar_enable);
        thumbWidth = thumb.getWidth();
        thumbHeight = thumb.getHeight();
    }
	
	public MySeekBar2(Context context, AttributeSet attrs) {
		super(context, attrs);
		//文字
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setColor(Color.GRAY);
        int valueFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,context.getResources().getDisplayMetrics());
        this.textPaint.setTextSize(valueFontSize);
        this.fontHeight = this.textPaint.getFontMetrics().descent-this.textPaint.getFontMetrics().ascent;
        res = context.getResources();
        //进度条
        paint = new Paint();
        paint.setAntiAlias(true);	//去除锯齿
        paint.setColor(0xFFFF6161);
        padding = DensityUtils.dipToPx(getContext(), 7);
        //设置滑块
        setThumb();
	}
	
	public MySeekBar2(Context context) {
		super(context);
	}
	
	
	public MySeekBar2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		
        if(progress>0){
        	this.textPaint.setColor(Color.WHITE);
        }else{
        	this.textPaint.setColor(Color.WHITE);
        }
        
        // Integer division happens before the float assignment, e.g. height 45 and padding 14 give
        // 17/2 = 8.
        float radius = (viewHeight-padding*2)/2;	//拐角弧
        // At progress 0 the bar is exactly 2·radius wide, a circle; at 100 it reaches viewWidth,
        // e.g. width 300, radius 8 and progress 50 give 16 + 142 = 158.
        float barRight = radius*2 + progress*(viewWidth - radius*2)/100;
        //画进度条
        canvas.drawRoundRect(new RectF(0, padding, barRight, viewHeight-padding), radius, radius, paint);
        //画滑块
        canvas.drawBitmap(thumb, progress*(viewWidth-thumbWidth)/100f, (viewHeight-thumbHeight)/2, paint);
        //画文字
        float textWidth = this.textPaint.measureText(this.valueStr);
        // The thumb's left edge, from integer arithmetic here, plus half the thumb width, minus
        // half the text width centers the text on the thumb, e.g. width 300, 40px thumb and
        // progress 50 give 130 + 20 − textWidth/2.
        canvas.drawText(this.valueStr, progress*(viewWidth-thumbWidth)/100+thumbWidth/2-textWidth/2, thumbHeight/2+this.fontHeight*0.4f, this.textPaint);
        canvas.restore();
	}

	@Override	  	  
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {   
           super.onSizeChanged(width, height, oldw, oldh);   
           viewWidth = width;   
           viewHeight = height;   
    } 
   
	/**
	 * No range check; values outside 0–100 draw the bar and thumb outside the view.
	 */
	public void setProgress(int progress){
		valueStr = (progress)+"";
		this.progress = progress;
		invalidate();
	}
	
	public void releaseRes(){
		thumb.recycle();
	}
	
	
}
