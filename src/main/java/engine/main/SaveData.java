/*
 * Holds the whole game state and the settings in static fields and keeps them in the record store.
 * There is one record per save slot and one system record, each stored as record 1 and written
 * field by field with DataOutputStream. loadSlot and saveSlot, and likewise loadSystem and
 * saveSystem, read and write the same fields in the same order, and a failed load resets the
 * defaults and writes them back. The mutators such as gainExp, addItem and addMoney change the
 * state in place and return a message for display. Each public method first compares one
 * checkValue field with its SplashCanvas.keys entry and returns early when they differ.
 */
package engine.main;

import app.hero.HeroStats;
import app.item.BowItem;
import app.item.Item;
import app.item.ShieldItem;
import app.item.SwordItem;
import app.story.DropTable;
import app.story.GameTables;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import unnamed.SplashCanvas;

public class SaveData {

    /**
     * One store per save slot, indexed like saveRecordNames; each entry is reopened at every load
     * or save and closed at its end.
     */
    private static RecordStore[] stores;

    /**
     * The slot index picks the name, and the names are not in numeric order, so slot 1 uses the
     * name ending in 4.
     */
    private static final String[] saveRecordNames = {"MOVEBER_GAME_1", "MOVEBER_GAME_4", "MOVEBER_GAME_3", "MOVEBER_GAME_2"};

    private static final String systemRecordName = "MOVEBER_SYSTEM";

    /**
     * MusicPlayer treats 0 or below as off and scales this by 10 for the player.
     */
    public static byte volume;

    public static byte textSpeed;

    public static byte colorTheme;

    public static byte sparks;

    public static byte shadows;

    public static byte monsterNames;

    /**
     * Stored in both the slot record and the system record, so whichever was loaded last sets it.
     */
    public static byte gameMode;

    /**
     * Four longs saved with the system record; resetSystem replaces the array.
     */
    public static long[] playTimes;

    public static int gold;

    public static int[] questIndex;

    public static int[] questStatus;

    /**
     * 40 rows of 10 ints. Column 0 is the item type, with 0 for a free row; column 1 is the
     * subtype; column 3 is the count for the stackable types 4 and 5.
     */
    public static int[][] inventory;

    /**
     * Inventory row indexes; resetGame points them at rows 0 to 3.
     */
    public static int[] equippedRows;

    public static int level;

    public static int exp;

    public static int[] attributes;

    public static int attributePoints;

    public static int[] skillLevels;

    public static int[] skillTimers;

    public static int selectedSkill;

    /**
     * Two quest rows of 7 values, copied from DropTable.questTable or from HeroStats values; a row
     * whose first value is 0 or below is free.
     */
    public static int[][] questData;

    public static int stage;

    public static int heroX;

    public static int heroY;

    public static int menuCursor;

    public static int attributeCursor;

    public static int inventoryCursor;

    public static int skillCursor;

    public static int questCursor;

    public static int settingsCursor;

    public static int recordCursor;

    public static int heroHp;

    public static int heroMp;

    private static RecordStore systemStore;

    public static final String[] questMessages = {
            "\u63a5\u53d7\u4e86\u4e3b\u8981\u4efb\u52a1",
            "\u63a5\u53d7\u4e86\u72e9\u730e\u4efb\u52a1",
            "\u5df2\u7ecf\u6709\u4e3b\u8981\u4efb\u52a1\u4e86",
            "\u5df2\u7ecf\u6709\u72e9\u730e\u4efb\u52a1\u4e86"
    };

    public static final String[] progressMessages = {"\u7b49\u7ea7\u63d0\u5347\u4e86", "\u7ecf\u9a8c+"};

    public static final String[] itemMessages = {"\u83b7\u5f97", "\u80cc\u5305\u6ee1\u4e86"};

    // Integrity values, each compared against the matching entry of SplashCanvas.keys
    public static int checkValue8 = 39087;

    public static int checkValue9 = 57616;

    public static int checkValue10 = 10249;

    public static int checkValue11 = 10458;

    public static int checkValue12 = 35855;

    public static int checkValue13 = 4235;

    public static final String gainExp(int amount) {
        // On a mismatch the result is null, so the caller gets no message.
        if (checkValue9 != SplashCanvas.keys[9]) {
            return null;
        }
        exp += amount;
        // expTable[level] is the amount needed at the current level. Example: with exp 90, a need
        // of 100 and a gain of 30, exp becomes 20, the level rises by one and 5 points are added.
        // A call gains at most one level, and the level stops at 99.
        if (exp >= GameTables.expTable[level]) {
            exp -= GameTables.expTable[level];
            level = Math.min(99, level + 1);
            attributePoints += 5;
            return progressMessages[0];
        } else {
            // Otherwise the text is the gain message followed by the amount, e.g. 30.
            return new StringBuffer().append(progressMessages[1]).append(amount).toString();
        }
    }

    public static final String addItem(Item item) {
        if (checkValue9 != SplashCanvas.keys[9]) {
            return null;
        }
        // Types 1 to 3 each take a free row of their own. Types 4 and 5 stack on a row with the
        // same type and subtype before taking a free row. Any other type, or no free row, gives
        // the bag-full message.
        switch (item.getType()) {
            case 1:
            case 2:
            case 3:
                for (int i = 0; i < inventory.length; i++) {
                    if (inventory[i][0] != 0) continue;
                    // The row becomes the array returned by getStats, which saveSlot reads as 10
                    // ints.
                    inventory[i] = item.getStats();
                    return new StringBuffer().append(itemMessages[0]).append(item.getDetail()).toString();
                }
                break;
            case 4:
            case 5:
                for (int i = 0; i < inventory.length; i++) {
                    if (inventory[i][0] != item.getType() || inventory[i][1] != item.getSubtype()) continue;
                    // Stacking adds one to the count, whatever the item's own count.
                    inventory[i][3]++;
                    return new StringBuffer().append(itemMessages[0]).append(item.getDetail()).toString();
                }
                for (int i = 0; i < inventory.length; i++) {
                    if (inventory[i][0] != 0) continue;
                    inventory[i] = item.getStats();
                    return new StringBuffer().append(itemMessages[0]).append(item.getDetail()).toString();
                }
                break;
            default:
                break;
        }
        return itemMessages[1];
    }

    public static final String addMoney(int amount) {
        if (checkValue13 != SplashCanvas.keys[13]) {
            return null;
        }
        // Capped at 99999999; the message is the amount added, not the new total.
        gold = Math.min(99999999, gold + amount);
        return String.valueOf(amount);
    }

    /**
     * slot selects the quest row, 0 or 1. The result is message slot when accepted and message
     * slot+2 when that row is already taken.
     */
    public static final String acceptQuest(HeroStats stats, int slot) {
        if (checkValue12 != SplashCanvas.keys[12]) {
            return null;
        }
        if (questData[slot][0] <= 0) {
            // Only the first 7 values are copied, the width of a quest row.
            System.arraycopy(stats.getValues(), 0, questData[slot], 0, 7);
            return questMessages[slot];
        }
        return questMessages[slot + 2];
    }

    public static final int getMaterialCount(int subtype) {
        if (checkValue10 != SplashCanvas.keys[10]) {
            return 0;
        }
        for (int j = 0; j < inventory.length; j++) {
            // The first type-5 row with this subtype decides the result; the result is 0 when no
            // row matches.
            if (inventory[j][0] == 5 && inventory[j][1] == subtype) {
                return inventory[j][3];
            }
        }
        return 0;
    }

    public static final void loadSlot(int slot) {
        if (checkValue12 != SplashCanvas.keys[12]) {
            return;
        }
        try {
            // Opening with create set makes an empty store for a new slot. getRecord(1) then
            // throws, and the catch below writes the defaults into it.
            stores[slot] = RecordStore.openRecordStore(saveRecordNames[slot], true);
            byte[] record = stores[slot].getRecord(1);
            ByteArrayInputStream byteInput = new ByteArrayInputStream(record);
            DataInputStream input = new DataInputStream(byteInput);
            // The field order and count must match saveSlot exactly, or every later field is read
            // shifted.
            gameMode = input.readByte();
            gold = input.readInt();
            // Reads pairs, one value per quest row. Row 1 must be at least as long as row 0. The
            // rows are the slots' own copies, so reading leaves DropTable.questTable as it is.
            for (int j = 0; j < questData[0].length; j++) {
                questData[0][j] = input.readInt();
                questData[1][j] = input.readInt();
            }
            // 40 rows by 10 columns, the fixed inventory shape.
            for (int j = 0; j < 40; j++) {
                for (int k = 0; k < 10; k++) {
                    inventory[j][k] = input.readInt();
                }
            }
            for (int j = 0; j < 4; j++) {
                equippedRows[j] = input.readInt();
            }
            level = input.readInt();
            exp = input.readInt();
            heroHp = input.readInt();
            heroMp = input.readInt();
            for (int j = 0; j < 5; j++) {
                attributes[j] = input.readInt();
            }
            attributePoints = input.readInt();
            for (int j = 0; j < 15; j++) {
                skillLevels[j] = input.readInt();
            }
            for (int j = 0; j < 5; j++) {
                skillTimers[j] = input.readInt();
            }
            heroX = input.readInt();
            heroY = input.readInt();
            // selectedSkill, questIndex, questStatus and the cursors are not part of the record.
            stage = input.readInt();
            stores[slot].closeRecordStore();
        } catch (Exception e) {
            // Any read failure, including a short record, resets the game and saves the defaults
            // to this slot, replacing what was stored there.
            e.printStackTrace();
            resetGame();
            saveSlot(slot);
        }
    }

    public static final void loadSystem() {
        if (checkValue13 != SplashCanvas.keys[13]) {
            return;
        }
        try {
            // Works like loadSlot: a new store has no record 1, so the catch creates it with the
            // defaults.
            systemStore = RecordStore.openRecordStore(systemRecordName, true);
            byte[] record = systemStore.getRecord(1);
            ByteArrayInputStream byteInput = new ByteArrayInputStream(record);
            DataInputStream input = new DataInputStream(byteInput);
            volume = input.readByte();
            textSpeed = input.readByte();
            colorTheme = input.readByte();
            sparks = input.readByte();
            shadows = input.readByte();
            monsterNames = input.readByte();
            // gameMode is read here too, overwriting the value from the last slot loaded.
            gameMode = input.readByte();
            for (int i = 0; i < 4; i++) {
                playTimes[i] = input.readLong();
            }
            systemStore.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
            // The defaults are written back at once, so the next start finds a record.
            resetSystem();
            saveSystem();
        }
    }

    public static final void resetGame() {
        if (checkValue13 != SplashCanvas.keys[13]) {
            return;
        }
        gameMode = 0;
        gold = 1000;
        questIndex[0] = 0;
        questIndex[1] = 0;
        questStatus[0] = 1;
        questStatus[1] = 0;
        // The slots take copies of the questTable rows, so kills never reach the table.
        System.arraycopy(DropTable.questTable[0][questIndex[0]], 0, questData[0], 0, 7);
        System.arraycopy(DropTable.questTable[1][questIndex[1]], 0, questData[1], 0, 7);
        // Every cell is zeroed first; rows 0 to 3 then receive the starting items.
        for (int i = 0; i < 40; i++) {
            for (int j = 0; j < 10; j++) {
                inventory[i][j] = 0;
            }
        }
        new SwordItem();
        // The starting sword, shield and bow, each built by create(0), fill rows 0 to 2.
        inventory[0] = SwordItem.create(0).getStats();
        new ShieldItem();
        inventory[1] = ShieldItem.create(0).getStats();
        new BowItem();
        inventory[2] = BowItem.create(0).getStats();
        // Row 3 is a stack of 10 of type 4, subtype 0.
        inventory[3][0] = 4;
        inventory[3][1] = 0;
        inventory[3][3] = 10;
        // Each equipped entry points at one of the four starting rows.
        equippedRows[0] = 0;
        equippedRows[1] = 1;
        equippedRows[2] = 2;
        equippedRows[3] = 3;
        level = 1;
        exp = 0;
        heroHp = 0;
        heroMp = 0;
        for (int i = 0; i < 5; i++) {
            attributes[i] = 50;
        }
        attributePoints = 10;
        // New arrays replace the old ones, so a reference held elsewhere keeps the old values.
        skillLevels = new int[15];
        skillTimers = new int[5];
        selectedSkill = 0;
        stage = 0;
        // Start coordinates of the hero.
        heroX = 496;
        heroY = 656;
    }

    public static final void resetSystem() {
        if (checkValue12 != SplashCanvas.keys[12]) {
            return;
        }
        volume = 5;
        textSpeed = 1;
        colorTheme = 0;
        sparks = 1;
        shadows = 1;
        monsterNames = 0;
        gameMode = 0;
        playTimes = new long[4];
    }

    public static final void saveSlot(int slot) {
        if (checkValue13 != SplashCanvas.keys[13]) {
            return;
        }
        try {
            stores[slot] = RecordStore.openRecordStore(saveRecordNames[slot], true);
            ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
            DataOutputStream output = new DataOutputStream(byteOutput);
            // The record has a fixed size while questData[0] has 7 columns: 1 byte, plus 4 for
            // gold, 56 for quests, 1600 for the inventory, 16 for equipped rows, 16 for level,
            // exp, hp and mp, 20 for attributes, 4 for points, 60 for skill levels, 20 for timers
            // and 12 for position and stage, 1809 bytes in all.
            output.writeByte(gameMode);
            output.writeInt(gold);
            for (int j = 0; j < questData[0].length; j++) {
                output.writeInt(questData[0][j]);
                output.writeInt(questData[1][j]);
            }
            for (int j = 0; j < 40; j++) {
                for (int k = 0; k < 10; k++) {
                    output.writeInt(inventory[j][k]);
                }
            }
            for (int j = 0; j < 4; j++) {
                output.writeInt(equippedRows[j]);
            }
            output.writeInt(level);
            output.writeInt(exp);
            output.writeInt(heroHp);
            output.writeInt(heroMp);
            for (int j = 0; j < 5; j++) {
                output.writeInt(attributes[j]);
            }
            output.writeInt(attributePoints);
            for (int j = 0; j < 15; j++) {
                output.writeInt(skillLevels[j]);
            }
            for (int j = 0; j < 5; j++) {
                output.writeInt(skillTimers[j]);
            }
            output.writeInt(heroX);
            output.writeInt(heroY);
            output.writeInt(stage);
            byte[] data = byteOutput.toByteArray();
            try {
                // setRecord fails when the store has no record 1 yet; addRecord on that new store
                // then creates it, since record IDs start at 1.
                stores[slot].setRecord(1, data, 0, data.length);
            } catch (Exception e) {
                stores[slot].addRecord(data, 0, data.length);
            }
            stores[slot].closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void saveSystem() {
        if (checkValue10 != SplashCanvas.keys[10]) {
            return;
        }
        try {
            systemStore = RecordStore.openRecordStore(systemRecordName, true);
            ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
            DataOutputStream output = new DataOutputStream(byteOutput);
            // The system record is seven bytes followed by four longs, 39 bytes, read back by
            // loadSystem in this order.
            output.writeByte(volume);
            output.writeByte(textSpeed);
            output.writeByte(colorTheme);
            output.writeByte(sparks);
            output.writeByte(shadows);
            output.writeByte(monsterNames);
            output.writeByte(gameMode);
            for (int i = 0; i < 4; i++) {
                output.writeLong(playTimes[i]);
            }
            byte[] data = byteOutput.toByteArray();
            try {
                systemStore.setRecord(1, data, 0, data.length);
            } catch (Exception e) {
                systemStore.addRecord(data, 0, data.length);
            }
            systemStore.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void setInventoryRow(int index, int[] row) {
        if (checkValue8 != SplashCanvas.keys[8]) {
            return;
        }
        // The passed array itself becomes the row, so later changes made through it reach the
        // inventory.
        inventory[index] = row;
    }

    /**
     * Removes count from rows matching type and subtype. A row reaching zero or below is cleared,
     * and the search stops there.
     */
    public static final void removeItem(int type, int subtype, int count) {
        if (checkValue9 != SplashCanvas.keys[9]) {
            return;
        }
        for (int l = 0; l < inventory.length; l++) {
            if (inventory[l][0] == type && inventory[l][1] == subtype) {
                // Example: a count of 3 on a row holding 5 leaves 2 and the search goes on; on a
                // row holding 3 it clears that row and stops.
                inventory[l][3] -= count;
                if (inventory[l][3] <= 0) {
                    clearInventoryRow(l);
                    return;
                }
            }
        }

    }

    public static final void clearInventoryRow(int index) {
        if (checkValue9 != SplashCanvas.keys[9]) {
            return;
        }
        for (int j = 0; j < 10; j++) {
            // Zeroes the row in place, so its type of 0 marks it free for addItem.
            inventory[index][j] = 0;
        }
    }

    static {
        // These are the defaults before any load; questData is 2 by 7 to match the 7-value quest
        // copies.
        stores = new RecordStore[4];
        volume = 5;
        textSpeed = 0;
        colorTheme = 0;
        sparks = 1;
        shadows = 1;
        monsterNames = 0;
        gameMode = 0;
        playTimes = new long[4];
        gold = 1000;
        questIndex = new int[2];
        questStatus = new int[2];
        inventory = new int[40][10];
        equippedRows = new int[4];
        level = 1;
        exp = 0;
        attributes = new int[5];
        skillLevels = new int[15];
        skillTimers = new int[5];
        selectedSkill = 0;
        questData = new int[2][7];
        stage = 0;
        heroX = 0;
        heroY = 0;
        menuCursor = 0;
        attributeCursor = 0;
        inventoryCursor = 0;
        skillCursor = 0;
        questCursor = 0;
        settingsCursor = 0;
        recordCursor = 0;
        heroHp = 0;
        heroMp = 0;
    }
}
