package engine.screen;

import app.battle.AiUnit;
import app.battle.Boss;
import app.battle.ImageTileLayer;
import app.battle.Monster;
import app.battle.Player2;
import app.battle.TileLayer;
import app.battle.UnitList;
import app.menu.ActionMenu;
import app.screen.MessageScreen;
import app.story.GameTables;
import app.story.ImageBank;
import app.story.StageData;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.sprite.ImageSprite;
import engine.sprite.ScaledImageSprite;
import engine.sprite.Sprite;
import engine.util.MathUtil;
import engine.util.ResourceLoader;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.SplashCanvas;

/**
 * Stage screen. Each public method returns early, or returns null, unless its guard field equals
 * the paired SplashCanvas.keys entry: guardA 14, guardB 15, guardC 16, guardD 17.
 */
public class MapScreen extends BaseScreen implements ImageBank, StageData {

    private UnitList bullets;
    private UnitList enemies;
    private Player2 hud;
    public static final byte STATE_MENU = 1;
    public static final byte STATE_DIALOG = 2;
    private int mapWidth;
    private int mapHeight;
    private AiUnit[] actors;
    private ImageTileLayer[] mapLayers;
    private TileLayer layer3;
    private ActionMenu popup;
    private MessageScreen subScene;
    private ImageSprite iconTop;
    private ImageSprite iconRight;
    private ImageSprite iconLeft;
    private ImageSprite iconBottom;
    private ScaledImageSprite buttonA;
    private ScaledImageSprite buttonB;
    private UnitList effects;
    private UnitList towers;
    public static int guardA = 57616;
    public static int guardB = 4503;
    public static int guardC = 38922;
    public static int guardD = 48579;

    public void addEnemy(Sprite s) {
        if (guardA != SplashCanvas.keys[14]) {
            return;
        }
        enemies.addChild(s);
        s.setParent(this);
    }

    public void addTower(Sprite s) {
        if (guardD != SplashCanvas.keys[17]) {
            return;
        }
        towers.addChild(s);
        s.setParent(this);
    }

    /**
     * On a guard mismatch the sprite is dropped without notice and its parent stays unset.
     */
    public void addBullet(Sprite s) {
        if (guardC != SplashCanvas.keys[16]) {
            return;
        }
        bullets.addChild(s);
        s.setParent(this);
    }

    public void addEffect(Sprite s) {
        if (guardB != SplashCanvas.keys[15]) {
            return;
        }
        effects.addChild(s);
        s.setParent(this);
    }

    public MapScreen(GameCanvas g) {
        super(g);
    }

    public void update() {
        if (guardC != SplashCanvas.keys[16]) {
            return;
        }
        // Only STATE_NONE advances the world. STATE_MENU and STATE_DIALOG run just their overlay,
        // so units stay frozen behind it.
        switch (getState()) {
            case STATE_MENU:
                if (subScene != null) {
                    subScene.update();
                }
                break;
            case STATE_NONE:

                super.update();
                if (mapLayers != null) {
                    bullets.update();
                    enemies.update();
                    effects.update();
                    towers.update();

                    bullets.removeDeadChildren();
                    effects.removeDeadChildren();
                    towers.removeDeadChildren();
                    enemies.removeDeadChildren();
                    bullets.sortByY();

                    // The camera follows the hud after this frame's moves and removals.
                    centerCamera(hud.getX(), hud.getY());
                    buttonB.setHeight(MathUtil.scale(SaveData.equipSlots[SaveData.selectedSlot], GameTables.skillCooldowns[SaveData.selectedSlot][SaveData.skillLevels[SaveData.selectedSlot]], 16));
                    buttonB.setColumn(SaveData.selectedSlot);
                    buttonA.setColumn(SaveData.selectedSlot);
                    iconRight.setWidth(MathUtil.scale(hud.getEnergy(), hud.getMaxEnergy(), 32));
                    iconLeft.setWidth(MathUtil.scale(hud.getGold2(), hud.getMaxHealth(), 32));
                }
                break;
            case STATE_DIALOG:

                if (popup != null) {
                    popup.update();
                }
                break;
        }
    }

    public void draw(Graphics g) {
        if (guardA != SplashCanvas.keys[14]) {
            return;
        }
        switch (getState()) {
            // Menu state draws only the sub-scene; the map is not drawn underneath it.
            case STATE_MENU:
                if (subScene != null) {
                    subScene.draw(g);
                }
                break;
            // Draws the frozen world exactly as STATE_NONE does, then the popup on top.
            case STATE_DIALOG:
                super.draw(g);
                if (mapLayers != null) {
                    // Draw order sets depth: layers 0 and 1 go under units, layer 2 over units and
                    // effects but under towers, and the HUD comes last.
                    mapLayers[0].draw(g);
                    mapLayers[1].draw(g);
                    bullets.draw(g);
                    enemies.draw(g);
                    effects.draw(g);
                    mapLayers[2].draw(g);
                    towers.draw(g);
                    iconTop.draw(g);
                    iconRight.draw(g);
                    iconLeft.draw(g);
                    iconBottom.draw(g);
                    buttonA.draw(g);
                    buttonB.draw(g);
                }

                if (popup != null) {
                    popup.draw(g);
                }
                break;
            case STATE_NONE:
                super.draw(g);
                if (mapLayers != null) {
                    mapLayers[0].draw(g);
                    mapLayers[1].draw(g);
                    bullets.draw(g);
                    enemies.draw(g);
                    effects.draw(g);
                    mapLayers[2].draw(g);
                    towers.draw(g);
                    iconTop.draw(g);
                    iconRight.draw(g);
                    iconLeft.draw(g);
                    iconBottom.draw(g);
                    buttonA.draw(g);
                    buttonB.draw(g);
                }
                break;
        }
    }

    public TileLayer getLayer3() {
        if (guardD != SplashCanvas.keys[17]) {
            return null;
        }
        return layer3;
    }

    public Player2 getHud() {
        if (guardD != SplashCanvas.keys[17]) {
            return null;
        }
        return hud;
    }

    public AiUnit[] getActors() {
        if (guardA != SplashCanvas.keys[14]) {
            return null;
        }
        return actors;
    }

    public void onLoad() {
        if (guardB != SplashCanvas.keys[15]) {
            return;
        }
        // Everything here is indexed by SaveData.selectedIndex, so every StageData and ImageBank
        // stage array must cover that index. Progress runs from 0 to 100.
        getGame().showLoading(0, ImageBank.stageTitles[SaveData.selectedIndex]);
        GameCanvas.getMusicPlayer().release();
        GameCanvas.getMusicPlayer().play(2);
        getGame().showLoading(10, ImageBank.stageTitles[SaveData.selectedIndex]);
        bullets = new UnitList(this);
        enemies = new UnitList(this);
        effects = new UnitList(this);
        towers = new UnitList(this);
        getGame().showLoading(20, ImageBank.stageTitles[SaveData.selectedIndex]);
        hud = new Player2(this, (byte) 0);
        hud.setX(SaveData.offsetX);
        hud.setY(SaveData.offsetY);

        // autoAttack 0 builds a stage of plain AiUnits with music track 2. Any other value turns
        // auto attack on, plays track 3 and picks enemy types.
        if (StageData.autoAttack[SaveData.selectedIndex] == 0) {
            hud.setAutoAttack(false);
            GameCanvas.getMusicPlayer().play(2);
        } else {
            hud.setAutoAttack(true);
            GameCanvas.getMusicPlayer().play(3);
        }

        getGame().showLoading(30, ImageBank.stageTitles[SaveData.selectedIndex]);
        actors = new AiUnit[StageData.spawns[SaveData.selectedIndex].length];
        for (int i = 0; i < actors.length; i++) {
            if (StageData.autoAttack[SaveData.selectedIndex] == 0) {
                actors[i] = new AiUnit(this, StageData.spawns[SaveData.selectedIndex][i][0]);
            } else {
                // Spawn ids up to 30 become Monsters and higher ids become Bosses.
                if (StageData.spawns[SaveData.selectedIndex][i][0] <= 30) {
                    actors[i] = new Monster(this, StageData.spawns[SaveData.selectedIndex][i][0]);
                } else {
                    actors[i] = new Boss(this, StageData.spawns[SaveData.selectedIndex][i][0]);
                }


            }
            // Spawn rows are [id, tile column, tile row] with 16-pixel tiles, so (3, 5) places the
            // unit at (48, 80).
            actors[i].setX(StageData.spawns[SaveData.selectedIndex][i][1] * 16);
            actors[i].setY(StageData.spawns[SaveData.selectedIndex][i][2] * 16);
        }
        getGame().showLoading(50, ImageBank.stageTitles[SaveData.selectedIndex]);
        Image mapImage;
        mapImage = ResourceLoader.loadImage("/res/image/map/" + StageData.mapImages[SaveData.selectedIndex]);
        System.out.println(StageData.mapNames[SaveData.selectedIndex]);
        // The map file must hold at least four layers: 0 to 2 are drawn, and 3 is kept as layer3
        // and never drawn here.
        short[][][] mapData = ResourceLoader.loadMap("/res/map/" + StageData.mapNames[SaveData.selectedIndex]);
        mapLayers = new ImageTileLayer[3];
        mapLayers[0] = new ImageTileLayer(this, mapImage, mapData[0], 16, 16);
        mapLayers[1] = new ImageTileLayer(this, mapImage, mapData[1], 16, 16);
        mapLayers[2] = new ImageTileLayer(this, mapImage, mapData[2], 16, 16);
        layer3 = new TileLayer(this, mapData[3], 16, 16);
        // Pixel size of the map, which centerCamera clamps to; 40 columns give 640 pixels.
        mapWidth = mapLayers[0].getColumnCount() * 16;
        mapHeight = mapLayers[0].getRowCount() * 16;
        getGame().showLoading(70, ImageBank.stageTitles[SaveData.selectedIndex]);
        // The hud and actors go into the bullets list, so they update, die and draw with it;
        // refreshOrder runs only on this list.
        addBullet(hud);
        for (int i = 0; i < actors.length; i++) {
            addBullet(actors[i]);
        }
        // The hud holds the keys until a popup or sub-scene takes them.
        getGame().setKeyHandler(hud);
        getGame().showLoading(80, ImageBank.stageTitles[SaveData.selectedIndex]);
        iconTop = new ImageSprite(ResourceLoader.loadImage("/res/image/ui/0"));
        iconRight = new ImageSprite(ResourceLoader.loadImage("/res/image/ui/1"));
        iconLeft = new ImageSprite(ResourceLoader.loadImage("/res/image/ui/2"));
        iconBottom = new ImageSprite(ResourceLoader.loadImage("/res/image/ui/3"));
        buttonB = new ScaledImageSprite(ResourceLoader.loadImage("/res/image/ui/4"), 16, 16);
        buttonA = new ScaledImageSprite(ResourceLoader.loadImage("/res/image/ui/5"), 16, 16);
        getGame().showLoading(90, ImageBank.stageTitles[SaveData.selectedIndex]);
        iconTop.setX(0);
        iconTop.setY(0);
        iconRight.setX(39);
        iconRight.setY(11);
        iconLeft.setX(39);
        iconLeft.setY(18);
        // Right-aligned to the screen width. Both buttons sit 2 right and 12 down inside it, on
        // top of each other.
        iconBottom.setX(getWidth() - iconBottom.getWidth());
        iconBottom.setY(0);
        buttonB.setX(iconBottom.getX() + 2);
        buttonB.setY(iconBottom.getY() + 12);
        buttonA.setX(iconBottom.getX() + 2);
        buttonA.setY(iconBottom.getY() + 12);
        getGame().showLoading(100, ImageBank.stageTitles[SaveData.selectedIndex]);
    }

    public void pause() {
        if (guardB != SplashCanvas.keys[15]) {
            return;
        }
    }

    /**
     * Centres the view on a point, clamped to the map. Example: a screen 176 wide on a 640 map
     * allows x from 0 to 464, so a hud at 600 gives 512, clamped to 464.
     */
    public void centerCamera(int x, int y) {
        if (guardA != SplashCanvas.keys[14]) {
            return;
        }
        setX(x - (getWidth() >> 1));
        setY(y - (getHeight() >> 1));
        if (getX() < 0) {
            setX(0);
        }
        if (getY() < 0) {
            setY(0);
        }
        // If the map is narrower than the screen, this clamp runs last and leaves x negative.
        if (getX() > mapWidth - getWidth()) {
            setX(mapWidth - getWidth());
        }
        if (getY() > mapHeight - getHeight()) {
            setY(mapHeight - getHeight());
        }
    }

    public void resume() {
        if (guardC != SplashCanvas.keys[16]) {
            return;
        }
    }

    public void setPopup(ActionMenu popup) {
        if (guardB != SplashCanvas.keys[15]) {
            return;
        }
        // The old popup is released before the new one loads and takes the keys; passing null
        // hands the keys back to the hud.
        if (this.popup != null) {
            this.popup.onRelease();
        }
        this.popup = popup;
        if (popup != null) {
            this.popup.onLoad();
            getGame().setKeyHandler(this.popup);

        } else {
            getGame().setKeyHandler(hud);
        }
    }

    public void setSubScene(MessageScreen subScene) {
        if (guardA != SplashCanvas.keys[14]) {
            return;
        }
        // Same hand-over order as setPopup.
        if (this.subScene != null) {
            this.subScene.onRelease();
        }
        this.subScene = subScene;
        if (subScene != null) {
            this.subScene.onLoad();
            getGame().setKeyHandler(this.subScene);

        } else {
            getGame().setKeyHandler(hud);
        }
    }

    public void setState(byte state) {
        if (guardD != SplashCanvas.keys[17]) {
            return;
        }
        super.setState(state);
        switch (state) {
        }
    }
}
