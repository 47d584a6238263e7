/*
 * Steps a sprite through a list of sheet columns, one per update. setFrameIndex stores the index
 * and passes that column to setColumn, and setDirection picks the sheet row. At the end of the
 * list nextFrame wraps to 0 when looping is on and otherwise stays on the last frame. Unit2 relies
 * on that last-frame case with isLastFrame to end one-shot animations.
 */
package app.battle;

import javax.microedition.lcdui.Image;

import engine.screen.MapScreen;

/**
 * Frame-sequence animation. frames holds sheet columns passed to setColumn, and frameIndex
 * points into it.
 */
public class Animated extends Unit3
{
  /**
   * A single column 0, shown until setFrames supplies a real sequence.
   */
  private static final byte[] defaultFrames = { 0 };
  public static final byte STATE_WALK = 1;
  public static final byte FACING_LEFT = 2;
  public static final byte FACING_RIGHT = 3;
  public static final byte FACING_UP = 0;
  public static final byte FACING_DOWN = 1;
  public static final byte STATE_HURT = 3;
  public static final byte STATE_IDLE = 0;
  public static final byte STATE_ATTACK = 2;
  private byte direction;
  private int frameIndex;
  private boolean looping;
  private byte[] frames;
  private byte layer;

  public Animated(MapScreen scene, Image image, int x, int y)
  {
    super(scene, image, x, y);
    this.frames = defaultFrames;
    this.looping = true;
  }

  public void update()
  {
    nextFrame();
  }

  public boolean isFirstFrame()
  {
    return getFrameIndex() <= 0;
  }

  public byte getFrame(int index)
  {
    return this.frames[index];
  }

  public byte getDirection()
  {
    return this.direction;
  }

  public int getFrameIndex()
  {
    return this.frameIndex;
  }

  public byte[] getFrames()
  {
    return this.frames;
  }

  public byte getLayer()
  {
    return this.layer;
  }

  public boolean isLooping()
  {
    return this.looping;
  }

  public boolean isLastFrame()
  {
    // With three frames, index 2 or higher counts as last.
    return getFrameIndex() >= this.frames.length - 1;
  }

  public void advanceFrame(int amount)
  {
    setFrameIndex(getFrameIndex() + amount);
  }

  public void nextFrame()
  {
    if (!(isLastFrame()))
    {
      advanceFrame(1);
    }
    else if (isLooping())
      setFrameIndex(0);
  }

  /**
   * At index 0 it wraps to the last frame when looping and otherwise stays put.
   */
  public void previousFrame()
  {
    if (!(isFirstFrame()))
    {
      advanceFrame(-1);
    }
    else if (isLooping())
      setFrameIndex(this.frames.length - 1);
  }

  public void setDirection(byte direction)
  {
    this.direction = direction;
    // The direction doubles as the sheet row, so the four facings need rows 0 to 3.
    setRow(this.direction);
  }

  public void setFrameIndex(int index)
  {
    this.frameIndex = index;
    // There is no range check; an index outside frames throws from getFrame.
    setColumn(getFrame(getFrameIndex()));
  }

  public void setLooping(boolean looping)
  {
    this.looping = looping;
  }

  public void setFrames(byte[] frames)
  {
    this.frames = frames;
    // This always restarts at frame 0, even when the same array is passed again.
    setFrameIndex(0);
  }

  public void setLayer(byte layer)
  {
    this.layer = layer;
  }
}
