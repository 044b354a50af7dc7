/*
 * Adds swipe-to-leave to GifImageView. After each normal draw, onDraw checks whether the image has
 * been dragged far enough toward one side. If so, it slides the image off-screen with growing
 * speed and reports the direction through onSlideOut. After a release, the remaining drag instead
 * keeps the image gliding with damping.
 */
package com.drareren.lib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class SlideGifImageView extends GifImageView {

    private boolean allowSwipeForward    = false;
    private boolean allowSwipeBackward    = false;
    private int slideDirection    = 0;
    private int slideOffset        = 0;

    public SlideGifImageView(Context context, Bitmap bitmap, int initWidth, int initHeight,
                             boolean allowSwipeForward, boolean allowSwipeBackward){

        super(context, bitmap, initWidth, initHeight);

        this.allowSwipeForward = allowSwipeForward;
        this.allowSwipeBackward = allowSwipeBackward;
    }

    public void onSlideOut(int direction){
    }

    /**
     * Core paint method
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // Runs the parent draw first, so the slide only moves center for the next frame.
        super.onDraw(canvas);

        if ( bitmap != null )
        {
            int scaledWidth        = (int)(bitmap.getWidth()*baseScale*pinchScale);

            int leftEdge        = center.x - scaledWidth/2;
            int rightEdge        = center.x + scaledWidth/2;

            // 右へスライドアウト
            if(halfWidth * 1.8 < center.x && halfWidth < leftEdge){
                if(allowSwipeForward)
                {
                    slideOffset += 10;
                    center.x += slideOffset;

                    // Done once the left edge is beyond 3 × halfWidth; -1 tells the owner that the
                    // image left to the right.
                    if(halfWidth * 3 < leftEdge)
                    {
                        slideDirection = -1;
                        onSlideOut(slideDirection);
                        center.x = halfWidth;
                        setVisibility(View.INVISIBLE);
                        return;
                    }
                    invalidate();
                }
            }
            // 左へスライドアウト
            else if(center.x < halfWidth * 0.2 && rightEdge < halfWidth){
                if(allowSwipeBackward)
                {
                    slideOffset += 10;
                    center.x -= slideOffset;

                    if(rightEdge < -halfWidth)
                    {
                        slideDirection = 1;
                        onSlideOut(slideDirection);
                        center.x = halfWidth;
                        setVisibility(View.INVISIBLE);
                        return;
                    }
                    invalidate();
                }
            }
            else if ( ( 1 == touchAction )
                    && dragDelta != null
                    && (1.0f < Math.abs(dragDelta.x) || 1.0f < Math.abs(dragDelta.y)))
            {
                dragDelta.x  = (float)(dragDelta.x/PAN_AMOUNT);
                dragDelta.y  = (float)(dragDelta.y/PAN_AMOUNT);

                center.x    += dragDelta.x;
                center.y    += dragDelta.y;
                clampPan();
                invalidate();
            }
        }
    }//onDraw

    /**
     * Once a slide-out has happened this stays true, since slideDirection is never set back to 0.
     */
    public boolean isSlidOut(){
        if(slideDirection != 0)
            return true;

        return false ;
    }
}
