package app.notify.image;

import android.graphics.Bitmap;

/**
 * Коллбэк для получения скачанной битмапы
 */
public interface BitmapCallback {
    /**
     * Вызывается, когда скачивание завершено.
     * @param bitmap: скаченная битмапа или null, если что-то пошло не так
     */
    void onBitmapReady(Bitmap bitmap);
}
