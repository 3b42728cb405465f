package deviceinfo;

/**
 * What the API client tells the server about the app: the User-Agent it sends with every request.
 */
public interface AppInfo2 {

    String getUserAgent();
}
