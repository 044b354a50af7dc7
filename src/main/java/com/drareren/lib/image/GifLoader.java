package com.drareren.lib.image;

import java.io.InputStream;

/**
 * Background thread that decodes GIF frames, retrying with sample sizes 1, 2 and 3 after an error.
 */
class GifLoader extends Thread
{
	final GifImageView owner;

	GifLoader(GifImageView owner){
		super();
		this.owner = owner;
	}

	@Override
	public void run()
	{
		for(int sampleSize = 1; 3 >= sampleSize; ++sampleSize)
		{
			// create new decoder
			owner.frames = new GifDecoder();
			
			owner.frames.setSampleSize(sampleSize);
			
			try
			{
				InputStream input = owner.getInputStreamGif();
				
				if(input != null)
				{
					ImageUtils.ensureMemory(input.available());

					// read frame data
					owner.frames.read(input);

					// Zero width or height is treated as a plain bitmap. displayMode becomes
					// GIF_LOADED either way, but onDraw reads frames only when loadState is
					// GIF_LOADED.
					if(0 == owner.frames.width || 0 == owner.frames.height){
						owner.loadState = GifImageView.BITMAP_LOADED;
					}else{
						owner.loadState = GifImageView.GIF_LOADED;
					}
					// set up the display style
					owner.frameStartTime = System.currentTimeMillis();
										
					owner.displayMode     = GifImageView.GIF_LOADED;

					// postInvalidate is used because this code runs off the UI thread. It comes
					// last, so the draw it asks for sees the display style set above.
					owner.postInvalidate();
				}

				// The first attempt that throws nothing ends the loop.
				return;
			}
			catch(OutOfMemoryError e)
			{
				e.printStackTrace();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			// if that failed, discard the decoder before retrying
			owner.frames = null;
		}
	}
}
