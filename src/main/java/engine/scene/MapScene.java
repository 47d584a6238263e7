/*
 * Runs one playable level: load builds the player, actors, tile layers, a portal layer and the HUD
 * from tables indexed by GameData.level, and update and draw then drive them each frame according
 * to the scene state. Sprites join one of four groups through the visit methods, which also make
 * this scene their parent. Draw order (layers 0 and 1, actors, groups A and C, layer 2, group B,
 * HUD) decides what covers what. State 0 is normal play, TYPE_MENU shows only the menu, and
 * TYPE_MAP shows the map frozen under a popup; setMenu and setOverlay swap those objects and move
 * input focus.
 */
package engine.scene;

import app.ui.Popup;
import app.data.LevelData;
import app.data.LevelTable;
import app.data.LoadPhases;
import app.menu.Menu;

import app.game.Actor2;
import app.game.Creature;
import app.game.NpcActor;
import app.game.Player;
import app.game.PortalMap;
import app.game.SpriteGroup;
import app.game.TileLayer;

import engine.main.GameCanvas;
import engine.main.GameData;
import engine.resource.ResourceLoader;
import engine.resource.TileUtil;
import engine.sprite.HudButton;
import engine.sprite.HudIcon;
import engine.sprite.Sprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * 类 地图场景
 * */
public class MapScene extends SceneBase implements LoadPhases, LevelTable {

    /*游戏菜单*/
    public static final byte TYPE_MENU = 1;
    /*游戏地图*/
    public static final byte TYPE_MAP = 2;

    //菜单
    private Menu menu;
    /**
     * Groups A and C are drawn between the actors and top tile layer 2, group B above layer 2.
     */
    private SpriteGroup spriteGroupA;
    private SpriteGroup spriteGroupB;
    private SpriteGroup spriteGroupC;
    //游戏玩家
    private Player player;
    //地图各层
    private TileLayer[] tileLayers;
    //地图宽度
    private int mapWidth;
    //地图高度
    private int mapHeight;
    //游戏角色
    private Actor2[] actors;
    /**
     * Holds the player and every level actor; it is the only group sorted each frame.
     */
    private SpriteGroup actorGroup;
    /**
     * Built from the fourth map layer; it is kept here but not drawn by this scene.
     */
    private PortalMap mapOverlay;
    /**
     * Popup drawn over the map in the TYPE_MAP state; replaced only through setOverlay.
     */
    private Popup overlay;

    /**
     * hudIconAmmo and hudIconScore are stretched each frame to show the player's HP and mana,
     * whatever their names suggest.
     */
    private HudIcon hudIconHealth;
    private HudIcon hudIconAmmo;
    private HudIcon hudIconScore;
    private HudIcon hudIconMap;
    /**
     * Both buttons share one position under the map icon; the left one is drawn last, so it lies
     * over the right one.
     */
    private HudButton hudButtonLeft;
    private HudButton hudButtonRight;

    public MapScene(GameCanvas g) {
        super(g);
    }

    public PortalMap getMapOverlay() {
        return mapOverlay;
    }

    public Player getPlayer() {
        return player;
    }

    public Actor2[] getActors() {
        return actors;
    }

    /**
     * Each visit method adds the sprite to its group and sets this scene as its parent, so sprites
     * built elsewhere can place themselves at a drawing depth.
     */
    public void visitActorGroup(Sprite sprite) {
        actorGroup.add(sprite);
        sprite.setParent(this);
    }

    public void visitGroupA(Sprite sprite) {
        spriteGroupA.add(sprite);
        sprite.setParent(this);
    }

    public void visitGroupB(Sprite sprite) {
        spriteGroupB.add(sprite);
        sprite.setParent(this);
    }

    public void visitGroupC(Sprite sprite) {
        spriteGroupC.add(sprite);
        sprite.setParent(this);
    }

    /*进入场景*/
    public void onEnter() {

    }

    /*退出场景*/
    public void onLeave() {

    }

    /*加载游戏资源*/
    public void load() {

        // GameData.level must be a valid index into the loading texts and into every LevelTable
        // array used below.
        getManager().showProgress(0, LoadPhases.LOADING_TEXTS[GameData.level]);

        GameCanvas.getInstance().reset();
        // Mode 2 is the default; levels whose type is not 0 switch it to 3 below.
        GameCanvas.getInstance().setMode(2);

        getManager().showProgress(10, LoadPhases.LOADING_TEXTS[GameData.level]);
        actorGroup = new SpriteGroup(this);
        spriteGroupA = new SpriteGroup(this);
        spriteGroupC = new SpriteGroup(this);
        spriteGroupB = new SpriteGroup(this);

        getManager().showProgress(20, LoadPhases.LOADING_TEXTS[GameData.level]);
        player = new Player(this, (byte) 0); //初始化玩家角色
        player.setX(GameData.initialX);
        player.setY(GameData.initialY);

        // Type 0 levels turn skill mode off and keep canvas mode 2; any other type turns it on
        // with mode 3.
        if (LevelTable.LEVEL_TYPES[GameData.level] == 0) {
            player.setSkillMode(false);
            GameCanvas.getInstance().setMode(2);
        } else {
            player.setSkillMode(true);
            GameCanvas.getInstance().setMode(3);
        }

        getManager().showProgress(30, LoadPhases.LOADING_TEXTS[GameData.level]);
        // Each LEVEL_ACTORS entry is read as {id, column, row}; type 0 levels make every actor a
        // plain Actor2, other levels make ids up to 30 NpcActor and higher ids Creature.
        actors = new Actor2[LevelTable.LEVEL_ACTORS[GameData.level].length];
        for (int i = 0; i < actors.length; i++) {
            if (LevelTable.LEVEL_TYPES[GameData.level] == 0) {
                actors[i] = new Actor2(this, LevelTable.LEVEL_ACTORS[GameData.level][i][0]);
            } else {
                if (LevelTable.LEVEL_ACTORS[GameData.level][i][0] <= 30) {
                    actors[i] = new NpcActor(this, LevelTable.LEVEL_ACTORS[GameData.level][i][0]);
                } else {
                    actors[i] = new Creature(this, LevelTable.LEVEL_ACTORS[GameData.level][i][0]);
                }
            }
            // Positions are in 16-pixel tiles, so an entry {id, 5, 3} places the actor at (80,
            // 48).
            actors[i].setX(LevelTable.LEVEL_ACTORS[GameData.level][i][1] * 16);
            actors[i].setY(LevelTable.LEVEL_ACTORS[GameData.level][i][2] * 16);
        }

        getManager().showProgress(50, LoadPhases.LOADING_TEXTS[GameData.level]);
        // The tileset is cut into 16x16 tiles numbered row by row, matching the tile values stored
        // in the map layers.
        Image[] tileset = ResourceLoader.splitImage(ResourceLoader.loadImage("/res/image/map/" + LevelTable.TILESET_NAMES[GameData.level]), 16, 16); //加载贴图
        System.out.println(LevelTable.MAP_NAMES[GameData.level]);
        short[][][] mapData = ResourceLoader.loadMap("/res/map/" + LevelTable.MAP_NAMES[GameData.level]); //加载地图
        // Map layers 0 to 2 become drawn tile layers; layer 3 goes to the portal map.
        tileLayers = new TileLayer[3];
        tileLayers[0] = new TileLayer(this, tileset, mapData[0], 16, 16);
        tileLayers[1] = new TileLayer(this, tileset, mapData[1], 16, 16);
        tileLayers[2] = new TileLayer(this, tileset, mapData[2], 16, 16);
        mapOverlay = new PortalMap(this, mapData[3], 16, 16);
        // Map size in pixels comes from layer 0; 40 columns by 30 rows gives 640 by 480, the
        // bounds centerCamera clamps to.
        mapWidth = tileLayers[0].getColumns() * 16; //计算地图的宽度
        mapHeight = tileLayers[0].getRows() * 16; //计算地图的高度

        getManager().showProgress(70, LoadPhases.LOADING_TEXTS[GameData.level]);
        // The player joins the actor group before the actors; sort reorders them each frame.
        visitActorGroup(player);
        for (int i = 0; i < actors.length; i++) {
            visitActorGroup(actors[i]);
        }
        // Input goes to the player until a menu or popup takes focus.
        getManager().setFocus(player);

        getManager().showProgress(80, LoadPhases.LOADING_TEXTS[GameData.level]);
        //初始化HUD
        hudIconHealth = new HudIcon(ResourceLoader.loadImage("/res/image/ui/0"));
        hudIconAmmo = new HudIcon(ResourceLoader.loadImage("/res/image/ui/1"));
        hudIconScore = new HudIcon(ResourceLoader.loadImage("/res/image/ui/2"));
        hudIconMap = new HudIcon(ResourceLoader.loadImage("/res/image/ui/3"));
        hudButtonLeft = new HudButton(ResourceLoader.loadImage("/res/image/ui/4"), 16, 16);
        hudButtonRight = new HudButton(ResourceLoader.loadImage("/res/image/ui/5"), 16, 16);

        getManager().showProgress(90, LoadPhases.LOADING_TEXTS[GameData.level]);
        hudIconHealth.setX(0);
        hudIconHealth.setY(0);

        hudIconAmmo.setX(39);
        hudIconAmmo.setY(11);

        hudIconScore.setX(39);
        hudIconScore.setY(18);

        // Right-aligns the map icon: screen width minus icon width.
        hudIconMap.setX(getWidth() - hudIconMap.getWidth());
        hudIconMap.setY(0);

        // Both buttons sit 2 pixels right of and 12 below the map icon's corner.
        hudButtonLeft.setX(hudIconMap.getX() + 2);
        hudButtonLeft.setY(hudIconMap.getY() + 12);

        hudButtonRight.setX(hudIconMap.getX() + 2);
        hudButtonRight.setY(hudIconMap.getY() + 12);

        getManager().showProgress(100, LoadPhases.LOADING_TEXTS[GameData.level]);
    }

    /*更新游戏场景*/
    public void update() {
        switch (getState()) {
            case 0:
                super.update();
                if (tileLayers != null) {
                    // All groups update before any refreshes, and the actors are sorted after both
                    // passes.
                    actorGroup.update(); //更新游戏角色
                    spriteGroupA.update();
                    spriteGroupC.update();
                    spriteGroupB.update();

                    actorGroup.refresh();
                    spriteGroupC.refresh();
                    spriteGroupB.refresh();
                    spriteGroupA.refresh();

                    actorGroup.sort();

                    // The camera moves after the sprites, so it uses this frame's player position.
                    centerCamera(player.getX(), player.getY()); //镜头跟随玩家

                    // Passes the current gauge value, its limit at that gauge's level and a
                    // 16-pixel span to TileUtil.scale, and uses the result as the left button's
                    // height.
                    hudButtonLeft.setHeight(TileUtil.scale(GameData.gaugeValues[GameData.gaugeIndex], LevelData.gaugeLimits[GameData.gaugeIndex][GameData.gaugeLevels[GameData.gaugeIndex]], 16));
                    // Both buttons show the frame of the selected gauge.
                    hudButtonLeft.setFrame(GameData.gaugeIndex);
                    hudButtonRight.setFrame(GameData.gaugeIndex);

                    // HP and mana are passed with their maximums and a 32-pixel span, and the
                    // results set the two bar widths.
                    hudIconAmmo.setWidth(TileUtil.scale(player.getHp(), player.getMaxHp(), 32));
                    hudIconScore.setWidth(TileUtil.scale(player.getMana(), player.getMaxMana(), 32));
                }
                break;
            // In the menu and popup states only the menu or popup updates, so the map and its
            // sprites stand still.
            case TYPE_MENU:
                if (menu != null) {
                    menu.update();
                }
                break;
            case TYPE_MAP:
                if (overlay != null) {
                    overlay.update();
                }
                break;
        }
    }

    /*渲染游戏场景*/
    public void draw(Graphics g) {
        switch (getState()) {
            case 0:
                super.draw(g);
                if (tileLayers != null) {
                    tileLayers[0].draw(g); //绘制第0层地图
                    tileLayers[1].draw(g); //绘制第1层地图
                    actorGroup.draw(g); //绘制角色
                    spriteGroupA.draw(g); //绘制精灵
                    spriteGroupC.draw(g); //绘制精灵
                    // Layer 2 is drawn after the actors and groups A and C so it covers them;
                    // group B then lies on top.
                    tileLayers[2].draw(g); //绘制第2层地图
                    spriteGroupB.draw(g); //绘制精灵

                    hudIconHealth.draw(g);
                    hudIconAmmo.draw(g);
                    hudIconScore.draw(g);
                    hudIconMap.draw(g);
                    hudButtonRight.draw(g);
                    hudButtonLeft.draw(g);
                }
                break;
            // The menu is drawn alone, without the map or the base scene beneath it.
            case TYPE_MENU:
                if (menu != null) {
                    menu.draw(g);
                }
                break;
            case TYPE_MAP:
                // Same drawing as state 0, with the popup drawn last so it covers the map and HUD.
                super.draw(g);
                if (tileLayers != null) {
                    tileLayers[0].draw(g); //绘制第0层地图
                    tileLayers[1].draw(g); //绘制第1层地图
                    actorGroup.draw(g); //绘制角色
                    spriteGroupA.draw(g); //绘制精灵
                    spriteGroupC.draw(g); //绘制精灵
                    tileLayers[2].draw(g); //绘制第2层地图
                    spriteGroupB.draw(g); //绘制精灵

                    hudIconHealth.draw(g);
                    hudIconAmmo.draw(g);
                    hudIconScore.draw(g);
                    hudIconMap.draw(g);
                    hudButtonRight.draw(g);
                    hudButtonLeft.draw(g);
                }
                if (overlay != null) {
                    overlay.draw(g);
                }
                break;
        }
    }

    /*镜头跟随逻辑*/
    public void centerCamera(int x, int y) {
        // Places the player at the view's center; a player at x 200 in a 240-wide view gives x 80.
        setX(x - (getWidth() >> 1)); //横坐标
        setY(y - (getHeight() >> 1)); //纵坐标

        // Left and top are clamped before right and bottom, so for a map 160 wide in a 240-wide
        // view the last clamp wins and x ends at -80.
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

    /*设置地图浮层菜单*/
    public void setOverlay(Popup overlay) {
        // The old popup is disposed first; passing the same popup again disposes it and then loads
        // it again.
        if (this.overlay != null) {
            this.overlay.dispose();
        }

        this.overlay = overlay;
        if (overlay != null) {
            // The new popup is loaded before it takes focus; passing null returns focus to the
            // player.
            this.overlay.load();
            getManager().setFocus(overlay);
        } else {
            getManager().setFocus(player);
        }
    }

    /*设置菜单*/
    public void setMenu(Menu menu) {
        // Works like setOverlay: the old menu is disposed, the new one loaded and focused, or
        // focus returns to the player on null.
        if (this.menu != null) {
            this.menu.dispose();
        }

        this.menu = menu;
        if (menu != null) {
            this.menu.load();
            getManager().setFocus(menu);
        } else {
            getManager().setFocus(player);
        }
    }

    /*按键操作*/
    public void handleKey(byte key) {
        super.handleKey(key);
        switch (key) {
        }
    }
}
