package unnamed;

/** Stand-in for the bundled HTTP stack's protocols, by their ALPN names. */
public enum Protocol {
    HTTP_1_1("http/1.1"), HTTP_2("h2");

    private final String name;

    Protocol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
