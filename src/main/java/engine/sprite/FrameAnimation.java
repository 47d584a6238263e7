/*
 * Draws one image from a frame array at the sprite's position minus its anchor offset, and steps
 * through the frames with nextFrame, which stops at the last frame or wraps to the first when
 * looping.
 */
package engine.sprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * 类 动画图像
 * 图片播放
 * */
public class FrameAnimation extends AnchoredSprite {
    //图片数组
    private Image[] frames;
    //当前帧
    private int frameIndex;
    //是否循环播放
    private boolean looping;

    /**
     * frameIndex starts at 0, so the array needs at least one frame before draw or getCurrentFrame
     * is called.
     */
    public FrameAnimation(Image[] frames) {
        this.frames = frames;
    }

    public Image getCurrentFrame() {
        return frames[frameIndex];
    }

    public Image getFrame(int index) {
        return frames[index];
    }

    public Image[] getFrames() {
        return frames;
    }

    public void draw(Graphics g) {
        // Sprites that are not alive draw nothing.
        if (!isAlive()) {
            return;
        }
        // The top left corner is placed after subtracting the anchor point.
        g.drawImage(getCurrentFrame(), getX() - getOffsetX(), getY() - getOffsetY(), Graphics.TOP | Graphics.LEFT);
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    /*深度返回帧的数量*/
    public int getDepth() {
        return frames.length;
    }

    public boolean isLastFrame() {
        // Also true for a one-frame array, where index 0 is the last frame.
        return frameIndex >= frames.length - 1;
    }

    public void nextFrame() {
        // With 4 frames the index runs 0, 1, 2, 3 and then stays at 3 unless looping resets it to
        // 0.
        if (frameIndex < frames.length - 1) {
            frameIndex++;
        } else if (looping) {
            frameIndex = 0;
        }
    }
}
