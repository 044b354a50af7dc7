/*
 * Fades a GifImageView in by raising the alpha of the shared paint in steps of 25, one step every
 * 100 ms. drawFrame posts the first message while the view is not opaque, and handleMessage keeps
 * re-posting itself until alpha reaches 250.
 */
package com.drareren.lib.image;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

@SuppressLint("HandlerLeak") 
class FadeHandler extends Handler{
	final GifImageView owner;
    public int alpha = 0;
    public long nextFrameTime;

    public FadeHandler(GifImageView owner){
    	this.owner = owner;
        alpha = 0;
    }

    /**
     * Each call adds 25 and repaints, so alpha goes 0, 25, …, 250 in ten steps.
     */
    public void fadeStep(){
        alpha += 25;
        GifImageView.alphaPaint.setAlpha(alpha);

        if(null == Looper.getMainLooper())
            return;

        if(owner != null)
            owner.invalidate();
    }

    public boolean isNotOpaque(){
        if(250 > alpha)
            return true;
        return false;
    }

    @Override
    public void handleMessage(Message msg){
        // Schedules on a fixed 100 ms grid, but restarts the grid from now if the handler fell
        // behind, so missed steps are not replayed in a burst.
        if (msg.what == MESSAGE_ID && this.isNotOpaque()){
            fadeStep();
            Message newMsg = obtainMessage(MESSAGE_ID);
            long time = SystemClock.uptimeMillis();
            if(nextFrameTime < time)
                nextFrameTime = time + 100;
            sendMessageAtTime(newMsg, nextFrameTime);
            nextFrameTime += 100 ;
        }
    }

    static final int MESSAGE_ID = 1;
};
