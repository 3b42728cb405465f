/*
 * Supplies a token on request and is told the superapp token once it is received.
 * DEFAULT.getNoOp() gives a shared instance that supplies nothing and ignores what it is told.
 */
package com.vk.auth.main;

public interface FacebookTokenProvider {
    FacebookTokenProviderDefaults DEFAULT = FacebookTokenProviderDefaults.INSTANCE;

    void onSuperappTokenReceived(String superappToken);

    /**
     * The declared Exception lets implementations fail with checked errors, so callers must catch
     * or propagate it.
     */
    String getFacebookToken(boolean autoLogin) throws Exception;

    final class FacebookTokenProviderDefaults {

        static final FacebookTokenProviderDefaults INSTANCE = new FacebookTokenProviderDefaults();
        private static final FacebookTokenProvider NO_OP =
                new FacebookTokenProvider() {
                    @Override
                    public String getFacebookToken(boolean autoLogin) {
                        // The no-op yields null instead of a token, so callers must handle a null
                        // result.
                        return null;
                    }

                    @Override
                    public void onSuperappTokenReceived(String superappToken) {
                    }
                };

        private FacebookTokenProviderDefaults() {
        }

        public final FacebookTokenProvider getNoOp() {
            return NO_OP;
        }
    }
}
