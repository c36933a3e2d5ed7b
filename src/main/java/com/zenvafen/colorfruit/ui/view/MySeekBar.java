/*
 * Draws the seek bar's current value as text next to the thumb. Only the two-argument constructor
 * prepares things: a gray 10sp text paint, the measured font height, a thumb decoded from a mipmap
 * resource, and itself as the change listener. The other two constructors only call super. Once
 * set up, progress changes rewrite valueStr through onProgressChanged, and SetValue can replace
 * the text directly. onDraw paints the text after the standard bar, placing it with getXposition.
 */
package com.zenvafen.colorfruit.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.zenvafen.colorfruit.R;

public class MySeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

	private Bitmap bmp;
	/**
	 * Descent minus ascent, and ascent is negative, so this is the full line height of the 10sp
	 * text; onDraw moves the baseline down by a third of it.
	 */
	private float fontHeight;
	
	private int viewWidth;
	private int viewHeight;
	private TextPaint textPaint;

	/**
	 * Text drawn by onDraw; starts as "0" and is replaced either by the progress digits or by any
	 * string passed to SetValue.
	 */
	String valueStr = "0";
	private Resources res;

	public MySeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.textPaint = new TextPaint();
		this.textPaint.setAntiAlias(true);
		this.textPaint.setTextAlign(Paint.Align.LEFT);
		this.textPaint.setColor(Color.GRAY);

		// 10sp is converted to pixels with the display's scaled density and truncated, e.g. scaled
		// density 2.0 gives 20px.
		int valueFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
				context.getResources().getDisplayMetrics());
		this.textPaint.setTextSize(valueFontSize);

		this.fontHeight = this.textPaint.getFontMetrics().descent -  this.textPaint.getFontMetrics().ascent;

		res = context.getResources();
		
		// onDraw and getXposition read this thumb's intrinsic width and height, so changing the
		// resource shifts the text position.
		setThumb(zoomDrawable(R.mipmap.icon_seekbar_thumb));

		// SeekBar holds one change listener, so a later external setOnSeekBarChangeListener
		// replaces this one and valueStr then stops following progress.
		this.setOnSeekBarChangeListener(this);
	}

	public MySeekBar(Context context) {
		super(context);
	}

	public MySeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected synchronized void onDraw(Canvas canvas){
				
		super.onDraw(canvas);
		canvas.save();
		
		float xPos = getXposition();
		
		// Black text for any positive progress, gray only at exactly zero.
		if(this.getProgress()>0){
			this.textPaint.setColor(Color.BLACK);
		}else{
			this.textPaint.setColor(Color.GRAY);
		}
		
		// Text is left-aligned, so xPos is its left edge; baseline is half the thumb height plus a
		// third of the font height, e.g. 40px thumb and 15px font give 20 + 5 = 25.
		canvas.drawText(this.valueStr, xPos, this.getThumb().getIntrinsicHeight()/2+this.fontHeight/3, this.textPaint);
		canvas.restore();
	}
	
	 private float getXposition(){
	 		
	 	// Progress is spread linearly over the full view width with 100 as divisor, e.g. progress
	 	// 50 on a 400px view gives 200; the return then adds half the thumb width, so a 40px thumb
	 	// yields 220.
	 	float increment = ((float)this.getProgress()*(float)this.getWidth())/100F ;
	 	float thumboffset = this.getThumbOffset();
	 			 	    
	 	float width = textPaint.measureText(this.valueStr);
	 	width /= 2;
	 	return increment + this.getThumb().getIntrinsicWidth()/2;
	 }
	 
	  @Override   
       protected void onSizeChanged(int width, int height, int oldw, int oldh) {   
           super.onSizeChanged(width, height, oldw, oldh);   
           viewWidth = width;   
           viewHeight = height;   
      } 
	  
	  @Override
	 public boolean onTouchEvent(MotionEvent event) {

	  return super.onTouchEvent(event);
	 }  
	  

	  /**
	   * Decodes the resource with BitmapFactory's density handling and wraps it with the view's
	   * resources; no further resizing is done.
	   */
	  public Drawable zoomDrawable(int id) {
	        Bitmap bitmapOrg = BitmapFactory.decodeResource(this.getResources(), id);
		  
	      return new BitmapDrawable(this.getResources(), bitmapOrg);
	    }
	  
	  /** 
	     * drawable转换成bitmap 
	     */  
	    private  Bitmap drawableToBitmap(Drawable drawable) {  
	        // 取 drawable 的长宽  
	        int w = drawable.getIntrinsicWidth();  
	        int h = drawable.getIntrinsicHeight();  
	  
	        // 取 drawable 的颜色格式  
	        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888  
	                : Bitmap.Config.RGB_565;  
	        // 建立对应 bitmap  
	        Bitmap bitmap = Bitmap.createBitmap(w, h, config);  
	        // 建立对应 bitmap 的画布  
	        Canvas canvas = new Canvas(bitmap);  
	        // Drawables draw into their bounds, which start empty, so without this the bitmap
	        // would stay blank; opaque drawables get RGB_565, the rest ARGB_8888 to keep alpha.
	        drawable.setBounds(0, 0, w, h);  
	        // 把 drawable 内容画到画布中  
	        drawable.draw(canvas);  
	        return bitmap;  
	    }  

	/**
	 * The given text stays until the next progress change overwrites it; invalidate schedules the
	 * redraw.
	 */
	public void SetValue(String value) {
		valueStr = value;
		invalidate();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Runs for both user drags and programmatic changes, since fromUser is not checked.
		valueStr = (progress)+"";
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
}
