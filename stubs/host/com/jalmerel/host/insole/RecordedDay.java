package com.jalmerel.host.insole;

/**
 * Stand-in insole, part 4 of 4: a recorded day (data for the stand-in; not app code).
 *
 * One day of a wearer as the insole's firmware keeps it, minute by minute, for the hours in which
 * the insole was awake: it is put on at 07:25 and taken off at 20:40; a walk to work, office
 * hours, a walk at lunch and home, and half an hour of running at 19:00. Each line is an hour
 * ("HH") and its 60 minutes: a number is the steps of that minute, "r" before it marks a running
 * minute, "." a minute in which the insole was not worn. {@link History} turns it into the bytes
 * the insole sends for SENT (steps / 2 in the low seven bits, bit 7 = running; 0x80 alone = not
 * worn) and plays it for each day the app asks for.
 */
final class RecordedDay {

	private RecordedDay() {
	}

	static final String[] HOURS = {
		"07 . . . . . . . . . . . . . . . . . . . . . . . . . 31 18 0 0 0 30 5 0 0 0 0 28 0 7 4 0 13 0 24 30 97 104 100 102 106 111 108 103 101 108 104 108 97 114 99",
		"08 103 103 101 103 97 106 112 99 103 107 110 102 108 4 4 4 2 0 6 0 6 2 6 0 0 0 4 2 4 2 6 97 99 110 112 98 96 103 101 109 103 0 7 0 0 7 0 0 23 28 0 21 0 8 4 0 12 26 20 9",
		"09 4 0 26 7 4 4 7 29 0 3 0 0 0 7 5 0 0 0 0 0 0 29 0 28 0 9 13 16 12 13 0 4 0 0 24 0 0 0 8 9 0 5 9 2 5 10 3 0 4 0 0 8 0 3 5 2 0 7 0 0",
		"10 0 20 0 0 0 0 0 3 26 9 0 0 0 0 0 0 21 8 0 19 24 0 3 6 0 0 25 0 16 0 8 0 6 0 7 0 0 0 7 0 2 8 32 8 14 0 0 0 2 0 0 0 0 0 7 0 0 0 0 0",
		"11 26 0 0 2 0 0 4 0 6 0 24 2 24 0 27 0 7 8 6 0 0 0 5 4 5 3 8 0 0 0 0 0 8 0 6 0 0 0 0 19 3 0 0 0 0 23 0 0 0 6 0 0 9 10 0 0 0 0 0 0",
		"12 0 4 16 8 0 3 0 0 6 0 97 101 112 110 99 110 96 99 112 112 100 110 103 99 107 104 104 112 112 109 104 103 105 99 107 109 0 0 9 8 31 5 17 0 32 0 0 2 9 5 8 0 0 0 0 11 0 0 6 27",
		"13 34 0 6 20 0 30 0 0 0 0 0 0 0 9 10 0 5 21 0 2 0 0 0 0 5 0 10 0 0 19 0 0 0 0 0 2 6 0 0 0 0 29 0 4 0 30 8 0 0 32 9 0 2 4 0 8 0 8 0 0",
		"14 0 5 10 0 17 0 9 9 27 25 18 6 0 7 10 0 19 0 0 0 7 0 4 0 2 13 17 8 0 4 4 0 0 0 0 26 4 0 4 0 10 0 0 25 0 5 3 0 17 0 0 0 28 0 6 22 0 18 0 0",
		"15 0 7 0 22 3 0 2 5 0 0 0 0 0 4 28 0 0 15 0 29 0 21 0 0 0 14 0 0 0 4 13 0 18 2 0 0 7 0 0 0 0 0 0 0 20 8 0 0 0 0 0 0 8 0 0 21 6 6 3 0",
		"16 9 0 31 0 0 25 0 8 0 0 3 0 0 0 3 0 15 0 0 29 7 4 2 8 2 20 0 21 2 0 0 0 8 0 9 0 0 0 0 0 0 2 6 0 0 0 31 3 14 0 0 0 7 5 7 5 0 34 34 0",
		"17 25 0 14 9 0 0 16 0 9 0 0 0 0 5 5 0 0 28 4 0 0 31 0 0 0 0 0 28 5 0 114 97 100 97 106 109 109 110 103 101 109 109 107 114 111 96 107 97 109 97 101 101 104 98 97 100 0 0 6 0",
		"18 0 0 4 25 0 9 0 0 5 9 4 3 5 9 8 9 0 9 0 22 15 0 27 32 0 25 0 0 9 4 0 17 28 8 0 0 0 0 4 0 0 31 0 0 0 33 0 0 31 0 23 0 0 5 5 0 3 3 0 0",
		"19 106 107 112 97 109 97 r150 r153 r164 r171 r168 r151 r162 r159 r159 r164 r164 r158 r156 r161 r150 r155 r156 r164 r169 r168 r159 r157 r163 r155 r155 r169 r169 r159 r169 r167 102 104 108 107 113 112 99 98 112 100 0 34 15 14 0 2 0 31 7 0 20 8 0 0",
		"20 0 14 4 4 0 8 0 0 18 0 34 6 31 0 6 0 0 0 25 11 0 20 0 0 5 3 0 0 0 7 0 0 0 5 0 6 0 9 16 0 . . . . . . . . . . . . . . . . . . . .",
	};

	/** steps of each minute of the day (0..1439), -1 = not worn, running minutes as 1000 + steps; 0 in hours without data */
	static int[] minutes() {
		int[] m = new int[1440];
		for (String line : HOURS) {
			String[] t = line.split(" ");
			int h = Integer.parseInt(t[0]);
			for (int i = 0; i < 60; i++) {
				String v = t[i + 1];
				m[h * 60 + i] = v.equals(".") ? -1 : v.startsWith("r") ? 1000 + Integer.parseInt(v.substring(1)) : Integer.parseInt(v);
			}
		}
		return m;
	}
}
