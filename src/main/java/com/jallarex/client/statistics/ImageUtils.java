package com.jallarex.client.statistics;

import com.sun.lwuit.n;
import com.sun.lwuit.p;
import com.sun.lwuit.q;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.UiImagePaths;
import com.jallarex.client.io.ResourceAccess;

/**
 * Image utils.
 */
public final class ImageUtils
{
	/**
	 * Read once when the class is initialized; buildFramedImage takes every frame image path from
	 * it.
	 */
	protected static UiImagePaths skin = Configuration.getScreenBuffer();

	/**
	 * Returns the font height reduced by one sixth.
	 **/
	public static int getSixthInset(n font)
	{
		// Integer division, so a font height of 18 gives 18 - 3 = 15, and 20 gives 20 - 3 = 17.
		return font.getHeight() - font.getHeight() / 6;
	}

	/**
	 * Helper method for creating the framed image.
	 *
	 * @param width
	 * 				the width of the framed image
	 * @param height
	 * 				the height of the framed image
	 * @return the framed image
	 */
	public static q buildFramedImage(int width, int height)
	{
		// Load all necessary images.
		q imgTop = ResourceAccess.loadImage2(skin.frameOutputTop);
		// Only the top edge and the top-left corner are stored. The other sides come from
		// rotations: 90 is the right edge, 180 the bottom and 270 the left.
		q imgTop90 = imgTop.rotate(90);
		q imgTop180 = imgTop.rotate(180);
		q imgTop270 = imgTop.rotate(270);

		q cCorner = ResourceAccess.loadImage2(skin.frameOutputTopLeft);
		// The corner rotations are used as follows: 90 is top-right, 180 is bottom-right and 270
		// is bottom-left.
		q cCorner90 = cCorner.rotate(90);
		q cCorner180 = cCorner.rotate(180);
		q cCorner270 = cCorner.rotate(270);

		q imgCenter = ResourceAccess.loadImage2(skin.frameOutputCenter);

		// Create the target image.
		int[] rgb = new int[width * height];

		// Fill the background with white pixels.
		for (int i = 0; i < rgb.length; i++)
			rgb[i] = 0xFFFFFF;

		// The frame always fills the whole target, so its outer edges are the image bounds.
		int left = 0;
		int top = 0;
		int right = left + width;
		int bottom = top + height;

		int x = left + cCorner.getWidth();
		int y;

		// Fill the top border.
		while (x < right - cCorner90.getWidth())
		{
			// Tiles are laid edge to edge, so the last tile can run into the space of the right
			// corner.
			blitImage(rgb, width, imgTop, x, top);
			x += imgTop.getWidth();
		}

		// Corners are blitted after the tiles so they cover any tile that ran past the corner's
		// start. Swapping this order would show tile pixels inside the corners.
		blitImage(rgb, width, cCorner, left, top);
		blitImage(rgb, width, cCorner90, right - cCorner90.getWidth(), top);

		// Fill the center part.
		y = top + cCorner.getHeight();

		while (y < bottom - cCorner270.getHeight())
		{
			// The center row starts after the left edge. The side edges are drawn after the row so
			// they cover any center tile that overran.
			x = left + imgTop270.getWidth();

			while (x < right - imgTop90.getWidth())
			{
				blitImage(rgb, width, imgCenter, x, y);
				x += imgCenter.getWidth();
			}

			blitImage(rgb, width, imgTop270, left, y);
			blitImage(rgb, width, imgTop90, right - imgTop90.getWidth(), y);

			// Each pass steps by the center tile height, and the side edges are placed at the same
			// y.
			y += imgCenter.getHeight();
		}

		x = left + cCorner270.getWidth();

		// Fill the bottom border.
		while (x < right - cCorner180.getWidth())
		{
			// Same order as the top border: the bottom tiles first, then the two lower corners
			// over them.
			blitImage(rgb, width, imgTop180, x, bottom - imgTop180.getHeight());
			x += imgTop180.getWidth();
		}

		blitImage(rgb, width, cCorner270, left, bottom - cCorner270.getHeight());
		blitImage(rgb, width, cCorner180, right - cCorner180.getWidth(), bottom - cCorner180.getHeight());

		return q.createImage(rgb, width, height);
	}

	/**
	 * Fits the image with respect to the height and the width.
	 *
	 * @param imageOriginal
	 * 				the image to fit
	 * @param requestedWidth
	 *				the width of the page
	 * @param requestedHeight
	 * 				the height of the page
	 * @return the fitted image
	 */
	public static q fitImage(q imageOriginal, int requestedWidth, int requestedHeight)
	{
		// Returns the same instance unchanged only when both requested sizes are strictly larger.
		// Equal sizes still go through scaling.
		if (requestedWidth > imageOriginal.getWidth() && requestedHeight > imageOriginal.getHeight())
		{
			// Image is smaller than window. No scaling needed.
		}
		else
		if ((float) requestedHeight / (float) imageOriginal.getHeight() < (float) requestedWidth / (float) imageOriginal.getWidth())
		{
			// The smaller ratio is the binding one. A 200x100 image asked into 100x100 has a
			// height ratio of 1.0 and a width ratio of 0.5, so it is scaled to width 100.
			imageOriginal = imageOriginal.scaledHeight(requestedHeight);
		}
		else
		{
			// Tall & thin image; scale to width (might be off-screen).
			imageOriginal = imageOriginal.scaledWidth(requestedWidth);
		}

		return imageOriginal;
	}

	/**
	 * Draw a given image in the center of the Graphics.
	 *
	 * @param graphics
	 * 				Graphics object which is modified by the method
	 * @param image
	 * 				image to be drawn
	 * @param x
	 * 				x coordinate of the center
	 * @param y
	 * 				y coordinate of the center
	 */
	public static void drawImageCentered(p graphics, q image, int x, int y)
	{
		if (graphics != null && image != null)
		{
			// Does nothing when graphics or image is null. Halves are truncated, so an odd width
			// puts the image one pixel further right.
			graphics.drawImage(image, x - (image.getWidth() / 2), y - (image.getHeight() / 2));
		}
	}

	/**
	 * Draw a given text in the center of the Graphics.
	 *
	 * @param graphics
	 * 				Graphics object which is modified by the method
	 * @param text
	 * 				text to be drawn
	 * @param x
	 * 				x coordinate of the center
	 * @param y
	 * 				y coordinate of the center
	 */
	public static void drawTextCentered(p graphics, String text, int x, int y)
	{
		if (graphics != null && text != null)
		{
			n font = graphics.getFont();

			graphics.drawString(text, x - (font.stringWidth(text) / 2), y - (font.getHeight() / 2));
		}
	}

	/**
	 * Copies image pixels into a buffer whose row stride is width, with the image's top-left at
	 * (x, y). For example, i=25, imageWidth=10, x=4, y=2 and width=100 give (2+2)*100 + 4 + 5 =
	 * 409.
	 */
	private static void blitImage(int[] pixels, int width, q image, int x, int y)
	{
		int[] imagePixels = image.getRGB();
		int imageWidth = image.getWidth();
		int imageHeight = image.getHeight();

		for (int i = 0; i < imagePixels.length; i++)
		{
			int targetOffset = (i / imageWidth + y) * width + x + i % imageWidth;

			// Only the end of the array bounds the copy; nothing stops it at the row's right edge.
			if (targetOffset >= pixels.length)
				break;

			// Replace opaque magenta with white.

			if (imagePixels[i] == 0xFFFF00FF)
				pixels[targetOffset] = 0xFFFFFF;
			else
				pixels[targetOffset] = imagePixels[i];
		}
	}

	/**
	 * Draw a given text in the middle of the Graphics (depends on the height).
	 *
	 * @param graphics
	 * 				Graphics object which is modified by the method
	 * @param text
	 * 				text to be drawn
	 * @param x
	 * 				x coordinate of the center
	 * @param y
	 * 				y coordinate of the center
	 */
	public static void drawTextCenteredByHeight(p graphics, String text, int x, int y)
	{
		if (graphics != null && text != null)
		{
			n font = graphics.getFont();

			// Unlike drawTextCentered, this uses five sixths of the font height, so the text sits
			// slightly lower.
			graphics.drawString(text, x - (font.stringWidth(text) / 2), y - (getSixthInset(font) / 2));
		}
	}
}
