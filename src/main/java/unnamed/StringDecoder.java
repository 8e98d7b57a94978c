package unnamed;

public class StringDecoder {
    public static final String[] scratch = new String[1];
    static {
        scratch[0] = "";
    }

    /**
     * Decodes a string from a packed key: the low 32 bits seed the mixer, the high 32 bits
     * are folded into the starting step index.
     *
     * @param packed the packed key
     * @return the decoded String
     */
    public static String decode(long packed) {
        long s = packed & 0xFFFFFFFFL;
        s ^= s >>> 33;
        s *= 7109453100751455733L;
        s ^= s >>> 28;
        s *= -3808689974395783757L;
        final long mixed = KeyMixer.mix(s >>> 32);
        s = KeyMixer.mix(mixed);

        final int k = (int)(
                (mixed >>> 32 & 0xFFFFL)
                        ^ (s >>> 16 & ~0xFFFFL)
                        ^ (packed >>> 32));
        // the first step yields the length, each further step one character
        int length = (int) ((s = KeyMixer.step(k, scratch, s)) >>> 32 & 0xFFFFL);
        char[] chars = new char[length];
        for (int i = 0; i < chars.length; i++) {
            s = KeyMixer.step(k + i + 1, scratch, s);
            chars[i] = (char)(s >>> 32 & 0xFFFF);
        }
        return new String(chars);
    }
}
