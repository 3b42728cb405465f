/*
 * Lazily creates one shared object holding a mutable name, locking the class only on first access.
 */
package com.bellalor.core.data.local;

public class SearchStatHolder {

    private static SearchStatHolder instance;

    public String name;

    public static SearchStatHolder getInstance() {
        if (instance == null) {
            synchronized (SearchStatHolder.class) {
                if (instance == null) {
                    instance = new SearchStatHolder();
                }
            }
        }
        return instance;
    }


    /**
     * The next getInstance call builds a fresh object with a null name.
     */
    public void reset() {
        instance = null;
    }
}
