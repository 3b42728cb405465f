/*
 * Treats a response as success only for status 200 to 299, ignoring the body; 204 gives true, 304
 * false.
 */
package tracker;

import j80.d_2;

import java.net.HttpURLConnection;

public class SuccessStatusCheck
        implements d_2<Boolean>
{
    @Override
    public Boolean a(int statusCode, String response) {
        return (statusCode >= HttpURLConnection.HTTP_OK && statusCode < HttpURLConnection.HTTP_MULT_CHOICE);
    }
}
