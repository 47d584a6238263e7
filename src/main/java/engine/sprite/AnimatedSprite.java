package engine.sprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimatedSprite extends AnchoredSprite {

	/**
	 * The set of frames in this animated sprite
	 */

	private Image[] frames;

	/**
	 * Index of the current frame
	 */
	private int frameIndex;

	/**
	 * True if this sprite loops around to the beginning after showing all frames.
	 */

	private boolean looping;

	/**
	 * Creates a new animated sprite.
	 */

	public AnimatedSprite(Image[] frames) {
		this.frames = frames;
	}

	public void draw(Graphics g) {
		if (!isVisible()) return;
			// Unlike ImageSprite, this draws without a clip and ignores the parent position and z.
			g.drawImage(getCurrentFrame(), getX() - getOffsetX(), getY() - getOffsetY(), Graphics.TOP | Graphics.LEFT);

	}

	public int getDepth() {
		// Depth reports the frame count, so getBackZ and getCenterZ use it instead of the stored
		// depth.
		return frames.length;
	}

	public int getFrameIndex() {
		return frameIndex;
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

	/**
	 * Check to see if this animation sprite has finished one cycle of its iteration
	 * @return  true if finished one revolution, false otherwise
	 */

	public boolean isLastFrame() {
		// A single-frame animation is at its last frame from the start.
		return frameIndex >= frames.length - 1;
	}

	/**
	 * Move to the next frame in animation
	 */

	public void nextFrame() {
		// looping starts false, so by default the last frame holds.
		if (frameIndex < frames.length - 1) {
			frameIndex++;
		} else {
			if (looping) {
				frameIndex = 0;
			}
		}
	}
}
