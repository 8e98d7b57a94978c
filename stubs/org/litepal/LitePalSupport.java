package org.litepal;

/** Stand-in for LitePal's model base class. */
public class LitePalSupport {
    protected long id;

    public void save() {
        LitePal.store(this, id);
    }

    public void update(long id) {
        LitePal.store(this, id);
    }
}
