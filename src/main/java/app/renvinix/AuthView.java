package app.renvinix;

import io.reactivex.rxjava3.core.Single;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vk.jalsavel.JalsaVelInfo;


/**
 * Used for displaying any info during authorization process: progress, auth sheets, error messages.
 * Use [ActivityAuthView] to bind this interface to any activity.
 */
public interface AuthView {

    /**
     * Mostly used to display current auth progress, can be used to add loading indicator
     */
    <T> Single<T> wrapProgress(Single<T> single);

    /**
     * Used to display errors
     */
    void showError(@NonNull String error);

    /**
     * Used to display fast login screen
     */
    void showFastLogin(@Nullable JalsaVelInfo info);

}
