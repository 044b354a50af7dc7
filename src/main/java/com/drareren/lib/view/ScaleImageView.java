/*
 * An ImageView that sizes itself to its drawable's aspect ratio and tells an optional
 * ImageChangeListener whenever a bitmap or drawable is set, passing true when the new image is
 * null. Every constructor starts the view in CENTER_INSIDE. onMeasure picks width or height as the
 * driving side from the measure-spec modes, and switches to CENTER_CROP once it has sized from the
 * width. With no drawable, or one with zero intrinsic width, measuring falls back to ImageView's
 * own rules.
 */
package com.drareren.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ScaleImageView extends ImageView{

    /**
     * Set again on every measure pass from the spec modes; true means width drives the size.
     */
    private boolean exactSize = false;
   	private ImageChangeListener imageChangeListener;

    public ScaleImageView(Context context) {
        super(context);
        initScaleType();
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleType();
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScaleType();
    }

    private void initScaleType() {
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public ImageChangeListener getImageChangeListener() {
		return imageChangeListener;
	}

    /**
     * 幅が指定されていれば幅を基準に、そうでなければ高さを基準に、画像の縦横比を保って大きさを決める。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthRequestSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightRequestSize = MeasureSpec.getSize(heightMeasureSpec);

        // Width wins whenever it is bounded. Height is used only when the width mode is
        // UNSPECIFIED, and if both are unbounded the method throws.
        if(widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            exactSize = true;
        }else if(heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            exactSize = false;
        }else {
            throw new IllegalStateException(""
                    + "width or height needs to be set to match_parent or a specific dimension");
        }

        if(getDrawable() != null && getDrawable().getIntrinsicWidth() != 0) {
        	if(exactSize) {
                int mIntrinsicWidth = getDrawable().getIntrinsicWidth();
                int mIntrinsicHeight = getDrawable().getIntrinsicHeight();

                int realWidth = widthRequestSize;
                // Example: a 200x100 drawable in a 300-wide spec gives height 150. With a height
                // limit of 120, the next step caps height at 120 and width becomes 240. Integer
                // division truncates.
                int realHeight = realWidth * mIntrinsicHeight / mIntrinsicWidth;

                // 高さが指定サイズを超える場合は高さに合わせて幅を縮める
                if(heightRequestSize > 0 && realHeight > heightRequestSize) {
                	realHeight = heightRequestSize;
                	realWidth = realHeight * mIntrinsicWidth / mIntrinsicHeight;
                }

                // This stays in effect on later passes, including ones that take the height
                // branch, since nothing in this class sets CENTER_INSIDE again after construction.
                setScaleType(ScaleType.CENTER_CROP);

                setMeasuredDimension(realWidth, realHeight);

            }else {

                int heightViewPadding = 0;

                // 親の親(RelativeLayout)の上下パディングを高さから差し引く
                if(getParent() != null && getParent().getParent() != null) {
                    heightViewPadding += ((RelativeLayout)getParent().getParent()).getPaddingTop();

                    heightViewPadding += ((RelativeLayout)getParent().getParent()).getPaddingBottom();
                }

                // Width scales from the full requested height, before padding is removed: a
                // 100x200 drawable with height 400 and 20 px of grandparent padding measures 200
                // by 380.
                setMeasuredDimension(
                        (getDrawable().getIntrinsicWidth() * heightRequestSize / getDrawable().getIntrinsicHeight()),
                        (heightRequestSize - heightViewPadding)
                        );
            }
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
    	super.setImageBitmap(bm);
    	if(imageChangeListener != null){
    		imageChangeListener.onEmptyStateChanged(bm == null);
    	}
    }

    public void setImageChangeListener(ImageChangeListener imageChangeListener) {
		this.imageChangeListener = imageChangeListener;
	}

	@Override
    public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
    	if(imageChangeListener != null){
    		imageChangeListener.onEmptyStateChanged(drawable == null);
    	}
    }

    @Override
    public void setImageResource(int resId) {
    	super.setImageResource(resId);
    }
}
