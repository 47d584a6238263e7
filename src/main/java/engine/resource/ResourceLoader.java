/*
 * Loads PNG images and binary map files from the application's resources, and cuts a sheet image
 * into equal tiles. Each loader catches its exception, prints the stack trace and returns what it
 * had built, so callers may get a null image, an array with null slots, or a null or partly filled
 * map. splitImage takes an image such as loadImage returns, and loadMap returns four parallel
 * layers indexed as [layer][row][column].
 */
package engine.resource;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/*
 * 类 资源加载器
 * 用于读取地图和图像资源
 * */
public class ResourceLoader {

    public static final Image loadImage(String path) {
        Image image = null;
        try {
            // The ".png" extension is added here, so callers pass the path without it.
            image = Image.createImage(path + ".png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    public static final Image[] loadImageSeries(String path, int start, int count) {
        Image[] seriseImage = new Image[count];
        try {
            // Files are numbered from start to start + count - 1; for example start 3 and count 2
            // read path3.png and path4.png into slots 0 and 1, and the first failure ends the loop
            // with the remaining slots left null.
            for (int i = start; i < start + count; i++) {
                String temppath = path + i + ".png";
                seriseImage[i - start] = Image.createImage(temppath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seriseImage;
    }

    /*分割图片*/
    public static final Image[] splitImage(Image image, int w, int h) {
        Image[] images = null;
        // Integer division drops partial tiles at the right and bottom edges; a 50x40 image cut
        // into 16x16 tiles gives 3 columns and 2 rows, six tiles.
        int col = image.getWidth() / w;
        int row = image.getHeight() / h;
        images = new Image[col * row];
        for (int i = 0; i < images.length; i++) {
            // Tiles are numbered row by row: index i comes from column i % col and row i / col, so
            // with 3 columns index 4 is cut from (16, 16).
            images[i] =
                    Image.createImage(
                            image, (i % col) * w, (i / col) * h, w, h, Sprite.TRANS_NONE);
        }
        return images;
    }

    public static final short[][][] loadMap(String path) {
        //定义返回的地图
        short[][][] map = null;
        try {
            InputStream is = new ResourceLoader().getClass().getResourceAsStream(path + ".map");
            DataInputStream dis = new DataInputStream(is);
            //读取地图的宽和高
            int w = dis.readByte();
            int h = dis.readByte();
            map = new short[4][h][w];
            // Cells are stored row by row, and each cell holds its four layer values together, so
            // the four shorts of one cell are read before moving to the next.
            for (int i = 0; i < h; i++) {
                for (int j = 0; j < w; j++) {
                    map[0][i][j] = dis.readShort();
                    map[1][i][j] = dis.readShort();
                    map[2][i][j] = dis.readShort();
                    map[3][i][j] = dis.readShort();
                }
            }
            is.close();
            is = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }
}
