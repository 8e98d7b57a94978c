/*
 * Empty marker type used as onAutoUpdate's callback parameter; FrameWorkWidget passes null for it.
 */
package unnamed;

public interface UpdateCallback {
}
