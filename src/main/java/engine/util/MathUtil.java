/*
 * Static helpers for whole-number trigonometry from a quarter-wave table, mapping angles to four
 * screen directions, formatting millisecond counts as h:mm:ss, scaling ratios and drawing random
 * numbers from one shared generator.
 */
package engine.util;

import java.util.Random;

public class MathUtil {

	// Sine of 0..90 degrees, scaled by 1024.
	public static final int[] sineTable = {
		0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 193, 213, 230, 248, 265, 282, 299, 316, 333,
		350, 367, 384, 400, 417, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630,
		644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859,
		868, 878, 887, 896, 904, 912, 920, 928, 936, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994,
		998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024};

	public static byte angleToQuadrant(int a) {
		// Normalizes into 0..359 first, since % keeps the sign: -90 becomes 270, which is quadrant
		// 0.
		int angle = a % 360;
		if (angle < 0) {
			angle = 360 + angle;
		}
		if (angle >= 225 && angle < 315) { // top
			return 0;
		}
		if (angle >= 45 && angle < 135) { // bottom
			return 1;
		}
		if (angle >= 135 && angle < 225) { // left
			return 2;
		}
		return 3; // right
	}

	/**
	 * Returns the angle in degrees of a quadrant.
	 */

	public static int quadrantToAngle(byte q) {
		// Gives the middle angle of each range from angleToQuadrant, so 300 maps to quadrant 0 and
		// back to 270.
		switch (q) {
			case 0:
				return 270;
			case 1:
				return 90;
			case 2:
				return 180;
			case 3:
				return 0;
			default:
				return 0;
		}
	}

	public static final int cos(int a) {
		// cos(0) reads sin(90), which is 1024.
		return sin(a + 90);
	}

	public static final String formatClock(long millis) {
		StringBuffer t = new StringBuffer();
		long s = (millis / 1000) % 60;
		long m = (millis / (60 * 1000)) % 60;
		// Adds 8 to the hour count before wrapping at 24, so 0 ms formats as 8:00:00.
		t.append(((millis / (60 * 60 * 1000)) + 8) % 24);
		t.append(":");
		t.append((m >= 10) ? String.valueOf(m) : "" + 0 + m);
		t.append(":");
		t.append((s >= 10) ? String.valueOf(s) : "" + 0 + s);
		return t.toString();
	}

	/**
	 * Returns now * product / max, or 0 if max is not positive.
	 */

	public static final int scale(int now, int max, int product) {
		if (max <= 0)
			return 0;
		// For example, scale(30, 120, 64) gives 16.
		return (now * product) / max;
	}

	public static int addRandom(int bias, int range) {
		return bias + randomBelow(range);
	}

	public static int randomBelow(int bound) {
		// Returns 0 for a bound of zero or less instead of taking a remainder by it.
		return bound > 0 ? Math.abs(nextRandom()) % bound : 0;
	}

	private static final Random rng = new Random();

	public static int nextRandom() {
		return rng.nextInt();
	}

	/**
	 * Returns the result of a sine operation on a given angle.
	 *
	 * @param a an integer angle
	 * @return the result of the operation
	 */

	public static final int sin(int a) {
		int angle = a % 360;
		if (angle < 0) {
			angle = 360 + angle;
		}

		// Folds each quadrant onto the table: 150 reads index 30, giving 512; 200 gives
		// -sineTable[20], which is -350; and -30 normalizes to 330, giving -512.
		if (angle <= 90) {
			return sineTable[angle];
		} else if (angle <= 180) {
			return sineTable[180 - angle];
		} else if (angle <= 270) {
			return -sineTable[angle - 180];
		} else {
			return -sineTable[360 - angle];
		}
	}

	public static final String formatElapsed(long millis) {
		StringBuffer t = new StringBuffer();
		long s = (millis / 1000) % 60;
		long m = (millis / (60 * 1000)) % 60;
		// Same as formatClock without the hour shift: 3725000 ms gives 1:02:05, and hours are not
		// zero-padded.
		t.append(((millis / (60 * 60 * 1000))) % 24);
		t.append(":");
		t.append((m >= 10) ? String.valueOf(m) : "" + 0 + m);
		t.append(":");
		t.append((s >= 10) ? String.valueOf(s) : "" + 0 + s);
		return t.toString();
	}
}
