// Stand-in for the maker's sign-in SDK (the description of one API call): a tag, never cached.
package app.core;

public class SuperApp {

    private final String tag;

    public SuperApp(Builder b) {
        this.tag = b.tag;
    }

    public final String getTag() {
        return tag;
    }

    public boolean isCacheable() {
        return false;
    }

    public boolean isFromCache() {
        return false;
    }

    public String getCacheKey() {
        return null;
    }

    public static class Builder {

        private String tag;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public SuperApp build() {
            return new SuperApp(this);
        }
    }
}
