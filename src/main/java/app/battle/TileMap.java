/*
 * Stores a grid of short tile values by row, so the array is indexed [y][x]. The sprite's width
 * and height are the size of one tile. The column count comes from the first row, and every row is
 * read as if it had that length.
 */
package app.battle;

import engine.screen.MapScreen;
import engine.sprite.AnchoredSprite;

public class TileMap extends AnchoredSprite
{
  private int rowCount;
  private short[][] tiles;
  private int columnCount;

  public TileMap(MapScreen scene, short[][] tiles, int tileWidth, int tileHeight)
  {
    setParent(scene);
    this.tiles = tiles;
    this.columnCount = (this.tiles[0]).length;
    this.rowCount = this.tiles.length;
    setWidth(tileWidth);
    setHeight(tileHeight);
  }

  public int getRowCount()
  {
    return this.rowCount;
  }

  public int getTile(int x, int y)
  {
    // x is the column and y the row. Indexes outside the grid throw.
    return this.tiles[y][x];
  }

  public int getColumnCount()
  {
    return this.columnCount;
  }

  public MapScreen getScene()
  {
    return ((MapScreen)getParent());
  }

  public void setTile(int x, int y, int val)
  {
    // The value is cast to short, so values above 32767 wrap.
    this.tiles[y][x] = (short)val;
  }
}
