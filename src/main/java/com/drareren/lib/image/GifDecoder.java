/*
 * Decodes a whole GIF stream up front into bitmaps with matching frame delays. read walks the
 * blocks in order: a graphic control extension sets disposal, delay and transparency for the next
 * image, and each image is LZW-decoded by decodeLzw and drawn onto one ARGB canvas the size of the
 * logical screen. After each image, addFrame samples the canvas into a new bitmap, so every frame
 * is a full composited screen. setSampleSize has to come before read, because addFrame reads the
 * sample size while read runs.
 */
package com.drareren.lib.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Decodes every frame of a GIF stream into a full-size bitmap, downsampled by the sample size.
 * width and height stay 0 when the stream is not a GIF.
 */
class GifDecoder {
	public int width = 0;
	public int height = 0;

	private int sampleSize = 1;
	private final ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
	private final ArrayList<Integer> delays = new ArrayList<Integer>();

	public void setSampleSize(int sampleSize) {
		this.sampleSize = Math.max(1, sampleSize);
	}

	public int getFrameCount() {
		return frames.size();
	}

	/**
	 * Display time of frame n in milliseconds.
	 */
	public int getFrameDelay(int n) {
		return (n >= 0 && n < delays.size()) ? delays.get(n) : 0;
	}

	public Bitmap getFrame(int n) {
		return (n >= 0 && n < frames.size()) ? frames.get(n) : null;
	}

	public void recycle() {
		// The lists are emptied after recycling, so the getters then return null and 0, while
		// width and height keep their values.
		for (Bitmap frame : frames) {
			frame.recycle();
		}
		frames.clear();
		delays.clear();
	}

	/**
	 * Returns 0 when the stream was read to its end, 1 when it is not a GIF.
	 */
	public int read(InputStream in) throws IOException {
		byte[] header = new byte[6];
		// Only the three signature bytes are checked, not the version. A stream of fewer than six
		// bytes also counts as not a GIF.
		if (readFully(in, header) < 6 || header[0] != 'G' || header[1] != 'I' || header[2] != 'F') {
			return 1;
		}
		int screenWidth = readShort(in);
		int screenHeight = readShort(in);
		int packed = in.read();
		in.read(); // background index
		in.read(); // aspect ratio
		// Bit 0x80 flags a table of 2 << n entries for the low three bits n, e.g. n = 7 gives 256
		// entries.
		int[] globalTable = ((packed & 0x80) != 0) ? readColorTable(in, 2 << (packed & 7)) : null;

		// The canvas persists across images, so transparent or uncovered pixels show earlier
		// frames; it starts as 0, fully transparent.
		int[] canvas = new int[screenWidth * screenHeight];
		int[] saved = null;
		int dispose = 0, lastDispose = 0, delay = 0, transIndex = -1;
		int[] lastRect = null;
		int code;
		while ((code = in.read()) != -1 && code != 0x3B) {
			if (code == 0x21) {
				int label = in.read();
				byte[] data = readSubBlocks(in);
				// Other extensions are skipped whole. The delay is in hundredths of a second, so
				// bytes 0x0A 0x00 give 10 × 10 = 100 ms.
				if (label == 0xF9 && data.length >= 4) {
					dispose = (data[0] >> 2) & 7;
					delay = ((data[1] & 0xff) | ((data[2] & 0xff) << 8)) * 10;
					transIndex = ((data[0] & 1) != 0) ? (data[3] & 0xff) : -1;
				}
			} else if (code == 0x2C) {
				int ix = readShort(in), iy = readShort(in), iw = readShort(in), ih = readShort(in);
				packed = in.read();
				int[] table = ((packed & 0x80) != 0) ? readColorTable(in, 2 << (packed & 7)) : globalTable;
				// Pixel data is consumed even when the image is dropped below, so the next block
				// is read from the right place.
				byte[] pixels = decodeLzw(in, iw * ih);
				if (table == null) {
					continue;
				}
				// The previous frame is disposed of before this one is drawn.
				if (lastDispose == 2 && lastRect != null) {
					for (int y = lastRect[1]; y < lastRect[1] + lastRect[3] && y < screenHeight; y++) {
						for (int x = lastRect[0]; x < lastRect[0] + lastRect[2] && x < screenWidth; x++) {
							canvas[y * screenWidth + x] = 0;
						}
					}
				} else if (lastDispose == 3 && saved != null) {
					System.arraycopy(saved, 0, canvas, 0, canvas.length);
				}
				if (dispose == 3) {
					saved = canvas.clone();
				}
				boolean interlaced = (packed & 0x40) != 0;
				// Interlaced passes start at rows 0, 4, 2 and 1 with steps 8, 8, 4 and 2. For ih =
				// 10, data rows land on 0, 8, 4, 2, 6, 1, 3, 5, 7, 9.
				int pass = 0, step = interlaced ? 8 : 1, row = 0;
				for (int i = 0; i < ih; i++) {
					while (interlaced && row >= ih && pass < 3) {
						pass++;
						row = (pass == 1) ? 4 : (pass == 2) ? 2 : 1;
						step = (pass == 1) ? 8 : (pass == 2) ? 4 : 2;
					}
					int y = iy + row;
					row += step;
					if (y >= screenHeight) {
						continue;
					}
					for (int x = 0; x < iw && ix + x < screenWidth; x++) {
						int index = pixels[i * iw + x] & 0xff;
						// The transparent index and indices past the table leave the canvas pixel
						// unchanged.
						if (index != transIndex && index < table.length) {
							canvas[y * screenWidth + ix + x] = table[index];
						}
					}
				}
				addFrame(canvas, screenWidth, screenHeight, delay);
				lastDispose = dispose;
				lastRect = new int[] { ix, iy, iw, ih };
				// dispose and transIndex apply to one image only, while delay carries over to a
				// following image that has no extension of its own.
				dispose = 0;
				transIndex = -1;
			} else {
				break;
			}
		}
		if (!frames.isEmpty()) {
			width = screenWidth / sampleSize;
			height = screenHeight / sampleSize;
		}
		return 0;
	}

	// Keeps every sampleSize-th pixel of every sampleSize-th row.
	private void addFrame(int[] canvas, int screenWidth, int screenHeight, int delay) {
		// A 320×200 screen with sampleSize 2 gives 160×100, with pixel (x, y) taken from canvas
		// (2x, 2y). A zero width or height adds neither a frame nor a delay.
		int w = screenWidth / sampleSize, h = screenHeight / sampleSize;
		if (w <= 0 || h <= 0) {
			return;
		}
		int[] sampled = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				sampled[y * w + x] = canvas[y * sampleSize * screenWidth + x * sampleSize];
			}
		}
		frames.add(Bitmap.createBitmap(sampled, w, h, Bitmap.Config.ARGB_8888));
		delays.add(delay);
	}

	// LZW-decodes one image's data sub-blocks into count color indices; missing data stays 0.
	private byte[] decodeLzw(InputStream in, int count) throws IOException {
		int minCodeSize = in.read();
		byte[] data = readSubBlocks(in);
		byte[] out = new byte[count];
		if (minCodeSize < 1 || minCodeSize > 11) {
			return out;
		}
		// For minCodeSize 8, clear is 256, end is 257, the first free code is 258 and codes start
		// 9 bits wide.
		int clear = 1 << minCodeSize;
		int codeSize = minCodeSize + 1, codeMask = (1 << codeSize) - 1, available = clear + 2;
		short[] prefix = new short[4096];
		byte[] suffix = new byte[4096];
		// stack holds one code's expansion in reverse, so popping it emits the indices in order.
		byte[] stack = new byte[4097];
		for (int c = 0; c < clear; c++) {
			suffix[c] = (byte) c;
		}
		int old = -1, first = 0, datum = 0, bits = 0, top = 0, pos = 0, pi = 0;
		while (pi < count) {
			if (top == 0) {
				// Bytes join datum least significant bit first. If the data runs out before a
				// whole code, decoding stops and the rest of out stays 0.
				while (bits < codeSize && pos < data.length) {
					datum |= (data[pos++] & 0xff) << bits;
					bits += 8;
				}
				if (bits < codeSize) {
					break;
				}
				int code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;
				if (code == clear) {
					codeSize = minCodeSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					old = -1;
					continue;
				}
				if (code == clear + 1 || code > available) {
					break;
				}
				if (old == -1) {
					stack[top++] = suffix[code];
					old = code;
					first = code;
					continue;
				}
				int inCode = code;
				// A code not yet in the table stands for the previous string plus that string's
				// own first index.
				if (code == available) {
					stack[top++] = (byte) first;
					code = old;
				}
				while (code > clear) {
					stack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xff;
				stack[top++] = (byte) first;
				if (available < 4096) {
					prefix[available] = (short) old;
					suffix[available] = (byte) first;
					available++;
					// The width grows once the next code no longer fits, e.g. from 9 to 10 bits
					// after entry 511 is added, and stops at 12 bits.
					if (available > codeMask && codeSize < 12) {
						codeSize++;
						codeMask = (1 << codeSize) - 1;
					}
				}
				old = inCode;
			}
			out[pi++] = stack[--top];
		}
		return out;
	}

	private static int[] readColorTable(InputStream in, int size) throws IOException {
		byte[] rgb = new byte[size * 3];
		readFully(in, rgb);
		int[] table = new int[size];
		for (int i = 0; i < size; i++) {
			table[i] = 0xff000000 | ((rgb[i * 3] & 0xff) << 16) | ((rgb[i * 3 + 1] & 0xff) << 8) | (rgb[i * 3 + 2] & 0xff);
		}
		return table;
	}

	private static byte[] readSubBlocks(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int size;
		while ((size = in.read()) > 0) {
			byte[] block = new byte[size];
			out.write(block, 0, readFully(in, block));
		}
		return out.toByteArray();
	}

	private static int readShort(InputStream in) throws IOException {
		// Little-endian: bytes 0x40 0x01 give 0x40 | 0x100 = 320.
		return in.read() | (in.read() << 8);
	}

	private static int readFully(InputStream in, byte[] buffer) throws IOException {
		int n = 0, r;
		// read may return fewer bytes than asked for. The count returned is short only at the end
		// of the stream.
		while (n < buffer.length && (r = in.read(buffer, n, buffer.length - n)) > 0) {
			n += r;
		}
		return n;
	}
}
