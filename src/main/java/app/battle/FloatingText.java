/*
 * Shows a text label that rises and then disappears. update raises z by 2 from 16, so after 16
 * updates it reaches 48 and the label is marked dead. draw subtracts z from y, which lifts the
 * text, and the x offset of half the text width centres it.
 */
package app.battle;

import javax.microedition.lcdui.Graphics;

import app.story.Palette;
import engine.main.GameCanvas;
import engine.screen.MapScreen;
import engine.util.UiPainter;

public class FloatingText extends Mover
  implements Palette
{
  private String text;

  public FloatingText(MapScreen scene, String text, int x, int y)
  {
    super(scene);
    this.text = text;
    setX(x);
    setY(y);
    setOffsetX(GameCanvas.textWidth(this.text) >> 1);
    setZ(16);
  }

  public void update()
  {
    if (getZ() < 48) {
    	addZ(2);
    } else {
    	setAlive(false);
    }
    
  }

  public void draw(Graphics g)
  {
    UiPainter.drawOutlinedString(g, this.text, getX() - getOffsetX() - getParentX(), getY() - getOffsetY() - getParentY() - getZ(), Graphics.TOP | Graphics.LEFT, colors[0][0], colors[0][1]);
  }

  public String getText()
  {
    return this.text;
  }
}
