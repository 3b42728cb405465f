/*
 * Declares the callbacks that the editor's row delegates call when the user acts on the profile
 * list: saving or cancelling, opening photo, video or audio, and adding, editing or deleting
 * experience, education, skills and documents. EditModeAdapter hands one implementation to each
 * delegate it registers that takes a listener. Per-field edits go through the nested EditCallbacks
 * returned by getEditModeListener, several of which receive a ValueCallback2 alongside or instead
 * of the new value.
 */
package app.editor;

import android.net.Uri;
import android.view.View;

import com.bellalor.core.data.remote.model.response.Experience;

import java.util.ArrayList;

import app.callback.ValueCallback2;
import app.model.Citizenship;
import app.model.ListItem;
import app.model.Location2;

public interface EditModeListener {

    /**
     * Edit mode specified listeners
     */
    EditCallbacks getEditModeListener();

    /**
     * List callbacks
     */
    void onSaveClicked();

    void onCancelClicked();

    void onPhotoClicked();

    void onVideoClicked();

    void onAudioClicked();

    void onItemClicked(ListItem.DetailItem item);

    void onExperienceDeleted(Experience experience);

    void onAddExperience();

    void onExperienceEdited(Experience experience);

    void onAddEducation();

    void onAddSkill();

    void onSkillsSelected(ArrayList<Integer> ids);

    void onTitleChanged(String title);

    void onDescriptionChanged(String description);

    void onSectionClicked(ListItem.AddItem section);

    void onDeleteClicked();

    void onItemEdited(ListItem.DocumentsItem document);

    void onPreviewClicked();

    void onFieldClicked(View view, String field);

    /**
     * Kept apart from the list callbacks and reached through getEditModeListener.
     */
    interface EditCallbacks {

        void onNameChanged(String name);

        void onAddressChanged(Citizenship address);

        void onEmailChanged(String value, ValueCallback2<String> callback);

        void onLinkChanged(String link, ValueCallback2<String> callback);

        void onDateChanged(Location2 location);

        /**
         * Takes no value in, only a callback typed to Uri.
         */
        void onImageChanged(ValueCallback2<Uri> callback);

        void onPhoneChanged(String phone, ValueCallback2<String> callback);

        /**
         * Receives no value itself; address, latitude and longitude each get their own string
         * callback.
         */
        void onLocationChanged(ValueCallback2<String> updateAddress,
                               ValueCallback2<String> updateLatitude,
                               ValueCallback2<String> updateLongitude);

    }

}
