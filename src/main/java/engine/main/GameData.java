/*
 * Holds the whole game state in static fields and moves it to and from MIDP record stores. One
 * system record keeps settings and four timestamps, and four save slots each keep game progress
 * under their own store name. Each save method writes fields in a fixed order with
 * DataOutputStream into record 1, and the matching load method reads them back in exactly that
 * order, so the two lists must change together. When a load fails, the reset defaults are written
 * back so the next load finds a full record. The add methods edit slots, money, experience and
 * tasks and return message text for display, while reduceCount and clearSlot remove items.
 */
package engine.main;

import game.data.LevelData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class GameData {

	/**
	 * 位置x坐标
	 */
	public static int initialX;

	/**
	 * 位置y坐标
	 */
	public static int initialY;

	/**
	 * 状态标志
	 */
	public static int stateFlag = 0;

	/**
	 * 预留变量
	 */
	public static int tempCase = 0;

	/**
	 * 预留变量
	 */
	public static int tempCounter = 0;
	public static int tempL = 0;
	public static int tempK = 0;
	public static int tempN = 0;
	public static int tempD = 0;
	public static int tempC = 0;

	/**
	 * 金币
	 */
	public static int coins = 0;

	/**
	 * 体力
	 */
	public static int stamina = 0;

	/**
	 * 提示信息
	 * 0: 剧情任务提示
	 * 1: 狩猎任务提示
	 * 2: 剧情任务重复提示
	 * 3: 狩猎任务重复提示
	 */
	public static final String[] taskMessages = {
		"接受了主要任务", "接受了狩猎任务",
		"已经有主要任务了", "已经有狩猎任务了"
	};

	/**
	 * 升级信息
	 * 0: 升级了
	 * 1: 经验+
	 */
	public static final String[] levelMessages = {
		"等级提升了", "经验+"
	};

	/**
	 * 获得信息
	 * 0: 获得
	 * 1: 背包满了
	 */
	public static final String[] gainMessages = {
		"获得", "背包满了"
	};

	/**
	 * 获取类型为5的指定物品的数量
	 * @param id 物品ID
	 * @return 物品数量
	 */
	public static final int getKillCount(int id) {
		// Returns the count in column 3 of the first slot whose type column is 5 and whose ID
		// matches; with no match the result is 0.
		for (int i = 0; i < slots.length; i++) {
			if (slots[i][0] == 5 && slots[i][1] == id)
				return slots[i][3];
		}
		return 0;
	}

	/**
	 * 添加经验值并检查升级
	 * @param exp 要添加的经验值
	 * @return 提示信息
	 */
	public static final String addExperience(int exp) {
		// At most one level is gained per call: with expTable[level] at 100 and experience at 90,
		// adding 30 gives 120, then 20 after the subtraction, the level rises by one and five
		// points are granted. Any surplus beyond the next threshold waits for a later call.
		experience += exp;
		if (experience >= LevelData.expTable[level]) {
			experience -= LevelData.expTable[level];
			// Level stops at 99, but the subtraction and the point grant still run each time the
			// threshold is met.
			level = Math.min(99, level + 1);
			points += 5;
			return levelMessages[0];
		}
		// Below the threshold the message is levelMessages[1] followed by the amount, for example
		// that text plus 30.
		return levelMessages[1] + exp;
	}

	/**
	 * 添加物品到背包
	 * @param item 要添加的物品
	 * @return 提示信息
	 */
	public static final String addItem(game.item.ItemInfo item) {
		// Slot columns are 0 for type, 1 for ID and 3 for count, and a type of 0 marks an empty
		// slot.
		switch (item.getType()) {
			case 1:
			case 2:
			case 3:
				// Types 1 to 3 never stack: each one takes the first empty slot.
				for (int i = 0; i < slots.length; i++) {
					if (slots[i][0] == 0) {
						slots[i] = item.toSlotData();
						return gainMessages[0] + item.getName();
					}
				}
				break;
			case 4:
			case 5:
				// Types 4 and 5 stack: a slot with the same type and ID gains one count before any
				// empty slot is used.
				for (int i = 0; i < slots.length; i++) {
					if (slots[i][0] == item.getType() && slots[i][1] == item.getId()) {
						slots[i][3]++;
						return gainMessages[0] + item.getName();
					}
				}
				for (int i = 0; i < slots.length; i++) {
					if (slots[i][0] == 0) {
						slots[i] = item.toSlotData();
						return gainMessages[0] + item.getName();
					}
				}
				break;
		}
		// Reached when no empty slot is left, or when the type is outside 1 to 5.
		return gainMessages[1];
	}

	/**
	 * 添加金币
	 * @param count 金币数量
	 * @return 添加的金币数量
	 */
	public static final String addMoney(int count) {
		// Money is capped at 99999999, and the returned text is the argument as passed, whether or
		// not the cap cut it.
		money = Math.min(99999999, money + count);
		return String.valueOf(count);
	}

	/**
	 * 接受任务
	 * @param task 任务信息
	 * @param index 任务类型索引
	 * @return 提示信息
	 */
	public static final String acceptTask(game.task.TaskInfo task, int index) {
		// index is 0 or 1 and picks the task row, and a row whose first value is 0 or below counts
		// as free. Accepting replaces the row with the task's record and returns
		// taskMessages[index]; otherwise the message at index + 2 reports that a task of that kind
		// is already held.
		if (taskRecords[index][0] <= 0) {
			taskRecords[index] = task.toRecord();
			return taskMessages[index];
		}
		return taskMessages[index + 2];
	}

	/**
	 * One handle per save slot, with the index matching storeNames.
	 */
	private static RecordStore[] recordStores = new RecordStore[4];

	/**
	 * 加载游戏存档
	 * @param index 存档索引
	 */
	public static final void loadSlot(int index) {
		try {
			// The store is created when it is missing; getRecord(1) then throws, and the catch
			// writes a fresh default save.
			recordStores[index] = RecordStore.openRecordStore(storeNames[index], true);
			byte[] data = null;
			data = recordStores[index].getRecord(1);
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			// Reads must follow saveSlot's write order exactly, and mode read here overwrites the
			// value loadSystem read.
			mode = dis.readByte();
			money = dis.readInt();
			// The two task rows are interleaved, one value from each row per step.
			for (int i = 0; i < taskRecords[0].length; i++) {
				taskRecords[0][i] = dis.readInt();
				taskRecords[1][i] = dis.readInt();
			}
			for (int i = 0; i < slots.length; i++) {
				for (int j = 0; j < 10; j++) {
					slots[i][j] = dis.readInt();
				}
			}
			for (int i = 0; i < taskIds.length; i++) {
				taskIds[i] = dis.readInt();
			}
			level = dis.readInt();
			experience = dis.readInt();
			coins = dis.readInt();
			stamina = dis.readInt();
			for (int i = 0; i < attributes.length; i++) {
				attributes[i] = dis.readInt();
			}
			points = dis.readInt();
			for (int i = 0; i < inventory.length; i++) {
				inventory[i] = dis.readInt();
			}
			for (int i = 0; i < itemCounts.length; i++) {
				itemCounts[i] = dis.readInt();
			}
			initialX = dis.readInt();
			initialY = dis.readInt();
			stateFlag = dis.readInt();
			recordStores[index].closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
			resetGame();
			saveSlot(index);
		}
	}

	/**
	 * loadSlot and saveSlot pick the store name by slot index 0 to 3.
	 */
	private static final String[] storeNames = {
		"MOVEBER_GAME_1",
		"MOVEBER_GAME_4",
		"MOVEBER_GAME_3",
		"MOVEBER_GAME_2"
	};

	private static final String systemStoreName = "MOVEBER_SYSTEM";

	private static RecordStore systemStore = null;

	/**
	 * 系统数据
	 */
	public static byte version = 5; // 版本号
	public static byte systemFlag = 0; // 系统标志
	public static byte tutorialStep = 0; // 教程步骤
	public static byte musicOn = 1; // 音乐开关
	public static byte soundEffects = 1; // 音效开关
	public static byte sfxOn = 0; // 音效播放状态
	public static byte mode = 0; // 游戏模式

	/**
	 * 时间戳
	 */
	public static long[] timestamps = new long[4];

	/**
	 * 加载系统数据
	 */
	public static final void loadSystem() {
		try {
			// Reads seven bytes and then four longs, 39 bytes in all, in saveSystem's order.
			systemStore = RecordStore.openRecordStore(systemStoreName, true);
			byte[] data = null;
			data = systemStore.getRecord(1);
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			version = dis.readByte();
			systemFlag = dis.readByte();
			tutorialStep = dis.readByte();
			musicOn = dis.readByte();
			soundEffects = dis.readByte();
			sfxOn = dis.readByte();
			mode = dis.readByte();
			for (int i = 0; i < timestamps.length; i++) {
				timestamps[i] = dis.readLong();
			}
			systemStore.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the defaults replace whatever was partly read and are saved back.
			resetSystem();
			saveSystem();
		}
	}

	/**
	 * 金钱
	 */
	public static int money = 1000;

	/**
	 * 战斗类型
	 */
	public static int[] fightTypes = new int[2];

	/**
	 * 战斗计数
	 */
	public static int[] fightCounts = new int[2];

	/**
	 * 物品栏
	 */
	public static int[][] slots = new int[40][10];

	/**
	 * 任务数据
	 */
	public static int[] taskIds = new int[4];

	/**
	 * 等级
	 */
	public static int level = 1;

	/**
	 * 经验值
	 */
	public static int experience = 0;

	/**
	 * 属性
	 */
	public static int[] attributes = new int[5];

	/**
	 * 库存
	 */
	public static int[] inventory = new int[15];

	/**
	 * 物品数量
	 */
	public static int[] itemCounts = new int[5];

	/**
	 * 奖励
	 */
	public static int bonus = 0;

	/**
	 * 任务记录
	 */
	public static int[][] taskRecords = new int[2][7];

	/**
	 * 重置游戏数据
	 */
	public static final void resetGame() {
		mode = 0;
		money = 1000;
		// fightTypes must be zeroed before the copies below, because they index the task table
		// rows.
		fightTypes[0] = 0;
		fightTypes[1] = 0;
		fightCounts[0] = 1;
		fightCounts[1] = 0;
		// The records take copies of the table's rows, so loadSlot never writes into the table.
		System.arraycopy(game.data.InitData.taskTable[0][fightTypes[0]], 0, taskRecords[0], 0, 7);
		System.arraycopy(game.data.InitData.taskTable[1][fightTypes[1]], 0, taskRecords[1], 0, 7);
		for (int i = 0; i < slots.length; i++) {
			for (int j = 0; j < 10; j++) {
				slots[i][j] = 0;
			}
		}
		// The first three slots get item 0 from the slot, weapon and armor factories, and slot 3
		// gets type 4, ID 0 with a count of 10 in column 3.
		slots[0] = (new game.item.SlotFactory()).create(0).toSlotData();
		slots[1] = (new game.item.WeaponFactory()).create(0).toSlotData();
		slots[2] = (new game.item.ArmorFactory()).create(0).toSlotData();
		slots[3][0] = 4; // 类型
		slots[3][1] = 0; // ID
		slots[3][3] = 10; // 数量: 10
		taskIds[0] = 0;
		taskIds[1] = 1;
		taskIds[2] = 2;
		taskIds[3] = 3;
		level = 1;
		experience = 0;
		coins = 0;
		stamina = 0;
		for (int i = 0; i < attributes.length; i++) {
			attributes[i] = 10;
		}
		points = 10;
		// inventory and itemCounts get new zeroed arrays, so references held elsewhere to the old
		// arrays no longer see the game state.
		inventory = new int[15];
		itemCounts = new int[5];
		bonus = 0;
		stateFlag = 0;
		initialX = 496;
		initialY = 656;
	}

	/**
	 * 点数
	 */
	public static int points;

	/**
	 * 重置系统数据
	 */
	public static final void resetSystem() {
		version = 5;
		systemFlag = 1;
		tutorialStep = 0;
		musicOn = 1;
		soundEffects = 1;
		sfxOn = 0;
		mode = 0;
		// timestamps gets a new array of four zeros.
		timestamps = new long[4];
	}

	/**
	 * 保存游戏存档
	 * @param index 存档索引
	 */
	public static final void saveSlot(int index) {
		try {
			recordStores[index] = RecordStore.openRecordStore(storeNames[index], true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// Each save record holds 1 byte of mode, then money, 14 task ints, 400 slot ints, 4
			// task IDs, level, experience, coins, stamina, 5 attributes, points, 15 inventory
			// ints, 5 item counts, the position and stateFlag, for 1809 bytes in all.
			dos.writeByte(mode);
			dos.writeInt(money);
			for (int i = 0; i < taskRecords[0].length; i++) {
				dos.writeInt(taskRecords[0][i]);
				dos.writeInt(taskRecords[1][i]);
			}
			for (int i = 0; i < slots.length; i++) {
				// Only the first 10 columns of each row are written, matching the 10 that loadSlot
				// reads.
				for (int j = 0; j < 10; j++) {
					dos.writeInt(slots[i][j]);
				}
			}
			for (int i = 0; i < taskIds.length; i++) {
				dos.writeInt(taskIds[i]);
			}
			dos.writeInt(level);
			dos.writeInt(experience);
			dos.writeInt(coins);
			dos.writeInt(stamina);
			for (int i = 0; i < attributes.length; i++) {
				dos.writeInt(attributes[i]);
			}
			dos.writeInt(points);
			for (int i = 0; i < inventory.length; i++) {
				dos.writeInt(inventory[i]);
			}
			for (int i = 0; i < itemCounts.length; i++) {
				dos.writeInt(itemCounts[i]);
			}
			dos.writeInt(initialX);
			dos.writeInt(initialY);
			dos.writeInt(stateFlag);
			byte[] data = baos.toByteArray();
			try {
				// setRecord fails while the store has no record 1; addRecord then creates it, and
				// in an empty store the first record added gets ID 1.
				recordStores[index].setRecord(1, data, 0, data.length);
			} catch (Exception e) {
				recordStores[index].addRecord(data, 0, data.length);
			}
			recordStores[index].closeRecordStore();
		} catch (Exception e) {
			// Save errors are only printed, and the in-memory state stays as it was.
			e.printStackTrace();
		}
	}

	/**
	 * 保存系统数据
	 */
	public static final void saveSystem() {
		try {
			systemStore = RecordStore.openRecordStore(systemStoreName, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeByte(version);
			dos.writeByte(systemFlag);
			dos.writeByte(tutorialStep);
			dos.writeByte(musicOn);
			dos.writeByte(soundEffects);
			dos.writeByte(sfxOn);
			dos.writeByte(mode);
			for (int i = 0; i < timestamps.length; i++) {
				dos.writeLong(timestamps[i]);
			}
			byte[] data = baos.toByteArray();
			try {
				// Same fallback as in saveSlot for a store that has no record 1 yet.
				systemStore.setRecord(1, data, 0, data.length);
			} catch (Exception e) {
				systemStore.addRecord(data, 0, data.length);
			}
			systemStore.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置物品栏数据
	 * @param index 物品索引
	 * @param data 物品数据
	 */
	public static final void setSlot(int index, int[] data) {
		// Stores the passed array itself as the row, so later changes through either reference
		// affect the slot.
		slots[index] = data;
	}

	/**
	 * 减少物品数量
	 * @param type 物品类型
	 * @param id 物品ID
	 * @param count 减少的数量
	 */
	public static final void reduceCount(int type, int id, int count) {
		// Subtracts count from each slot with a matching type and ID while scanning, and the scan
		// stops at the first slot that drops to 0 or below, which is emptied. For example, a count
		// of 3 on a slot holding 10 leaves 7 and the scan goes on.
		for (int i = 0; i < slots.length; i++) {
			if (slots[i][0] == type && slots[i][1] == id) {
				slots[i][3] -= count;
				if (slots[i][3] <= 0) {
					clearSlot(i);
					return;
				}
			}
		}
	}

	/**
	 * 清空物品栏
	 * @param index 物品索引
	 */
	public static final void clearSlot(int index) {
		// Zeroes the row in place, so column 0 becomes 0 and addItem sees the slot as empty.
		for (int i = 0; i < 10; i++) {
			slots[index][i] = 0;
		}
	}
}
