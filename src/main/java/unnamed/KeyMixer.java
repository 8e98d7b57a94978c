/*
 * step ignores its alphabet argument and mixes state plus index, so equal state and index always
 * give the same output.
 */
package unnamed;

/** Deterministic mixing for StringDecoder; it recovers no hidden string. */
public class KeyMixer {
    public static long mix(long value) {
        return (value ^ value >>> 31) * 0x9E3779B97F4A7C15L;
    }

    public static long step(int index, String[] alphabet, long state) {
        return mix(state + index);
    }
}
