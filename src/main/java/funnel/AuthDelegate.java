package funnel;

/**
 * A sign-in screen that takes part in the sign-up funnel (the code-check screens' views are such screens).
 */
public interface AuthDelegate {
}
