/*
 * Runs one stage of play on a scrolling tile map. onLoad builds everything from SaveData.stage:
 * four sprite lists, the hero, the stage actors, three drawn tile layers plus a collision layer,
 * and the HUD. Until onLoad finishes, mapLayers is null and update and draw skip the map. In
 * normal state each frame updates the lists, drops dead sprites, sorts units, centres the camera
 * on the hero and resizes the HUD bars. A popup or sub-scene set through its setter takes the
 * keys, and the state chooses what is updated and drawn. Every method but the constructor first
 * compares a guard field with a SplashCanvas.keys entry and does nothing on mismatch.
 */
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

public class MapScreen extends BaseScreen implements ImageBank, StageData {

    /**
     * There are four sprite lists, and each is updated, pruned of dead children and drawn on its
     * own. The order in which draw paints them sets their depth.
     */
    private UnitList units;
    private UnitList projectiles;
    private Player2 hero;
    /**
     * With STATE_MENU only the sub-scene is updated and drawn. With STATE_DIALOG the map is drawn
     * but not updated, and only the popup is updated.
     */
    public static final byte STATE_MENU = 1;
    public static final byte STATE_DIALOG = 2;
    /**
     * Map size in pixels, set in onLoad from the first layer's tile counts; centerCamera clamps
     * against it.
     */
    private int mapWidth;
    private int mapHeight;
    /**
     * The stage actors built from StageData.spawns. The same objects are also children of units,
     * which is where they update and draw.
     */
    private AiUnit[] actors;
    private ImageTileLayer[] mapLayers;
    private TileLayer collisionLayer;
    private ActionMenu popup;
    private MessageScreen subScene;
    private ImageSprite hudFrame;
    private ImageSprite hpBar;
    private ImageSprite mpBar;
    private ImageSprite skillFrame;
    private ScaledImageSprite skillIcon;
    private ScaledImageSprite cooldownGauge;
    private UnitList effects;
    private UnitList texts;
    /**
     * These are public mutable values compared against SplashCanvas.keys entries 14 to 17: A with
     * 14, B with 15, C with 16 and D with 17. When a pair differs, the method using it returns
     * early, or returns null for getters.
     */
    public static int guardA = 57616;
    public static int guardB = 4503;
    public static int guardC = 38922;
    public static int guardD = 48579;

    /**
     * Adds the sprite to the projectile list and makes this screen its parent; nothing happens
     * when guardA does not match.
     */
    public void addProjectile(Sprite s) {
        if (guardA != SplashCanvas.keys[14]) {
            return;
        }
        projectiles.addChild(s);
        s.setParent(this);
    }

    public void addText(Sprite s) {
        if (guardD != SplashCanvas.keys[17]) {
            return;
        }
        texts.addChild(s);
        s.setParent(this);
    }

    /**
     * The hero and every actor enter through here in onLoad, which is what places them in the
     * sorted list.
     */
    public void addUnit(Sprite s) {
        if (guardC != SplashCanvas.keys[16]) {
            return;
        }
        units.addChild(s);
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
        switch (getState()) {
            case STATE_MENU:
                if (subScene != null) {
                    subScene.update();
                }
                break;
            case STATE_NONE:

                // The sprite-level update runs even before onLoad has built the map.
                super.update();
                // mapLayers is assigned late in onLoad, so this check keeps frames during loading
                // from touching lists and HUD sprites that are not built yet.
                if (mapLayers != null) {
                    units.update();
                    projectiles.update();
                    effects.update();
                    texts.update();

                    // Dead sprites are removed only after all four lists have updated. Anything
                    // that dies during this frame's updates is therefore gone before the sort, the
                    // camera move and the draw.
                    units.removeDeadChildren();
                    effects.removeDeadChildren();
                    texts.removeDeadChildren();
                    projectiles.removeDeadChildren();
                    units.sortByY();

                    // The camera follows the hero after this frame's moves and removals.
                    centerCamera(hero.getX(), hero.getY());
                    // The gauge height comes from the selected skill's timer against its cooldown
                    // at the current skill level, on a 16-pixel range that matches the gauge cell
                    // size. The gauge and the icon both switch to the selected skill's column.
                    cooldownGauge.setHeight(MathUtil.scale(SaveData.skillTimers[SaveData.selectedSkill], GameTables.skillCooldowns[SaveData.selectedSkill][SaveData.skillLevels[SaveData.selectedSkill]], 16));
                    cooldownGauge.setColumn(SaveData.selectedSkill);
                    skillIcon.setColumn(SaveData.selectedSkill);
                    // The HP and MP bar widths are scaled on a 32-pixel range from the hero's
                    // current and maximum values.
                    hpBar.setWidth(MathUtil.scale(hero.getHp(), hero.getMaxHp(), 32));
                    mpBar.setWidth(MathUtil.scale(hero.getMp(), hero.getMaxMp(), 32));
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
            case STATE_MENU:
                if (subScene != null) {
                    subScene.draw(g);
                }
                break;
            // The dialog state draws the same frame as normal play, with the popup on top. Because
            // update does not advance the map in this state, the map stays frozen.
            case STATE_DIALOG:
                super.draw(g);
                if (mapLayers != null) {
                    // Draw order sets depth: layers 0 and 1 go under units, layer 2 over units and
                    // effects but under texts, and the HUD comes last.
                    mapLayers[0].draw(g);
                    mapLayers[1].draw(g);
                    units.draw(g);
                    projectiles.draw(g);
                    effects.draw(g);
                    mapLayers[2].draw(g);
                    texts.draw(g);
                    hudFrame.draw(g);
                    hpBar.draw(g);
                    mpBar.draw(g);
                    skillFrame.draw(g);
                    skillIcon.draw(g);
                    cooldownGauge.draw(g);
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
                    units.draw(g);
                    projectiles.draw(g);
                    effects.draw(g);
                    mapLayers[2].draw(g);
                    texts.draw(g);
                    hudFrame.draw(g);
                    hpBar.draw(g);
                    mpBar.draw(g);
                    skillFrame.draw(g);
                    skillIcon.draw(g);
                    cooldownGauge.draw(g);
                }
                break;
        }
    }

    /**
     * Returns the collision tiles, taken from layer 3 of the map file. The result is null before
     * onLoad or on a guard mismatch.
     */
    public TileLayer getCollisionLayer() {
        if (guardD != SplashCanvas.keys[17]) {
            return null;
        }
        return collisionLayer;
    }

    public Player2 getHero() {
        if (guardD != SplashCanvas.keys[17]) {
            return null;
        }
        return hero;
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
        // Everything here is indexed by SaveData.stage, so every StageData and ImageBank
        // stage array must cover that index. Progress runs from 0 to 100.
        getGame().showLoading(0, ImageBank.stageTitles[SaveData.stage]);
        // Stops the previous track before starting track 2. The auto-attack choice below starts
        // track 2 or 3 right after.
        GameCanvas.getMusicPlayer().release();
        GameCanvas.getMusicPlayer().play(2);
        getGame().showLoading(10, ImageBank.stageTitles[SaveData.stage]);
        units = new UnitList(this);
        projectiles = new UnitList(this);
        effects = new UnitList(this);
        texts = new UnitList(this);
        getGame().showLoading(20, ImageBank.stageTitles[SaveData.stage]);
        hero = new Player2(this, (byte) 0);
        // The hero's position comes from SaveData already in pixels, unlike the actors, whose
        // spawn cells are scaled by 16.
        hero.setX(SaveData.heroX);
        hero.setY(SaveData.heroY);

        // autoAttack 0 builds a stage of plain AiUnits with music track 2. Any other value turns
        // auto attack on, plays track 3 and picks enemy types.
        if (StageData.autoAttack[SaveData.stage] == 0) {
            hero.setAutoAttack(false);
            GameCanvas.getMusicPlayer().play(2);
        } else {
            hero.setAutoAttack(true);
            GameCanvas.getMusicPlayer().play(3);
        }

        getGame().showLoading(30, ImageBank.stageTitles[SaveData.stage]);
        // Each spawn row holds a type at index 0, and a tile column and row at indexes 1 and 2.
        actors = new AiUnit[StageData.spawns[SaveData.stage].length];
        for (int i = 0; i < actors.length; i++) {
            if (StageData.autoAttack[SaveData.stage] == 0) {
                actors[i] = new AiUnit(this, StageData.spawns[SaveData.stage][i][0]);
            } else {
                // Types up to 30 become a Monster and higher ones a Boss. For example, type 30 is
                // a Monster and type 31 is a Boss.
                if (StageData.spawns[SaveData.stage][i][0] <= 30) {
                    actors[i] = new Monster(this, StageData.spawns[SaveData.stage][i][0]);
                } else {
                    actors[i] = new Boss(this, StageData.spawns[SaveData.stage][i][0]);
                }


            }
            // Converts tile to pixel: column 5, row 3 gives (80, 48).
            actors[i].setX(StageData.spawns[SaveData.stage][i][1] * 16);
            actors[i].setY(StageData.spawns[SaveData.stage][i][2] * 16);
        }
        getGame().showLoading(50, ImageBank.stageTitles[SaveData.stage]);
        Image mapImage = ResourceLoader.loadImage("/res/image/map/" + StageData.mapImages[SaveData.stage]);
        System.out.println(StageData.mapNames[SaveData.stage]);
        // The map file must hold at least four layers: 0 to 2 are drawn, and 3 is kept as the
        // collision layer and never drawn here.
        short[][][] mapData = ResourceLoader.loadMap("/res/map/" + StageData.mapNames[SaveData.stage]);
        mapLayers = new ImageTileLayer[3];
        mapLayers[0] = new ImageTileLayer(this, mapImage, mapData[0], 16, 16);
        mapLayers[1] = new ImageTileLayer(this, mapImage, mapData[1], 16, 16);
        mapLayers[2] = new ImageTileLayer(this, mapImage, mapData[2], 16, 16);
        collisionLayer = new TileLayer(this, mapData[3], 16, 16);
        // Example: a layer 40 tiles wide gives a 640-pixel map, the width used in the centerCamera
        // note.
        mapWidth = mapLayers[0].getColumnCount() * 16;
        mapHeight = mapLayers[0].getRowCount() * 16;
        getGame().showLoading(70, ImageBank.stageTitles[SaveData.stage]);
        // The hero and actors go into the units list, so they update, die and draw with it;
        // sortByY runs only on this list.
        addUnit(hero);
        for (int i = 0; i < actors.length; i++) {
            addUnit(actors[i]);
        }
        // The hero holds the keys until a popup or sub-scene takes them.
        getGame().setKeyHandler(hero);
        getGame().showLoading(80, ImageBank.stageTitles[SaveData.stage]);
        // The HUD uses images ui/0 to ui/5. The gauge and icon images are cut into 16 by 16 cells
        // that setColumn picks from.
        hudFrame = new ImageSprite(ResourceLoader.loadImage("/res/image/ui/0"));
        hpBar = new ImageSprite(ResourceLoader.loadImage("/res/image/ui/1"));
        mpBar = new ImageSprite(ResourceLoader.loadImage("/res/image/ui/2"));
        skillFrame = new ImageSprite(ResourceLoader.loadImage("/res/image/ui/3"));
        cooldownGauge = new ScaledImageSprite(ResourceLoader.loadImage("/res/image/ui/4"), 16, 16);
        skillIcon = new ScaledImageSprite(ResourceLoader.loadImage("/res/image/ui/5"), 16, 16);
        getGame().showLoading(90, ImageBank.stageTitles[SaveData.stage]);
        hudFrame.setX(0);
        hudFrame.setY(0);
        hpBar.setX(39);
        hpBar.setY(11);
        mpBar.setX(39);
        mpBar.setY(18);
        // The skill frame is right-aligned against the screen width. A 176-wide screen with a
        // 40-wide frame puts it at x 136, which places the gauge and icon at (138, 12).
        skillFrame.setX(getWidth() - skillFrame.getWidth());
        skillFrame.setY(0);
        // The gauge and the icon share one position. The gauge is drawn after the icon, so it
        // covers it.
        cooldownGauge.setX(skillFrame.getX() + 2);
        cooldownGauge.setY(skillFrame.getY() + 12);
        skillIcon.setX(skillFrame.getX() + 2);
        skillIcon.setY(skillFrame.getY() + 12);
        getGame().showLoading(100, ImageBank.stageTitles[SaveData.stage]);
    }

    public void pause() {
        if (guardB != SplashCanvas.keys[15]) {
            return;
        }
    }

    /**
     * Centres the view on a point, clamped to the map. Example: a screen 176 wide on a 640 map
     * allows x from 0 to 464, so a hero at 600 gives 512, clamped to 464.
     */
    public void centerCamera(int x, int y) {
        if (guardA != SplashCanvas.keys[14]) {
            return;
        }
        // The lower clamps run before the upper ones, so on a map narrower than the screen the
        // upper clamp wins. A 160 map with a 176 screen leaves x at -16.
        setX(x - (getWidth() >> 1));
        setY(y - (getHeight() >> 1));
        if (getX() < 0) {
            setX(0);
        }
        if (getY() < 0) {
            setY(0);
        }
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

    /**
     * Setting a popup does not change the state. Only STATE_DIALOG routes update and draw to the
     * popup.
     */
    public void setPopup(ActionMenu popup) {
        if (guardB != SplashCanvas.keys[15]) {
            return;
        }
        // The old popup is released before the new one loads and takes the keys; passing null
        // hands the keys back to the hero.
        if (this.popup != null) {
            this.popup.onRelease();
        }
        this.popup = popup;
        if (popup != null) {
            this.popup.onLoad();
            getGame().setKeyHandler(this.popup);

        } else {
            getGame().setKeyHandler(hero);
        }
    }

    /**
     * Uses the same handover as setPopup: the old sub-scene is released, and the new one is loaded
     * and given the keys, or null returns them to the hero. The state is not changed here, so
     * STATE_MENU must also be set for the sub-scene to be updated and drawn.
     */
    public void setSubScene(MessageScreen subScene) {
        if (guardA != SplashCanvas.keys[14]) {
            return;
        }
        if (this.subScene != null) {
            this.subScene.onRelease();
        }
        this.subScene = subScene;
        if (subScene != null) {
            this.subScene.onLoad();
            getGame().setKeyHandler(this.subScene);

        } else {
            getGame().setKeyHandler(hero);
        }
    }

    /**
     * Stores the state through BaseScreen; the stored value picks the branch that update and draw
     * take.
     */
    public void setState(byte state) {
        if (guardD != SplashCanvas.keys[17]) {
            return;
        }
        super.setState(state);
        switch (state) {
        }
    }
}
