/*
 * Creates one shared instance while the class initializes, with its own named storage manager. c()
 * is called on it before the static field is assigned.
 */
package app.builtins;

public final class DefaultBuiltIns extends Sb.i_2 {
    public static final DefaultBuiltIns instance;

    static {
        DefaultBuiltIns builtIns = new DefaultBuiltIns(new Jc.l_2("DefaultBuiltIns"));
        builtIns.c();
        instance = builtIns;
    }

    public DefaultBuiltIns(Jc.l_2 storageManager) {
        super(storageManager);
    }
}
