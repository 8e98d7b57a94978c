package unnamed;

/** What onAutoUpdate is handed to report back through; nothing reports through it yet. */
public interface UpdateCallback {
}
