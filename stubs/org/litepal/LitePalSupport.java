package org.litepal;

/** Stand-in for LitePal's model base class. */
public class LitePalSupport {
    long id;

    public long getId() {
        return id;
    }

    /**
     * LitePal's save returns whether it saved; this one returns nothing.
     */
    public void save() {
        LitePal.store(this, id);
    }

    public void update(long id) {
        LitePal.store(this, id);
    }
}
