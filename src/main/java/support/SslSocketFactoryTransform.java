/*
 * Maps a given SSLSocketFactory to the one wrap returns in its place.
 */
package support;

import javax.net.ssl.SSLSocketFactory;

public interface SslSocketFactoryTransform {

  SSLSocketFactory wrap(SSLSocketFactory factory);
}
