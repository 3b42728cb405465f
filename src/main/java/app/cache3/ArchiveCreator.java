/*
 * Builds a zip archive of the settings source directory on the file manager's executor, then
 * clears that directory and reports the outcome. start() submits runArchive, which first runs
 * createArchive: it deletes the old archive, collects every regular file under the source
 * directory, recreates the archive file and zips the files. It then runs deleteStaleFiles and
 * passes the archive path and success flag to the callback. The archive location is fixed at
 * construction and shared by all these steps.
 */
package app.cache3;

import androidx.annotation.NonNull;

import logcat.settings.FileSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.k_2;

/**
 * Класс для создания zip-архива из файлов каталога настроек с помощью FileManager.
 * Рекурсивно обходит директории.
 * После создания архива удаляет остальные файлы каталога.
 * Выполняется в отдельном потоке.
 */
public final class ArchiveCreator {
    @NonNull private final FileSettings settings;
    @NonNull private final FileManager fileManager;
    @NonNull private final ArchiveCallback callback;
    @NonNull private final File archivePath;

    /**
     * Walks the tree depth first and returns only regular files, never directories. Missing
     * entries are skipped, and a directory that cannot be listed counts as empty. For example, dir
     * a holding b.txt and subdir c holding d.txt yields b.txt and d.txt, in listFiles order. Each
     * collected file also has its executable flag cleared.
     */
    @NonNull private List<File> collectFiles(@NonNull List<File> files) {
        List<File> validFiles = new ArrayList<>();
        for (File file : files) {
            if (!file.exists()) {
                continue;
            }
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                List<File> childList;
                if (children != null) {
                    childList = kotlin.collections.d_2.i0(children);
                } else {
                    childList = k_2.i();
                }
                validFiles.addAll(collectFiles(childList));
            } else {
                file.setExecutable(false);
                validFiles.add(file);
            }
        }
        return validFiles;
    }

    /**
     * The old archive is deleted before the tree is walked, so a previous archive inside the
     * source tree cannot end up in its own file list.
     */
    private boolean createArchive(@NonNull String archivePath) {
        // Пересоздаем архив, даже если уже что-то лежит
        fileManager.deletePath(archivePath);

        // Подготавливаем список файлов
        List<File> filesToZip = k_2.e(new File[]{FileSettings.Companion.sourceDir(settings)});
        filesToZip = collectFiles(filesToZip);

        // Начинаем запись архива
        fileManager.recreateFile(this.archivePath);
        // zipFiles names each entry by cutting the first getDir().length() characters off the
        // absolute path, so collected files must lie under that directory. It returns false when
        // nothing of at least 4 bytes was written.
        return fileManager.zipFiles(settings.getDir(), filesToZip, this.archivePath);
    }

    private final void runArchive() {
        String archive = archivePath.toString();
        boolean archived = createArchive(archive);
        // После того, как заархивировали, удаляем все старые файлы
        deleteStaleFiles();
        callback.onArchiveCreated(archive, archived);
    }

    public final void start() {
        // Returns at once; the callback later fires on an executor thread.
        fileManager.getExecutor().execute(this::runArchive);
    }

    /** Удаляет все файлы, кроме того, что в данный момент является архивом. */
    public final void deleteStaleFiles() {
        // Only top-level entries are listed; deleteFile removes directories recursively. If the
        // listing is null, nothing is deleted.
        File[] files = FileSettings.Companion.sourceDir(settings).listFiles();
        Iterable<File> staleFiles;
        if (files != null) {
            Collection<File> filtered = new ArrayList<>();
            for (File file : files) {
                // File.equals compares path strings, so archivePath must be in the same form as
                // the listed entries to be kept.
                if (!file.equals(archivePath)) {
                    filtered.add(file);
                }
            }
            staleFiles = k_2.E0(filtered);
        } else {
            staleFiles = k_2.i();
        }
        for (File file : staleFiles) {
            fileManager.deleteFile(file);
        }
    }

    public ArchiveCreator(@NonNull FileSettings settings, @NonNull FileManager fileManager, @NonNull ArchiveCallback callback) {
        this.settings = settings;
        this.fileManager = fileManager;
        this.callback = callback;
        this.archivePath = FileSettings.Companion.archiveFile(settings);
    }

    public interface ArchiveCallback {
        void onArchiveCreated(@NonNull String archivePath, boolean success);
    }
}
