package unnamed;

/** What onAutoUpdate may report back through; nothing calls it. */
public interface UpdateCallback {
}
