package content;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ru.pelraro.notify.core.utils.BundleUtils;
import ru.pelraro.notify.core.utils.ClientException;
import ru.pelraro.notify.core.utils.HttpResponse;
import ru.pelraro.notify.core.utils.ServerException;
import t50.StreamProvider;

/**
 * The notify library's store of downloaded content (notification images): one file a url, in the
 * app's cache folder. ContentRequest saves into it; the image loader opens the stored copy.
 */
public class ContentSource implements StreamProvider {
    private final File directory;

    public ContentSource(Context context) {
        this.directory = new File(context.getCacheDir(), "notify_content");
    }

    private File fileFor(String url) {
        return new File(directory, BundleUtils.digest(url));
    }

    @Override
    public InputStream openStream(String url) {
        File file = fileFor(url);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Writes the response body as the stored copy of url. The body goes to a temporary file first,
     * so a failed download leaves no partial copy.
     */
    public void save(String url, HttpResponse response) throws IOException, ServerException, ClientException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Can't create " + directory);
        }
        File target = fileFor(url);
        File temporary = new File(directory, target.getName() + ".tmp");
        OutputStream output = new FileOutputStream(temporary);
        try {
            response.writeTo(output);
        } finally {
            output.close();
        }
        if (!temporary.renameTo(target)) {
            temporary.delete();
            throw new IOException("Can't store content for " + url);
        }
    }
}
