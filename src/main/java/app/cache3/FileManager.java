package app.cache3;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.io.CloseableKt;

import c20.a_2;

import s10.g_2;

/**
 * Операции с файлами: создание, удаление, запись и упаковка в zip-архив.
 * ExecutorService для фоновых задач создаётся лениво.
 */
public final class FileManager {
    @NonNull private final a_2<? extends ExecutorService> executorProvider;
    @NonNull private final g_2 executor;

    /**
     * Children go first because File.delete fails on a non-empty directory. Failures on children
     * are ignored, and only the top-level delete decides the result.
     */
    private boolean deleteRecursive(
            @NonNull File file
    ) {
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        deleteRecursive(files[i]);
                    } else {
                        files[i].delete();
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * Дописывает содержимое StringBuilder в конец файла.
     * @param builder содержимое для записи в файл
     * @param file файл, в который нужно записать содержимое
     */
    public final void writeBuilderToFile(@Nullable StringBuilder builder, File file) {
        if (builder == null) return;

        try {
            String result = builder.toString();
            byte[] contents = result.getBytes(t40.a_2.b);
            // Appends to the file. Any encoding or I/O error is swallowed.
            writeBytes(file, contents, true);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Закрывает поток, игнорируя ошибки.
     * */
    public final void closeQuietly(@Nullable Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Создаёт файл, если это возможно.
     * В процессе создает путь до файла, если нужно.
     * @return True если файл создан успешно
     *
     */
    public final boolean createFileSafely(@Nullable File file) {
        if (file == null) {
            return false;
        }

        try {
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            // Returns false if the file already exists, so false does not always mean an error.
            return file.createNewFile();
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Безопасно удаляет файл или папку
     * @param file - файл или папка для удаления
     * @return true если удаление прошло успешно
     */
    public final boolean deleteFile(@Nullable File file) {
        // False also covers the case where there was nothing to delete, so callers cannot read it
        // as a failure.
        if (file == null) {
            return false;
        }

        if (!file.exists()) {
            return false;
        }

        return file.isDirectory() ? deleteRecursive(file) : file.delete();
    }

    /**
     * Безопасно удаляет файл или папку по указанному пути.
     * @param path - путь к файлу или папке
     */
    public final boolean deletePath(@Nullable String path) {
        // A null or empty path returns false without touching the file system.
        return !TextUtils.isEmpty(path) && deleteFile(new File(path));
    }

    @NonNull
    public final ExecutorService getExecutor() {
        return (ExecutorService) executor.getValue();
    }

    /**
     * Создаёт новый стрим, с помощью которого можно писать в файл {@code file}
     * @param file - файл в который нужно записать данные
     * @param append если true, данные дописываются в конец файла
     * @return созданный стрим или null если произошла ошибка
     */
    @Nullable
    public final FileOutputStream openOutputStream(@NonNull File file, boolean append) {
        // The caller owns the returned stream and must close it. Null means it could not be
        // opened.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, append);
        } catch (Throwable ignored) {
        }
        return fos;
    }

    /**
     * Рекреейтит файл
     * @param file - файл, который нужно создать. Заранее удалит существующий, если он уже существует.
     */
    public final boolean recreateFile(@Nullable File file) {
        if (file == null) {
            return false;
        }
        try {
            if (file.exists()) {
                // A failed delete is ignored. createFileSafely then returns false because the file
                // still exists.
                file.delete();
            }
        } catch (Throwable ignored) {
        }

        return createFileSafely(file);
    }

    /**
     * Пишет данные в файл
     * @param data - массив байт для записи в файл
     * @param append - если true, данные записываются в конец
     */
    public final void writeBytes(@Nullable File file, @NonNull byte[] data, boolean append) throws Exception {
        // Errors from opening the stream propagate to the caller. Once opened, the stream is
        // always closed, and a close error is attached to the write error instead of replacing it.
        FileOutputStream stream = new FileOutputStream(file, append);
        try {
            FileOutputStream fileOutputStream = stream;
            fileOutputStream.write(data);
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                CloseableKt.closeFinally(stream, th);
                throw th2;
            }
        }
        CloseableKt.closeFinally(stream, null);
    }


    /**
     * A null stream makes this a no-op. Each write is flushed, and all errors are swallowed.
     */
    public final void writeUtf8(@Nullable OutputStream stream, @NonNull String msg) {
        try {
            if (stream != null) {
                Charset charset = Charset.forName("UTF-8");
                byte[] bytes = msg.getBytes(charset);
                stream.write(bytes);
            }
            if (stream != null) {
                stream.flush();
            }
        } catch (Throwable ignored) {
        }
    }



    /**
     * Упаковывает файлы из {@param files} в архив {@param output}.
     * Все пути сохраняются относительно {@param dir}.
     * @param dir - папка, относительно которой будет начинаться путь.
     * @param files - список файлов, которые нужно упаковать в архив.
     * @param output - файл, куда будет записан архив
     * @return true если удалось успешно исполнить
     */
    public final boolean zipFiles(
            @NonNull String dir,
            @NonNull List<? extends File> files,
            @NonNull File output
    ) {
        if (files.isEmpty()) {
            deleteFile(output);
            return false;
        }

        FileOutputStream stream = null;
        ZipOutputStream zipStream = null;
        try {
            byte[] buffer = new byte[1024]; // Буфер для обработки чанками

            for (File file : files) {
                // Files under 4 bytes are skipped. The output is opened lazily, so if nothing
                // qualifies it is never opened and the check below deletes any existing file.
                if (file.exists() && file.isFile() && file.length() >= 4) { // Игнорируем несуществующие, не являющиеся файлами и короче 4 байт

                    if (stream == null) {
                        stream = new FileOutputStream(output);
                        zipStream = new ZipOutputStream(stream);
                    }

                    if (zipStream == null) {
                        continue;
                    }

                    FileInputStream input = new FileInputStream(file.getAbsolutePath());
                    try {
                    // Assumes every absolute path starts with dir. For example, dir "/data/logs"
                    // and file "/data/logs/a/b.txt" give entry "/a/b.txt".
                    String filePath = file.getAbsolutePath().substring(dir.length()); // Relative path

                    // A duplicate entry name throws. The whole archive is then deleted and false
                    // is returned.
                    zipStream.putNextEntry(new ZipEntry(filePath));

                    // Читаем весь файл
                    int bytesRead;
                    // read returns -1 at end of file, which ends the loop.
                    while ((bytesRead = input.read(buffer)) > 0) {
                        zipStream.write(buffer, 0, bytesRead);
                    }

                    // Оставляем потоки открытыми, чтобы продолжить добавлять файлы, но закрываем entry
                    // (это позволит добавить следующие файлы в тот же поток)
                    zipStream.closeEntry();
                    } finally {
                        input.close();
                    }
                }
            }

            // Проверка результата: файл не должен быть пустым
            if (stream == null || output.length() == 0) {
                deleteFile(output);
                return false;
            }

            return true;
        } catch (Exception e) {
        } finally {
            // The zip stream is closed first so it can write its trailer into the file stream,
            // which is closed afterwards.
            closeQuietly(zipStream);
            closeQuietly(stream);
        }

        // Reached only after an exception. Any partly written archive is removed.
        deleteFile(output);
        return false;
    }

    public FileManager(@NonNull a_2<? extends ExecutorService> executorServiceProvider) {
        this.executorProvider = executorServiceProvider;
        this.executor = s10.h_2.a(() -> executorProvider.y());
    }
}
