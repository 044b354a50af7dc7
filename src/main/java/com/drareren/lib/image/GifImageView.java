/*
 * Draws one image in a view that can be panned, pinch-zoomed, zoomed by buttons, rotated and faded
 * in. The image comes from one of three sources: an android.graphics.Movie drawn into bitmap
 * through movieCanvas, GIF frames decoded on a GifLoader thread into frames, or a plain bitmap.
 * onDraw picks the source, and every path ends in drawFrame, which maps the bitmap around center
 * using baseScale × pinchScale and rotation. Touch handling and ScaleListener change center and
 * the scale fields, then invalidate. Most loading and animation methods do nothing unless
 * isPlayable returns true. alphaPaint is static, so all instances share the fade alpha.
 */
package com.drareren.lib.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class GifImageView extends ImageView {

    public Context context;
    /**
     * Kept so the listener stays referenced for as long as the detector that uses it.
     */
    private ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener;
    /**
     * Null when detector setup failed or after release; handleScaleEvent then turns pinching off.
     */
    protected ScaleGestureDetector scaleDetector = null;

    public Matrix matrix;
    public float rotation = 0f;
    /**
     * Fit-to-view scale set in onSizeChanged, then multiplied by the zoom buttons and by each
     * finished pinch.
     */
    public float baseScale = 1.0f;
    /**
     * Live factor of the current pinch, set by ScaleListener and reset to 1 when the pinch ends.
     */
    public float pinchScale = 1.0f;
    public boolean gestureEnabled  = false;
    /**
     * Last single-finger action; SlideGifImageView checks for ACTION_UP (1) to keep the image
     * gliding after release.
     */
    public int touchAction = 0;
    /** Local configuration settings (defaults) */
    private static final float MINIMUM_SCALE    = 0.01f;
    /**
     * zoomIn only checks the limit before multiplying, so from 1.0 the steps are 1.5, 2.25, 3.375,
     * 5.0625 and then stop.
     */
    private static final float MAXIMUM_SCALE    = 5.0f;
    private static final float ZOOM_AMOUNT      = 1.5f;
    /**
     * Divisor that damps drag motion in onTouchEvent and shrinks the glide in SlideGifImageView
     * each frame.
     */
    protected static final double PAN_AMOUNT    = 1.4;
    /** View中心座標 */
    protected int halfWidth;
    /**
     * Half the view size, set in onSizeChanged; used as the home position for center and as the
     * pan bounds.
     */
    protected int halfHeight;
    int initWidth = 0;
    int initHeight = 0;
    /** ピンチ操作中か */
    boolean scaling    = false;
    /** 再生可能か */
    boolean enabled    = false;

    /** 画像の描画中心 */
    protected Point center;

    /**
     * Trails the finger during a drag, moving a fraction of the way toward it on each move event.
     */
    protected PointF downPoint;
    /**
     * Where the current press began.
     */
    protected PointF touchDown;
    /**
     * Distance from the trailing point on the last move; it drives the glide after release.
     */
    protected PointF dragDelta;

    /** Fade */
    protected FadeHandler fader = new FadeHandler(this);

    /**
     * Bitmap drawn when no frame source is active; setGifByMovie replaces it with the canvas
     * target for Movie frames.
     */
    public Bitmap bitmap;

    public static final int NONE = 0;
    public static final int BITMAP_LOADED = 1;
    public static final int GIF_LOADED = 2;
    /**
     * BITMAP_LOADED is set by GifLoader when the decoder reports a zero width or height,
     * GIF_LOADED otherwise.
     */
    public int loadState = NONE;

    public static final int STATIC = 0;
    public static final int ANIMATED = 1;
    /**
     * onDraw branches on STATIC, ANIMATED, or the value GIF_LOADED, which GifLoader stores here
     * once decoding finishes.
     */
    public int displayMode = STATIC;

    /**
     * Filled on the GifLoader thread and read in onDraw; releaseFrames recycles it.
     */
    protected GifDecoder frames = null;
    protected Bitmap currentFrame = null;
    protected int resId = 0;
    protected String filePath = null;
    protected boolean animating = false;

    protected int frameIndex; // frame cursor for animation playback
    protected long frameStartTime; // for animation playback

    /**
     * setup runs before the bitmap is stored, so the paint, matrix and points exist before any
     * draw.
     */
    public GifImageView(Context context, Bitmap bitmap, int initWidth, int initHeight){

        super(context);

        setup(context);

        this.bitmap = bitmap;
        this.initWidth = initWidth;
        this.initHeight = initHeight;
    }

    private void setup(Context context){
        setFocusable(true);

        this.context   = context;

        center = new Point(0,0);
        downPoint = new PointF();
        touchDown = new PointF();
        dragDelta = new PointF();

        matrix = new Matrix();
        // The static paint is replaced on each construction, so the newest view's paint is the one
        // all views share; alpha 0 keeps the first draw invisible until the fader raises it.
        alphaPaint = new Paint();
        alphaPaint.setAlpha(0);

        initGestureDetector(context);
    }

    /**
     * 入力ストリームを取得
     */
    final InputStream getInputStreamGif() throws FileNotFoundException{

        // Stays null when there is neither a non-empty file path nor a positive resource id;
        // GifLoader then returns without changing the load state.
        InputStream rtn = null;

        if(filePath != null && !filePath.equals(""))
        {
            // Makes room for about the file's byte size before the stream is opened.
            ImageUtils.ensureMemory((new File(filePath)).length());
            rtn = new FileInputStream(filePath);
        }
        else if(resId > 0) {
            rtn = getContext().getResources().openRawResource(resId);
        }

        return rtn;
    }

    /**
     * Wraps to frame 0 after the last one; with 4 frames, index 3 goes to 0.
     */
    private void advanceFrame() {
        if (isPlayable()) {
            frameIndex++;
            if (frameIndex >= frames.getFrameCount()) {
                frameIndex = 0;
            }
        }
    }

    /**
     * タッチしている指の数を取得.
     *
     * @param event {@link MotionEvent}
     * @return 指の数（マルチタッチ無効時は1）
     */
    @TargetApi(5)
    public int getPointerCountOf(final MotionEvent event){

        // Without gesture support the count is always 1, so onTouchEvent always takes the pan
        // path.
        return gestureEnabled? event.getPointerCount(): 1;
    }

    /*
     * Touch events
     */
    public void onTouchDown(){
    }

    /**
     * Moves three pixels per unit of the damped delta, then checks only the vertical bound.
     */
    public void panBy(float dx, float dy) {
        center.x += dx * 3.0f;
        center.y += dy * 3.0f;
        clampPan();
    }

    /**
     * Switches to a static display of the given resource bitmap and clears movie, so onDraw takes
     * the currentFrame branch; the layout is sized to the bitmap.
     */
    public void setResourceBitmap(int resId, Bitmap bitmap){

        if(!isPlayable() || bitmap == null)
            return;

        this.resId = resId;
        filePath = null;
        movie = null;
        loadState = NONE;
        displayMode = STATIC;
        animating = false;
        currentFrame = bitmap;
        bitmapWidth = currentFrame.getWidth();
        bitmapHeight = currentFrame.getHeight();
        setLayoutParams(new ViewGroup.LayoutParams(bitmapWidth, bitmapHeight));
    }

    /**
     * gestureEnabled becomes true only if the listener and detector were both built; any exception
     * leaves pinching off.
     */
    @TargetApi(8)
    public void initGestureDetector(Context context){

        scaleDetector = null;
        gestureEnabled    = false;

        try{
            scaleListener    = new ScaleListener(this);
            scaleDetector = new ScaleGestureDetector(context, scaleListener);
            gestureEnabled    = true;
        }catch(NullPointerException e){
            // ジェスチャー検出は使わない
        }catch(Exception e){
            // ジェスチャー検出は使わない
        }
    }

    /**
     * Keeps the on-screen width unchanged: an old width of 1000 at scale 0.5 shows 500 px, so a
     * new width of 2000 gets scale 0.25. bitmap must not be null here.
     */
    protected void replaceBitmap(Bitmap newMap){

        int scaledWidth = (int)(bitmap.getWidth()*baseScale);

        baseScale    = scaledWidth/(float)newMap.getWidth();

        bitmap = newMap;
    }

    /**
     * Swaps the bitmap through replaceBitmap and repaints; maxWidth and maxHeight are not read.
     */
    public void setBitmapAndRedraw(Bitmap newMap, int maxWidth, int maxHeight){

        replaceBitmap(newMap);

        invalidate();
    }

    /**
     * Frame paint method
     */
    protected void drawFrame(Canvas canvas, Bitmap bitmap)
    {
        // The source rectangle is the whole bitmap; the destination is centered on center at
        // baseScale × pinchScale. For example, 800×600 at 0.5 with center (540,960) gives
        // (340,810)–(740,1110).
        int originalWidth    = bitmap.getWidth();
        int originalHeight    = bitmap.getHeight();

        int scaledWidth        = (int)(bitmap.getWidth()*baseScale*pinchScale);
        int scaledHeight    = (int)(bitmap.getHeight()*baseScale*pinchScale);

        // draw
        RectF src    = new RectF(0,0,originalWidth,originalHeight);
        RectF dst    = new RectF(
                center.x - scaledWidth/2,
                center.y - scaledHeight/2,
                center.x + scaledWidth/2,
                center.y + scaledHeight/2);


        matrix.reset() ;
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
        // Rotation is applied after scaling, around the same center, so the image turns in place.
        matrix.postRotate( rotation, center.x, center.y );
        alphaPaint.setAlpha(fader.alpha);
        canvas.drawBitmap(bitmap, matrix, alphaPaint);
        // While the fade is incomplete, each draw posts a fade message to run at once; FadeHandler
        // then raises alpha and repaints.
        if(fader.isNotOpaque()){
            Message msg = fader.obtainMessage(FadeHandler.MESSAGE_ID);
            fader.nextFrameTime  = SystemClock.uptimeMillis();
            fader.sendMessageAtTime(msg, fader.nextFrameTime );
        }
    }

    /**
     * Like setResourceBitmap, but also stores the bitmap as bitmap, so the size-based fit,
     * replaceBitmap and SlideGifImageView all see it.
     */
    public void setFilePathBitmap(String filePath, Bitmap bitmap){

        if(!isPlayable() || bitmap == null)
            return;

        this.resId = 0;
        this.filePath = filePath;
        loadState = NONE;
        displayMode = STATIC;
        animating = false;
        currentFrame = bitmap;
        bitmapWidth = currentFrame.getWidth();
        bitmapHeight = currentFrame.getHeight();
        setLayoutParams(new ViewGroup.LayoutParams(bitmapWidth, bitmapHeight));
        this.bitmap = currentFrame;
    }

    public void onMultiTouch(){}

    /**
     * onMultiTouch runs for every multi-touch event; the detector is fed only when exactly two
     * fingers are down, and a rejected event is only printed.
     */
    @TargetApi(8)
    public void handleScaleEvent(MotionEvent event){

        if(null == scaleDetector){

            gestureEnabled    = false;
            return;
        }

        onMultiTouch();
        // 画面を触っている指が2点の場合のみ
        if(2 == getPointerCountOf(event)){
            try
            {
                scaleDetector.onTouchEvent(event);
            }catch(java.lang.IllegalArgumentException e){
                e.printStackTrace();
            }
        }
    }

    public void onTouchUp(){
    }

    /**
     * Gates loading, animation and the frame branches of onDraw; subclasses override it.
     */
    public boolean isPlayable(){

        return enabled;
    }

    /**
     * Also drops the current frame and the scale detector, so nothing is drawn and pinching stays
     * disabled after a release.
     */
    public void release(){

        if(bitmap != null){

            bitmap.recycle();
        }

        bitmap = null;
        currentFrame = null;
        loadState = NONE;
        scaleDetector = null;
        releaseFrames();
    }

    /**
     * Only the vertical position is bounded: with halfHeight 500, center.y may range from -500 to
     * 1499, and anything outside snaps back to 500.
     */
    protected boolean clampPan() {
        boolean clamped = false;

        if (center.y < -halfHeight || center.y >= halfHeight * 3) {
            center.y = halfHeight;
            clamped = true;
        }

        return clamped;
    }

    public void resetPosition(){
        center.set(halfWidth, halfHeight);
    }

    public void zoomIn() {
        if (baseScale < MAXIMUM_SCALE)
            baseScale *= ZOOM_AMOUNT;
    }

    public void zoomOut() {
        if (baseScale > MINIMUM_SCALE)
            baseScale /= ZOOM_AMOUNT;
    }

    /**
     * Cycles through 0, 90, 180 and 270 degrees, then back to 0.
     */
    public void rotate(){
        rotation += 90;
        if (Math.abs(rotation) >= 360.0f)
        	rotation = 0;
    }

    public void recycleBitmap(){
        if(bitmap != null)
            bitmap.recycle();
        bitmap = null;
    }

    /*
     * 現在フレームのサイズ
     */
    int bitmapWidth;
    /**
     * Size of the current frame, set by the setters that also resize the layout to it.
     */
    int bitmapHeight;

    /*
     * GIF Animation
     */
    public static Paint alphaPaint;

    /**
     * Drops old frames and starts decoding on a new GifLoader thread; the loader switches
     * displayMode to GIF_LOADED when it finishes.
     */
    protected void startGifAnimation(){
        if(!isPlayable())
            return;

        releaseFrames();
        frameIndex = 0;
        displayMode = ANIMATED ;
        (new GifLoader(this)).start();
    }

    public void releaseFrames(){

        if(frames != null)
            frames.recycle();

        frames = null;
    }

    /**
     * The next STATIC draw sees animating and calls startGifAnimation, so setting the flag is
     * enough to begin decoding.
     */
    public void startFrameAnimation() {
        if(!isPlayable())
            return;

        frameStartTime = System.currentTimeMillis();
        animating = true;
        invalidate();
    }

    /**
     * Rewinds to frame 0 and redraws without freeing the decoded frames.
     */
    public void stopAnimation() {
        if(!isPlayable())
            return;

        animating = false;
        frameIndex = 0;
        invalidate();
    }

    /**
     * Core paint method 
     */
    public Canvas movieCanvas;
    Movie movie    = null;
    /**
     * Zero means playback has not started; the first draw of the movie sets it.
     */
    long movieStartTime = 0;

    /**
     * Tries the sources in order: a playable movie, then currentFrame by displayMode, then the
     * plain bitmap. The first two are used only while isPlayable is true.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if ( isPlayable() && movie != null )
        {
            // Elapsed time is taken modulo the movie duration: with 1000 ms and 2350 ms elapsed,
            // the position is 350. A zero duration throws ArithmeticException, and the catch sets
            // movie to null, so later draws fall through to the other sources.
            long now = android.os.SystemClock.uptimeMillis();

            // 再生開始時間が未設定ならセット
            if ( movieStartTime == 0 )
            {
                movieStartTime = now;
            }

            try
            {
                // 経過時間をアニメーション中の再生位置に変換
                int relTime = (int)((now - movieStartTime) % movie.duration());
                // 現在時間を設定
                movie.setTime( relTime ) ;
                // 元Bitmapに描画
                movie.draw(movieCanvas, 0, 0);
                // Movie draws into bitmap through movieCanvas, then bitmap goes through the normal
                // scale, rotate and fade path.
                drawFrame(canvas, bitmap);
            }catch(Exception e)
            {
                e.printStackTrace();
                movie    = null;
            }
            // Run forever
            invalidate();
        }
        else if(isPlayable() && currentFrame != null){

            // static display
            if(displayMode == STATIC)
            {
                // drawFrame runs first, so the still frame stays visible while the loader decodes.
                drawFrame(canvas, currentFrame);
                if(animating)
                {
                    startGifAnimation();
                    invalidate();
                }
            }
            // playing
            else if(displayMode == ANIMATED)
            {
                drawFrame(canvas, currentFrame);
                // Run forever
                invalidate();
            }
            // gif playback
            else if(displayMode == GifImageView.GIF_LOADED)
            {
                // Advances at most one frame per draw: with a 100 ms delay, a start of 0 and now
                // at 250, the start moves to 100 and the index steps once; the repeated invalidate
                // catches up further.
                if ( loadState == GIF_LOADED )
                {
                    // animate
                    if(animating)
                    {
                        // get current time
                        long now = System.currentTimeMillis();

                        // advance until we catch up
                        if ( frameStartTime + frames.getFrameDelay(frameIndex) < now )
                        {
                            // remember we just displayed this frame
                            frameStartTime    += frames.getFrameDelay(frameIndex);
                            // move to the next frame
                            advanceFrame();
                        }

                        // get current frame
                        currentFrame    = frames.getFrame(frameIndex);
                        // don't stop until we're told to
                        invalidate();
                    }
                    // single frame
                    else
                    {
                        // get current frame
                        currentFrame    = frames.getFrame(frameIndex);
                    }
                }

                // After a failed decode, currentFrame may be the still bitmap from the setter,
                // which is still drawn.
                if(currentFrame != null){

                    drawFrame(canvas, currentFrame);
                }
            }
        }else if(bitmap != null){

            // Used when nothing is playable, for example a plain photo.
            drawFrame(canvas, bitmap);
        }
    }

    /**
     * The view is re-centered, and the bitmap is fitted by its longer side with the scale capped
     * at 1. A 2000×1500 bitmap in a 1080-wide view gets 0.54; a 500×400 bitmap would get 2.16 and
     * is capped at 1.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh){

        super.onSizeChanged(w, h, oldw, oldh);

        halfWidth = w / 2;
        halfHeight = h / 2;
        resetPosition();

        // Set controller base scale
        if(bitmap != null){
            int bitmapSizeW = bitmap.getWidth();
            int bitmapSizeH = bitmap.getHeight();

            // 画像の縦横が入る 画面に適度なスケールを適用
            if(bitmapSizeW >= bitmapSizeH){
                baseScale = ( w / (float)bitmapSizeW ) * pinchScale;
            }else{
                baseScale = ( h / (float)bitmapSizeH ) * pinchScale;
            }

            if(baseScale > 1.0F)
                baseScale = 1.0F;
        }
    }

    /**
     * Two or more fingers, or a pinch already in progress, go to the scale detector; otherwise the
     * event pans. On a move, downPoint first closes 1/1.4 of the gap to the finger, and the rest,
     * divided by 1.4, is panned. For example, 100→114 moves downPoint to 110 and pans 4/1.4 ≈
     * 2.86, which panBy turns into about 8 px.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float x = 0.0f;
        float y = 0.0f;

        int pointerCount = getPointerCountOf(event);

        // change image
        if(scaling || pointerCount >= 2)
        {
            handleScaleEvent(event);
        }
        // pan image
        else
        {
            x    = event.getX();
            y    = event.getY();

            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:

                    onTouchDown();
                    touchAction = event.getAction();
                    if(!scaling){

                        touchDown.x = downPoint.x = x;
                        touchDown.y = downPoint.y = y;
                    }

                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:

                    touchAction = event.getAction();
                    dragDelta.x  = x - downPoint.x;
                    dragDelta.y  = y - downPoint.y;
                    downPoint.x += (float)(dragDelta.x/PAN_AMOUNT);
                    downPoint.y += (float)(dragDelta.y/PAN_AMOUNT);

                    panBy((float)((x-downPoint.x)/PAN_AMOUNT), (float)((y-downPoint.y)/PAN_AMOUNT));
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touchAction = event.getAction();
                    scaling = false;
                    onTouchUp();
                    invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    break;
            }
        }
        // extra cleanup (onUp may not have fired if two fingers were used)
        if(pointerCount == 1 && event.getAction() == MotionEvent.ACTION_UP)
        {
            scaling = false;
        }

        // Always consumes the event so that later moves and the up event arrive here.
        return true;
    }

    public void setGif(int resourceId){
        if(isPlayable())
            setResourceBitmap(resourceId, BitmapFactory.decodeResource(getResources(), resourceId));
    }

    /**
     * Tries a Movie first and falls back to a static decode of the file when Movie cannot read it.
     */
    public void setGif(String filePath){
        if(isPlayable())
        {
            setGifByMovie(filePath);
            if(movie == null)
                setFilePathBitmap(filePath, BitmapFactory.decodeFile(filePath));
        }
    }

    /**
     * The stream is marked with the file length so Movie.decodeStream can rewind. An off-screen
     * bitmap of the movie's size is created, and movieCanvas wraps it so that onDraw can render
     * each frame into it.
     */
    public void setGifByMovie(String filePath)
    {
        if(isPlayable()) {

            movie = null;
            try{
                File file = new File( filePath
                );

                BufferedInputStream stream= new BufferedInputStream( new FileInputStream( file ));
                if(stream != null)
                {
                    stream.mark((int)file.length());
                    movie    = Movie.decodeStream(stream);
                    stream.close();
                }

                movieStartTime = 0;

                if ( movie != null && movie.width() > 0 && movie.height() > 0 )
                {
                    bitmap    = Bitmap.createBitmap(
                            movie.width()
                            , movie.height()
                            , Bitmap.Config.ARGB_8888
                    );

                    movieCanvas = new Canvas( this.bitmap ) ;
                }

            }catch ( FileNotFoundException e )
            {
                e.printStackTrace();
            }catch ( IOException e ){
                e.printStackTrace();
            }
            // Passes whatever bitmap now holds; if no movie was created, that is the earlier
            // bitmap, which may be null, and setFilePathBitmap then returns.
            setFilePathBitmap(filePath, this.bitmap);
        }
    }
}
