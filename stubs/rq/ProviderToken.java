// Plain stand-in for the sign-in kit's silent token of one provider app (the kit is not rebuilt).
package rq;

public final class ProviderToken {
    private final String token;
    private final String hash;
    private final String packageName;
    private final int weight;

    public ProviderToken(String token, String hash, String packageName, int weight) {
        this.token = token;
        this.hash = hash;
        this.packageName = packageName;
        this.weight = weight;
    }
}
