/*
 * Success flag and failure cause shared by single and batch compression results.
 */
package app.imagecompress;

import java.io.Serializable;

public class CompressResultBase implements Serializable {

    public boolean success;
    public Throwable throwable;
}
