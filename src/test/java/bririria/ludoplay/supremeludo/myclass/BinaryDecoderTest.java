/*
 * Checks BinaryDecoder.decode on strings built here, each an eight-bit marker followed by every
 * character as a zero-padded 7-bit group, and checks that a wrong marker or leftover bits give
 * "Invalid Code".
 */
package bririria.ludoplay.supremeludo.myclass;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BinaryDecoder on input the test makes: a marker, then one 7-bit group per character. */
@RunWith(RobolectricTestRunner.class)
public class BinaryDecoderTest {

    /**
     * Pads each character's binary form on the left to 7 digits; for example ' ' is 32, "100000",
     * so one 0 is added to give "0100000".
     */
    private static String groups(String text) {
        StringBuilder bits = new StringBuilder();
        for (char c : text.toCharArray()) {
            String group = Integer.toBinaryString(c);
            // append(CharSequence, start, end) takes "0000000" from index group.length() to 7,
            // which is 7 minus the length in zeros.
            bits.append("0000000", group.length(), 7).append(group);
        }
        return bits.toString();
    }

    @Test
    public void markerAndSevenBitGroupsGiveTheText() {
        assertEquals("Ab9 z", BinaryDecoder.decode("11111111" + groups("Ab9 z")));
        // 'A' is 65, already seven digits as "1000001", so the hand-written group matches what
        // groups would build.
        assertEquals("A", BinaryDecoder.decode("11111111" + "1000001"));
    }

    @Test
    public void wrongMarkerOrLengthIsInvalid() {
        assertEquals("Invalid Code", BinaryDecoder.decode("11111110" + groups("Ab")));
        assertEquals("Invalid Code", BinaryDecoder.decode("01111111" + groups("Ab")));
        // Two extra bits cannot form a 7-bit group, so the length check rejects the input.
        assertEquals("Invalid Code", BinaryDecoder.decode("11111111" + groups("Ab") + "10"));
    }
}
