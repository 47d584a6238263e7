/*
 * Reads resources from the classpath: binary tile maps and PNG images. On an I/O or image error it
 * prints a stack trace and returns what it has, which may be null or partly filled.
 */
package engine.util;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class ResourceLoader {

	/**
	 * Loads a map from a given filename.
	 */
	public static final short[][][] loadMap(String filename) {
		short[][][] map = null;
		try {
			InputStream stream = new ResourceLoader().getClass().getResourceAsStream(filename + ".map");
			DataInputStream is = new DataInputStream(stream);

			// The header is width then height, one signed byte each; then come four shorts per
			// cell, row by row, into map[layer][y][x], so a 2 by 1 map is 18 bytes.
			int width = is.readByte();
			int height = is.readByte();

			map = new short[4][height][width];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					map[0][y][x] = is.readShort();
					map[1][y][x] = is.readShort();
					map[2][y][x] = is.readShort();
					map[3][y][x] = is.readShort();
				}
			}

			stream.close();
			stream = null;

			return map;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return map;
	}

	/**
	 * Loads a PNG image from a given filename.
	 */
	public static final Image loadImage(String filename) {
		Image image = null;
		try {
			image = Image.createImage(filename + ".png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * Loads multiple, sequential PNG images from a given filename.
	 */
	public static final Image[] loadImages(String filename, int start, int count) {
		Image[] images = new Image[count];
		try {
			// For ("walk", 1, 3) it loads walk1.png to walk3.png into slots 0..2; a failure leaves
			// the remaining slots null.
			for (int i = start; i < (start + count); i++) {
				images[i - start] = Image.createImage(filename + i + ".png");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return images;
	}
}
