package redaction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the redactor that log text passes through before any writer sees it. The default one
 * masks the values of secret parameters (access tokens, secrets, passwords) in "key=value" and
 * "key": "value" form; setRedactor replaces it.
 */
public final class Redactor {
    public static final Redactor instance = new Redactor();

    private volatile TextRedactor redactor = new SecretsRedactor();

    private Redactor() {
    }

    public TextRedactor getRedactor() {
        return redactor;
    }

    public void setRedactor(TextRedactor redactor) {
        this.redactor = redactor;
    }

    public interface TextRedactor {
        /**
         * The text with its secrets masked; null stays null.
         */
        String redact(String text);
    }

    private static final class SecretsRedactor implements TextRedactor {
        private static final Pattern SECRET = Pattern.compile(
                "((?:access_token|token|secret|password)\"?\\s*[=:]\\s*\"?)([^&\"\\s,}]+)",
                Pattern.CASE_INSENSITIVE);

        @Override
        public String redact(String text) {
            if (text == null) {
                return null;
            }
            Matcher matcher = SECRET.matcher(text);
            return matcher.find() ? matcher.replaceAll("$1***") : text;
        }
    }
}
