/*
 * Animates two concentric stroked rings that grow outward and fade, the second starting after the
 * first has run 35 ticks, until isStopAnimation is raised. onSizeChanged fixes the centre, builds
 * both paints and only then calls the listener, so startAnimations belongs in onCreated or later,
 * because the timer tasks read width and the paints. Each Timer thread updates its ring's radius
 * and alpha and posts message 100; the handler calls invalidate on its own thread, and onDraw
 * paints ring A and, once started, ring B. Raising isStopAnimation lets each ring finish its
 * current sweep and cancel its timer, while detaching cancels both at once.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer_base.R;

import java.util.Timer;
import java.util.TimerTask;

public class HomeStepCircleSpreadView extends View {
 
	private Timer timerCircleA;
	private Timer timerCircleB;
	
	private Paint paintA;
	private Paint paintB;
	/**
	 * Public switch shared with the timer tasks: false while a run is wanted; true makes each
	 * ring's timer cancel itself when its radius next passes width/2, and lets startAnimations
	 * begin a new run.
	 */
	public boolean isStopAnimation = true;
	//圆A动画执行targetIndex次后开始播放圆B动画
    private static long time = 1800;
    private static int targetIndex  = 35;
    private float radiusA;
    private float radiusB;
    private float width,height;
    private float circleX,circleY;
    private int alphaA,alphaB;
    /**
     * Set once ring B's timer exists; it stops the index count so B starts only once per run, and
     * it gates drawing ring B.
     */
    private boolean isStartingBAnimation = false;
 
    private int index = 0;
    private OnHomeStepCircleSpreadViewCreatedListener listener;
    
    /**
     * Only what == 100 redraws; the timer threads post here instead of calling invalidate from
     * their own thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if(msg.what == 100){
                invalidate();
            }
            return false;
        }
    });
 
    public HomeStepCircleSpreadView(Context context,AttributeSet attrs){
        super(context,attrs);
    }
 
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(circleX, circleY, radiusA, paintA);
        if(isStartingBAnimation){
        	canvas.drawCircle(circleX, circleY, radiusB, paintB);
        }
    }
    
    @Override 
    protected void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        Lg.e("<===========onSizeChanged===========>");
        this.width = w;
        this.height = h;
        circleX = width/2;
        circleY = height/2;
        
        paintA = new Paint();
        paintA.setColor(getResources().getColor(R.color.theme_color_a));
        paintA.setStyle(Paint.Style.STROKE);
        // Stroke scales with the view: a 500 px wide view gives a 2 px line.
        paintA.setStrokeWidth(width*0.004f);
        paintA.setAntiAlias(true);
		
        paintB = new Paint();
        paintB.setColor(getResources().getColor(R.color.theme_color_a));
        paintB.setStyle(Paint.Style.STROKE);
        paintB.setStrokeWidth(width*0.004f);
        paintB.setAntiAlias(true);
        
        // Called last, so width and both paints are ready when the listener starts the animation.
        if(listener != null){
        	listener.onCreated();
        }
        
    }
    
    public void setListener(
			OnHomeStepCircleSpreadViewCreatedListener listener) {
		this.listener = listener;
	}
    
    public interface OnHomeStepCircleSpreadViewCreatedListener{
		public void onCreated();
	}
    
    public void startAnimations(){
    	// Returns while a run is active; a restart needs isStopAnimation to be true first.
    	if(!isStopAnimation){
    		return;
    	}
    	// Cancel timers left from an earlier run so old and new threads don't both drive the same
    	// radii.
    	if(timerCircleA != null){
    		stopCircleAnimation();
    	}
    	if(timerCircleB != null){
    		stopCircleAnimationB();
    	}
        isStopAnimation = false;
        isStartingBAnimation = false;
        index = 0;
        // Ring A starts at 80% of the half width, e.g. 400 px in a 1000 px view.
        radiusA = width/2*0.8f;
        alphaA = 255;
    	
        timerCircleA = new Timer();
        timerCircleA.schedule(new TimerTask() {   
            public void run () {
                // Counts ticks until ring B starts: at tick 35, about 630 ms in, B is scheduled
                // and the flag stops further counting.
                if(!isStartingBAnimation){
                	index++;
                    if(index == targetIndex){
                    	startAnimationsB();
                    	isStartingBAnimation = true;
                    }
                }
                
                paintA.setAlpha(alphaA);
                handler.sendEmptyMessage(100);
                
                radiusA = radiusA+width*0.001f;
                // Alpha drops 4 per tick, so from 255 it reaches the clamp at 0 after 64 ticks,
                // before the radius limit at about 100 ticks.
                alphaA = alphaA-4;
                if(alphaA < 0){
                	alphaA = 0;
                }
                // Past width/2 the ring either stops, if a stop was requested, or restarts at
                // 0.8·width/2 with full alpha, so the sweep repeats.
                if(radiusA >width/2){
                	if(isStopAnimation){
                		stopCircleAnimation();
                	}else{
                		radiusA = width/2*0.8f;
                        alphaA = 255;	
                	}
                }
            }   
        }, 0,time/100);  
    }
    
    private void startAnimationsB(){
    	 // Same sweep as ring A, phase-shifted by the 35 ticks that passed before this call.
    	 radiusB = width/2*0.8f;
    	 alphaB = 255;
        timerCircleB = new Timer();
        timerCircleB.schedule(new TimerTask() {   
            public void run () {
            	
                paintB.setAlpha(alphaB);
                handler.sendEmptyMessage(100);
                
                radiusB = radiusB+width*0.001f;
                alphaB = alphaB-4;
                if(alphaB < 0){
                	alphaB = 0;
                }
                if(radiusB >width/2){
                	if(isStopAnimation){
                		stopCircleAnimationB();
                	}else{
                		radiusB = width/2*0.8f;
                		alphaB = 255;	
                	}
                }
            }   
        }, 0,time/100);  
    }
    
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A run still wanted (isStopAnimation not set meanwhile) starts again after a detach.
        if(!isStopAnimation){
            // startAnimations returns early unless isStopAnimation is true, so it is raised first.
            isStopAnimation = true;
            startAnimations();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels both timers and drops queued redraws; isStopAnimation keeps its value so
        // onAttachedToWindow can resume.
        stopCircleAnimation();
        stopCircleAnimationB();
        handler.removeMessages(100);
        super.onDetachedFromWindow();
    }

    private void stopCircleAnimation(){
    	 if(timerCircleA != null) {
             timerCircleA.cancel();
             timerCircleA = null;
         }
    }
    private void stopCircleAnimationB(){
    	 if(timerCircleB != null) {
             timerCircleB.cancel();
             timerCircleB = null;
         }
    }
}
