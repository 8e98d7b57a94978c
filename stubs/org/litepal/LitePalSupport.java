package org.litepal;

/**
 * Stand-in for LitePal's model base class (LitePal is served by no registry here): a model keeps
 * its row id in its own field named id.
 */
public class LitePalSupport {

    /** Inserts the model and sets its id, or updates its row when it has one. */
    public void save() {
        LitePal.store(this, 0);
    }

    public void update(long id) {
        LitePal.store(this, id);
    }
}
