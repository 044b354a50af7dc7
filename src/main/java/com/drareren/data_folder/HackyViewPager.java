/*
 * ViewPager whose touch interception catches IllegalArgumentException from the base class, logs it
 * and reports the event as not intercepted, so the touch goes on to the child views.
 */
package com.drareren.data_folder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager 
{

    public HackyViewPager(Context context) 
    {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) 
    {
        boolean result = false;
        
        try 
        {
            result = super.onInterceptTouchEvent(ev);
        } 
        catch (IllegalArgumentException e) 
        {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

}
