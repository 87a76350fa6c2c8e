/*
 * Turns a string of '0' and '1' characters into text. It checks an eight-character prefix of all
 * '1's, cuts the rest into 7-bit groups and turns each group into one char. It returns the text
 * only when the prefix matched and the remaining length is a multiple of seven; otherwise it
 * returns the literal "Invalid Code".
 */
package bririria.ludoplay.supremeludo.myclass;

import android.util.Log;

import java.lang.reflect.Array;

public class BinaryDecoder {

    /**
     * Example: "11111111" followed by "1000001" and "1000010" gives two groups worth 64+1=65 and
     * 64+2=66, which decode to "AB".
     */
    public static String decode(String binary) {
        Boolean hasPrefix = Boolean.TRUE;
        int index = 0;
        int start;
        // the first eight characters must all be '1'
        while (true) {
            // start is reset to 8 on every pass, so the payload always begins at index 8 whether
            // or not the prefix matched; a mismatch only clears hasPrefix. An input shorter than
            // eight characters whose characters all match throws from charAt.
            start = 8;
            if (index >= 8) {
                break;
            }
            if ("11111111".charAt(index) != binary.charAt(index)) {
                hasPrefix = Boolean.FALSE;
                break;
            }
            index++;
        }
        String decoded = "";
        String bits = "";
        for (; start < binary.length(); start++) {
            bits = bits.concat(String.valueOf(binary.charAt(start)));
        }
        // split the remaining bits into groups of seven
        int[][] groups = (int[][]) Array.newInstance(int.class, 11101, 8);
        int groupIndex = -1;
        int bitIndex = 0;
        for (int position = 0; position < bits.length(); position++) {
            if (position % 7 == 0) {
                groupIndex++;
                char bit = bits.charAt(position);
                // Subtracting 48 maps '0' to 0 and '1' to 1.
                groups[groupIndex][0] = bit - 48;
                bitIndex = 1;
            } else {
                char bit = bits.charAt(position);
                groups[groupIndex][bitIndex] = bit - 48;
                bitIndex++;
            }
        }
        // each group is a character code, most significant bit first
        int[] codes = new int[11111];
        int group = 0;
        int count = 0;
        while (group <= groupIndex) {
            // Walks from index 6 with exponent 0 upward, so index 6 weighs 1 and index 0 weighs
            // 64.
            int bitPosition = 6;
            int value = 0;
            int exponent = 0;
            while (bitPosition >= 0) {
                int weight = (int) Math.pow(2.0, exponent);
                value += groups[group][bitPosition] * weight;
                exponent++;
                bitPosition--;
                decoded = "";
            }
            codes[count] = value;
            group++;
            count++;
        }
        for (int charIndex = 0; charIndex < count; charIndex++) {
            decoded = decoded.concat(String.valueOf((char) codes[charIndex]));
        }
        // The text is logged before the validity check, even when "Invalid Code" is returned.
        Log.e("dec", "text 11 - " + decoded);
        if (bits.length() % 7 == 0 && hasPrefix) {
            return decoded;
        }
        return "Invalid Code";
    }
}
