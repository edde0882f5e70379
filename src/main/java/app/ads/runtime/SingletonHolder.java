/*
 * Holds one eagerly created SingletonValue shared through static INSTANCE.
 */
package app.ads.runtime;

public final class SingletonHolder {
    public static final SingletonValue INSTANCE = new SingletonValue();

    public static SingletonValue getInstance() {
        return INSTANCE;
    }
}
