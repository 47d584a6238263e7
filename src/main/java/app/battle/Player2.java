/*
 * Drives the player unit: key codes become movement, charging, potion use and skill casts, and HP,
 * MP, position and equipment are kept in the shared SaveData statics. keyPressed and keyReleased
 * set the action state and the charging flag. update then advances cooldowns and regeneration, and
 * in state 2 it either builds rage or spawns the emitter. draw overlays a rage circle while
 * charging. refreshStats derives combat stats from SaveData.attributes and the four static
 * equipment items. The class-load block and the constructor both read SaveData.inventory through
 * equippedRows, so those must be set up before the first Player2 is built.
 */
package app.battle;

import app.game.CombatCalc;
import app.item.BowItem;
import app.item.PotionItem;
import app.item.ShieldItem;
import app.item.SwordItem;
import app.screen.CharacterScreen;
import app.story.GameTables;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.GameOverScreen;
import engine.screen.MapScreen;
import engine.screen2.KeyListener;
import engine.screen2.ScreenSwitch;
import engine.util.MathUtil;

import javax.microedition.lcdui.Graphics;

import unnamed.SplashCanvas;

/**
 * Player unit. The four static equipment items share the SaveData inventory rows picked by
 * equippedRows: 0 sword, 1 shield, 2 bow, 3 potion.
 */
public class Player2 extends Unit2 implements KeyListener, GameTables {

    /**
     * Set by each constructor call. BowItem.use and SwordItem.use call refreshStats through it, so
     * a Player2 must exist before those items are used.
     */
    public static Player2 instance;
    public static int maxRage;
    /**
     * Static, so the value carries across Player2 instances. draw sizes the charge circle from it,
     * and calcDamageBonus scales it into attack.
     */
    public static int rage;
    /**
     * One {dx, dy} row per direction, indexed by getDirection(), so the direction must be 0 to 3.
     * For example, direction 0 at (100, 50) gives a spawn point of (104, 32).
     */
    private static final int[][] offsets;
    /**
     * Item.setStats stores the array it is given, so each of these items reads and writes the
     * SaveData.inventory row itself rather than a copy.
     */
    public static final ShieldItem shieldItem;
    public
    static final BowItem bowItem;
    public static final PotionItem potionItem;
    public static final SwordItem swordItem;
    // check values; each method does nothing unless its value matches SplashCanvas.keys
    public	
    static int guard0 = 57616;
	public	
    static int guard1 = 10523;
	public	
    static int guard2 = 56340;
	public	
    static int guard3 = 52578;
	public	
    static int guard4 = 20367;	
	public	
    static int guard5 = 30983;
	public	
    static int guard6 = 28012;
	public	
    static int guard7 = 56340;
    /**
     * Toggled by key 1024. While it is false, useSkill returns at once and the action key opens
     * dialogue with an overlapping actor instead of charging.
     */
    private boolean autoAttack;
    /**
     * While true, update holds the animation and adds rage each call, and draw shows the rage
     * circle.
     */
    private boolean charging;
    public int mp;
    public int maxMp;

    static {
        offsets = new int[][]{{4, -18}, {-4, 10}, {-10, 0}, {10, 0}};
        // Runs at class load, so SaveData.equippedRows and SaveData.inventory must already be
        // filled when Player2 is first used.
        swordItem = new SwordItem(SaveData.inventory[SaveData.equippedRows[0]]);
        shieldItem = new ShieldItem(SaveData.inventory[SaveData.equippedRows[1]]);
        bowItem = new BowItem(SaveData.inventory[SaveData.equippedRows[2]]);
        potionItem = new PotionItem(SaveData.inventory[SaveData.equippedRows[3]]);
        rage = 0;
        // Rage ranges from 0 to 32. Charging adds to it and the action key resets it.
        maxRage = 32;
    }

    public Player2(MapScreen scene, byte kind) {
        super(scene, kind);
        // Publishing this object lets the item use() methods reach the live player.
        instance = this;
        this.setStep(4);
        this.setLayer((byte) 1);
        // The equipped items follow the inventory rows of the game just started or loaded.
        Player2.swordItem.setStats(SaveData.inventory[SaveData.equippedRows[0]]);
        Player2.shieldItem.setStats(SaveData.inventory[SaveData.equippedRows[1]]);
        Player2.bowItem.setStats(SaveData.inventory[SaveData.equippedRows[2]]);
        Player2.potionItem.setStats(SaveData.inventory[SaveData.equippedRows[3]]);
        // The first construction in gameMode 0 fills HP and MP to their maximums and moves
        // to mode 1. Later constructions restore both values from SaveData.
        if (SaveData.gameMode == 0) {
            this.refreshStats(true);
            SaveData.gameMode = 1;
        } else {
            this.refreshStats(false);
        }
    }

    /**
     * Raises MP, capped at getMaxMp(). For example, with a max of 200 and MP at 180,
     * restoreMp(50) gives 200.
     */
    public void restoreMp(final int amount) {
		if (guard4 != SplashCanvas.keys[4])
			return;

        // Only the upper end is capped. A negative amount can take MP below zero, whereas spendMp
        // floors at 0.
        this.setMp(Math.min(this.getMaxMp(), this.getMp() + amount)); 
    }

    public void update() {
		if (guard1 != SplashCanvas.keys[1])
			return;

        super.update();

        // Cooldown counters in skillTimers[0..4] rise by one per update until they reach
        // skillCooldowns[i][level]. useSkill resets the counter to 0.
        for (int i = 0; i < 5; ++i) {
            // skillLevels[i] must be a valid column of skillCooldowns[i]. For example, a cooldown
            // of 30 makes the skill ready 30 updates after useSkill reset its timer.
            if (SaveData.skillTimers[i] < GameTables.skillCooldowns[i][SaveData.skillLevels[i]]) {
                ++SaveData.skillTimers[i];
            }
        }
        // Every 8th frame, while HP is above zero, heals by skillLevels[11].
        if (this.getHp() > 0 && GameCanvas.frameCount % 8 == 0) {
            // The frameCount values 0, 8, 16 and so on trigger here. At skillLevels[11] = 0 the
            // heal adds nothing.
            this.heal(SaveData.skillLevels[11]);
        }
        switch (this.getState()) {
            case 0: {
                if (this.isLastFrame()) {
                    // In state 0, when ready, MP regenerates by skillLevels[10] per update.
                    this.restoreMp(SaveData.skillLevels[10]);
                    break;
                }
                break;
            }
            case 2: {
                // Each update while charging adds SaveData.sparks rage, one point per loop with
                // a spark each. Math.min keeps rage at or below maxRage.
                if (this.isCharging()) {
                    // Stepping back a frame on each charging update holds the animation while the
                    // key is held.
                    this.previousFrame();
                    if (rage < Player2.maxRage) {
                        // Sparks are spawned even after rage hits the cap. For example, rage 30
                        // and sparks 3 give 31, then 32, then 32 again, with three sparks. With
                        // sparks 0, rage does not grow.
                        for (int i = 0; i < SaveData.sparks; ++i) {
                            Player2.rage = Math.min(Player2.maxRage, Player2.rage + 1);
                            final int size = MathUtil.addRandom(1, 4);
                            this.getScene().addEffect(new Spark2(this.getScene(), this.getScreenX(), this.getScreenY(), size, size, MathUtil.addRandom(4, 5)));
                        }
                    }
                    break;
                }
                // Reached only after charging has been cleared on key release. Each update on
                // frame 4 spawns an Emitter with rolled power and the sword's tier.
                if (this.getFrameIndex() == 4) {
                    final Unit unit = new Emitter(this.getScene(), (byte) 0, this.getScreenX(), this.getScreenY(), 16, this.getDirection());
                    unit.setOwner(this);
                    unit.setPower(CombatCalc.rollRange(this));
                    unit.setWeaponClass(Player2.swordItem.getTier());
                    this.getScene().addProjectile(unit);
                    break;
                }
                break;
            }
        }
    }

    public void draw(final Graphics g) {
		if (guard1 != SplashCanvas.keys[1])
			return;

        super.draw(g);

        // The diameter alternates between rage/2 and rage/4 on even and odd frames. For rage 32
        // that is 16 then 8 pixels, centred on the spawn point in scene coordinates and raised by
        // 10.
        if (this.charging) {
            g.setColor(0xFAFAFA);
            int n = (GameCanvas.frameCount % 2 == 0) ? (Player2.rage >> 1) : (Player2.rage >> 2);
            g.fillArc(this.getScreenX() - this.getScene().getX() - (n >> 1), this.getScreenY() - this.getScene().getY() - (n >> 1) - 10, n, n, 0, 360);
        }
    }

    /**
     * The checks run in order: autoAttack, skill level above 0, cooldown finished, then enough MP.
     * Each failure after the first shows floating text 32 pixels above the player. Only a cast
     * that succeeds resets the timer.
     */
    public void useSkill() {
        if (guard5 != SplashCanvas.keys[5])
            return;

        if (!this.autoAttack) {
            return;
        }

        // Keys 2 and 8 keep selectedSkill within 0 to 4, which matches the case labels below.
        if (SaveData.skillLevels[SaveData.selectedSkill] <= 0) {
            // Shown when the selected skill is still at level 0.
            this.getScene().addText(new FloatingText(this.getScene(), "\u65e0\u6cd5\u91ca\u653e\u6280\u80fd", this.getX(), this.getY() - 32));
            return;
        }
        if (SaveData.skillTimers[SaveData.selectedSkill] < GameTables.skillCooldowns[SaveData.selectedSkill][SaveData.skillLevels[SaveData.selectedSkill]]) {
            this.getScene().addText(new FloatingText(this.getScene(), "Навыки охлаждения", this.getX(), this.getY() - 32));
            return;
        }

        // The cost is paid from MP. For example, sparks 2 and level 3 give (2<<2)+3 = 11
        // bursts.
        if (this.getMp() >= GameTables.skillCosts[SaveData.selectedSkill][SaveData.skillLevels[SaveData.selectedSkill]]) {
            System.out.println(GameTables.skillCosts[SaveData.selectedSkill][SaveData.skillLevels[SaveData.selectedSkill]]);
            this.spendMp(GameTables.skillCosts[SaveData.selectedSkill][SaveData.skillLevels[SaveData.selectedSkill]]);
            for (int i = 0; i < (SaveData.sparks << 2) + SaveData.skillLevels[SaveData.selectedSkill]; ++i) {
                final int size = MathUtil.addRandom(8, 8);
                this.getScene().addEffect(new Burst(this.getScene(), this.getScreenX(), this.getScreenY(), size, size, MathUtil.addRandom(16, 16)));
            }
            switch (SaveData.selectedSkill) {
                case 0: {
                    this.setAction((byte) 5);
                    final Unit unit = new Charger(this.getScene(), (byte) 1, this.getScreenX() + MathUtil.randomBelow(9) - 8, this.getScreenY() + MathUtil.randomBelow(9) - 8, 16, this.getDirection(), 4);
                    unit.setOwner(this);
                    // The power is a normal roll plus 50 per level, so level 2 adds 100.
                    unit.setPower(CombatCalc.rollRange(this) + SaveData.skillLevels[0] * 50);
                    unit.setWeaponClass(Player2.swordItem.getTier());
                    this.getScene().addProjectile(unit);
                    break;
                }
                case 1: {
                    this.setAction((byte) 5);
                    // Fires 1 + level units, each with a last argument one higher. Level 3 gives
                    // four units with values 4, 5, 6 and 7.
                    for (int i = 0; i < 1 + SaveData.skillLevels[1]; ++i) {
                        final Unit unit = new Frenzy(this.getScene(), (byte) 0, this.getScreenX() + MathUtil.randomBelow(9) - 8, this.getScreenY() + MathUtil.randomBelow(9) - 8, 16, this.getDirection(), i + 4);
                        unit.setOwner(this);
                        unit.setPower(CombatCalc.rollRange(this));
                        unit.setWeaponClass(Player2.swordItem.getTier());
                        this.getScene().addProjectile(unit);
                    }
                    break;
                }
                case 2: {
                    this.setAction((byte) 5);
                    final Unit unit = new Launcher(this.getScene(), (byte) 2, this.getScreenX(), this.getScreenY(), 16, this.getDirection(), 4);
                    unit.setOwner(this);
                    // Adds 25 per level, so level 2 adds 50.
                    unit.setPower(CombatCalc.rollRange(this) + SaveData.skillLevels[2] * 25);
                    unit.setWeaponClass(Player2.swordItem.getTier());
                    this.getScene().addProjectile(unit);
                    break;
                }
                case 3: {
                    // Eight units fan out around the current heading at offsets of -35, -25, and
                    // so on up to +35. Unlike cases 0 to 2, this case does not set action 5.
                    for (int i = 0; i < 8; ++i) {
                        final Unit unit = new Frenzy(this.getScene(), (byte) 0, this.getScreenX(), this.getScreenY(), 16, this.getDirection(), 4);
                        unit.setOwner(this);
                        unit.setHeading(unit.getHeading() - 35 + i * 10);
                        unit.setPower(CombatCalc.rollRange(this) + SaveData.skillLevels[3] * 10);
                        unit.setWeaponClass(Player2.swordItem.getTier());
                        this.getScene().addProjectile(unit);
                    }
                    break;
                }
                case 4: {
                    // Spawned at the raw position rather than the offset point, and given no
                    // owner, power or weapon class here.
                    this.getScene().addProjectile(new Storm(this.getScene(), (byte) 4, this.getX(), this.getY()));
                    break;
                }
            }
            // Resetting to 0 restarts the cooldown count that update raises.
            SaveData.skillTimers[SaveData.selectedSkill] = 0;
            return;
        }
        // Reached only when the level and cooldown checks passed but MP is below the cost.
        this.getScene().addText(new FloatingText(this.getScene(), "Сил не достаточно", this.getX(), this.getY() - 32));
    }

    public void setAction(final byte action) {
        if (guard4 != SplashCanvas.keys[4])
            return;

        // Entering state 2 sets charging. States 3 and 4 clear it unless the unit is still in
        // state 2.
        super.setAction(action);
        switch (this.getState()) {
            case 2: {
                this.setCharging(true);
                return;
            }
            case 3:
            case 4: {
                if (!this.isState((byte) 2)) {
                    this.setCharging(false);
                    return;
                }
                return; 
            }
        }
    }

    private int calcDamageBonus() {
        if (guard3 != SplashCanvas.keys[3])
            return 0; 

        // Read only by refreshStats, so rage gained later changes maxAttack only at the next
        // refresh. A failed guard gives a bonus of 0.
        return MathUtil.scale(Player2.rage, Player2.maxRage, Player2.swordItem.getValue1());
    }

    public int getMp() {
        if (guard5 != SplashCanvas.keys[5])
            return 0;	

        return this.mp;
    }

    public int getMaxMp() {
        if (guard1 != SplashCanvas.keys[1])
            return 0;

        // Derived from attributes[3] on every call, so 15 gives 150. It does not read the maxMp
        // field.
        return SaveData.attributes[3] * 10;
    }

    public int getScreenX() {
        if (guard1 != SplashCanvas.keys[1])
            return 0;

        // Uses the same direction row as getScreenY, so both give one spawn point.
        return this.getX() + Player2.offsets[this.getDirection()][0];
    }

    public int getScreenY() {
        if (guard7 != SplashCanvas.keys[7])
			return 0;

        return this.getY() + Player2.offsets[this.getDirection()][1];
	}

    public boolean isCharging() {
        if (guard4 != SplashCanvas.keys[4])
            return false;

        return this.charging;
    }

    public void keyPressed(final int keyCode) {
        if (guard4 != SplashCanvas.keys[4])
            return;

        // The paired labels (32/32768, 4/4096, 64/65536, 256/8192, 16/16384) run the same branch.
        switch (keyCode) {
            case 32768:
            // With autoAttack on, this enters state 2 and resets rage. Otherwise the first actor
            // overlapping the player opens its dialogue in scene state 2.
            case 32: {
                if (this.autoAttack) {
                    this.setAction((byte) 2);
                    Player2.rage = 0;
                    break;
                }
                final AiUnit[] actors = this.getScene().getActors();
                // Only the first overlapping actor in array order opens a dialogue. If none
                // overlap, the key does nothing.
                for (int i = 0; i < actors.length; ++i) {
                    if (actors[i].getHitbox().overlaps(this.getHitbox())) {
                        this.getScene().setState(MapScreen.STATE_DIALOG);
                        this.getScene().setPopup(actors[i].createDialogue());
                        return;
                    }
                }
                break;
            }
            case 128: {
                // Checks the count first, then consumes. Subtypes 4 to 6 raise both
                // heal() and the MP pool.
                if (Player2.potionItem.getCount() <= 0) {
                    return;
                }
                // The potion is consumed before the switch, so a subtype outside 0 to 6 uses one
                // up with no effect.
                Player2.potionItem.consume();
                switch (Player2.potionItem.getSubtype()) {
                    case 0: {
                        this.heal(100);
                        this.getScene().addText(new FloatingText(this.getScene(), "здоровье+100", this.getX(), this.getY()));
                        break;
                    }
                    case 1: {
                        this.restoreMp(50);
                        this.getScene().addText(new FloatingText(this.getScene(), "Здоровье+50", this.getX(), this.getY()));
                        break;
                    }
                    case 2: {
                        this.heal(500);
                        this.getScene().addText(new FloatingText(this.getScene(), "Здоровье+500", this.getX(), this.getY()));
                        break;
                    }
                    case 3: {
                        this.restoreMp(250);
                        this.getScene().addText(new FloatingText(this.getScene(), "Здоровье+250", this.getX(), this.getY()));
                        break;
                    }
                    case 4: {
                        this.heal(150);
                        this.restoreMp(150);
                        this.getScene().addText(new FloatingText(this.getScene(), "Здоровье+150", this.getX(), this.getY()));
                        break;
                    }
                    case 5: {
                        this.heal(400);
                        this.restoreMp(400);
                        this.getScene().addText(new FloatingText(this.getScene(), "Здоровье+400", this.getX(), this.getY()));
                        break;
                    }
                    case 6: {
                        this.heal(this.getMaxHp());
                        this.restoreMp(this.getMaxMp());
                        this.getScene().addText(new FloatingText(this.getScene(), "Полные жизни и магия", this.getX(), this.getY()));
                        break;
                    }
                }
                break;
            }
            case 4096:
            case 4: {
                // Direction keys are ignored in state 2, so charging is not cut short by turning.
                if (!this.isState((byte) 2)) {
                    this.setDirection(FACING_UP);
                    this.setAction((byte) 1);
                }
                break;
            }
            case 512: {
                this.useSkill();
                break;
            }
            case 65536:
            case 64: {
                if (!this.isState((byte) 2)) {
                    this.setDirection(FACING_RIGHT);
                    this.setAction((byte) 1);
                }
                break;
            }
            // Key 2 steps selectedSkill down and wraps from 0 to 4. Key 8 steps it up and wraps
            // from 4 to 0.
            case 2: {
                if (SaveData.selectedSkill > 0) {
                    --SaveData.selectedSkill;
                    break;
                }
                SaveData.selectedSkill = 4;
                break;
            }
            case 8: {
                if (SaveData.selectedSkill < 4) {
                    ++SaveData.selectedSkill;
                    break;
                }
                SaveData.selectedSkill = 0;
                break;
            }
            case 8192:
            case 256: {
                if (!this.isState((byte) 2)) {
                    this.setDirection(FACING_DOWN);
                    this.setAction((byte) 1);
                }
                break;
            }
            case 16384:
            case 16: {
                if (!this.isState((byte) 2)) {
                    this.setDirection(FACING_LEFT);
                    this.setAction((byte) 1);
                }
                break;
            }
            case 262144: {
                // Opens the character screen as a sub-scene and puts the map into its menu state.
                this.getScene().setSubScene(new CharacterScreen(this.getScene()));
                this.getScene().setState(MapScreen.STATE_MENU);
                break;
            }
            case 1024: {
                this.autoAttack = !this.autoAttack;
                break;
            }
            default:
                break;
        }
    }

    public void keyReleased(final int keyCode) {
        if (guard5 != SplashCanvas.keys[5])
            return;

        switch (keyCode) {
            case 32:
            case 32768: {
                // Releasing the action key in state 2 ends charging, which lets update reach the
                // frame-4 spawn.
                if (this.isState((byte) 2)) {
                    this.setCharging(false);
                    return;
                }
                break;
            }
            case 16384:
            case 65536:
            case 4096:
            case 16:
            case 256:
            case 8192:
            case 4:
            case 64: {
                // Releasing a direction key stops walking only when the unit is in state 1. Other
                // states are left as they are.
                if (this.isState((byte) 1)) {
                    this.setState((byte) 0);
				}
                break;
            }
        }
    }

    public void keyRepeated(final int keyCode) {
        if (guard5 != SplashCanvas.keys[5])
            return;
    }

    /**
     * Derives combat stats from attributes and the equipped items. For example, attack =
     * attributes[0] + sword value0 + rage bonus. accuracy = attributes[2] + attributes[4]/2 + shield
     * value1, so 4 + (7>>1) + 2 = 9.
     */
    public void refreshStats(final boolean refill) {
        if (guard4 != SplashCanvas.keys[4])
            return;

        // The maxima are set before the HP and MP writes at the end, so a refill uses the new
        // values. For example, attributes[1] = 12 gives max HP 120.
        this.setMaxHp(SaveData.attributes[1] * 10);

        this.setMaxMp(SaveData.attributes[3] * 10);

        this.setMaxAttack(SaveData.attributes[0] + Player2.swordItem.getValue0() + this.calcDamageBonus());
        this.setMinAttack(this.getMinAttack() + Player2.bowItem.getValue1());
        this.setEvasion(Player2.swordItem.getTier());

        this.setArmorClass(Player2.shieldItem.getValue0());
        this.setCritChance(Player2.shieldItem.getTier());
        // attributes[2] counts double here. A value of 5 with bow value0 3 gives defense 13.
        this.setDefense((SaveData.attributes[2] << 1) + Player2.bowItem.getValue0());

        this.setAccuracy(SaveData.attributes[2] + (SaveData.attributes[4] >> 1) + Player2.shieldItem.getValue1());

        // For example, sword value2 6, attributes[4] 7 and skillLevels[7] 2 give 6 + 3 + 4 = 13.
        this.setWeaponClass(Player2.swordItem.getValue2() + (SaveData.attributes[4] >> 1) + (SaveData.skillLevels[7] << 1));
        // true refills HP and MP to their maximums. false restores them from SaveData.heroHp
        // and heroMp.
        if (refill) {
            this.setHp(this.getMaxHp());
            this.setMp(this.getMaxMp());
            return;
        }

        // Both go through the overriding setters, so SaveData keeps the same values it already
        // held.
        this.setHp(SaveData.heroHp);	
        this.setMp(SaveData.heroMp);	
	}

    public void idle() {
		if (guard4 != SplashCanvas.keys[4])
			return;

        // Action 0 is the state in which update regenerates MP.
        this.setAction((byte) 0);
    }

    public void setHp(final int hp) {
        if (guard5 != SplashCanvas.keys[5])
            return;

        // The stored value is read back after Unit2 applies it, so SaveData.heroHp matches it.
        super.setHp(hp);
        // Mirroring after every write keeps the saved HP current for later constructions and
        // saves.
        SaveData.heroHp = this.getHp();
    }

    public void setAutoAttack(final boolean autoAttack) {
        if (guard5 != SplashCanvas.keys[5])
            return;

        this.autoAttack = autoAttack;
    }

    public void setCharging(final boolean charging) {
        if (guard6 != SplashCanvas.keys[6])
            return;	

        this.charging = charging;
    }

    public void setMp(final int mp) {
        if (guard5 != SplashCanvas.keys[5])
            return;

        // SaveData.heroMp always mirrors MP.
        this.mp = mp;
        // No range check is done here. restoreMp and spendMp do the clamping.
        SaveData.heroMp = mp;
    }

    public void setMaxMp(final int maxMp) {
		if (guard0 != SplashCanvas.keys[0])
			return;

        this.maxMp = maxMp;
    }

    public void setX(final int x) {
        if (guard1 != SplashCanvas.keys[1])
            return;

        super.setX(x);
        // Mirrored so the saved position follows every move. setY does the same for heroY.
        SaveData.heroX = x;
    }

    public void setY(final int y) {
        if (guard0 != SplashCanvas.keys[0])
            return;

        super.setY(y);
        SaveData.heroY = y;
	}

    public void takeDamage(final int amount) {
        if (guard5 != SplashCanvas.keys[5])
            return;

        super.takeDamage(amount);
        // HP at or below zero leads to the game-over screen.
        if (this.getHp() <= 0) {
            new ScreenSwitch(this.getScene(), new GameOverScreen(this.getScene().getGame())); 
        }
    }

    public void spendMp(final int amount) {
		if (guard6 != SplashCanvas.keys[6])
			return;	

        // Floors at 0. For example, MP 10 with a cost of 25 gives 0, although useSkill checks the
        // cost first.
        this.setMp(Math.max(0, this.getMp() - amount));
        System.out.println(this.getMp());
    }
}
