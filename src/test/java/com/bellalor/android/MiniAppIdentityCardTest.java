/*
 * Opens the identity card editor in VkIdentityActivity on a phone card built from inline JSON,
 * edits the number, presses save and checks what the user sees. A valid number brings a toast with
 * the API's 'offline' message while the activity stays open; text that is not a phone gets a field
 * error and no toast. setUp installs DefaultApiBridge as the API before each test. The main looper
 * is idled after launch and after the click so posted work has run before the asserts.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.test.core.app.ApplicationProvider;

import app.identity.IdentityCardFragment;
import app.superapp.api.AppServices;
import app.superapp.api.DefaultApiBridge;

import com.vk.superapp.api.dto.identity.WebIdentityCardData;
import com.vk.superapp.browser.internal.ui.identity.fragments.VkIdentityActivity;
import com.vk.superapp.core.ui.VkDelegatingActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MiniAppIdentityCardTest {

    /**
     * Set by openPhoneEditor, which must run before save because save reads its strings from this
     * activity.
     */
    private VkIdentityActivity host;

    @Before
    public void setUp() {
        // The API is set through a static setter before each test, so the editor's save goes to
        // this bridge.
        AppServices.setApi(new DefaultApiBridge());
    }

    /** Opens the editor on the user's phone card 5 the way the SDK does and returns its form. */
    private LinearLayout openPhoneEditor() throws Exception {
        // The card JSON has one phone with id 5 and empty lists for every other kind;
        // withIdentityId(5) picks that phone, so the editor opens filled with its number.
        WebIdentityCardData cards = new WebIdentityCardData(new JSONObject(
                "{\"phones\":[{\"label\":{\"name\":\"Home\"},\"number\":\"79001234567\",\"id\":5}],"
                        + "\"emails\":[],\"addresses\":[],\"countries\":[],\"cities\":[],\"limits\":[]}"));
        Bundle args = new IdentityCardFragment.IdentityArgsBuilder("phone", cards).withIdentityId(5).build();
        Intent intent = VkDelegatingActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(),
                VkIdentityActivity.class, IdentityCardFragment.class, args);
        ActivityController<VkIdentityActivity> controller = Robolectric.buildActivity(VkIdentityActivity.class, intent);
        // The theme is set before setup() runs onCreate, so the fragment's views inflate with the
        // app's theme.
        controller.get().setTheme(R.style.AppTheme);
        host = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment sits in android.R.id.content, and its root view is taken as the form.
        return (LinearLayout) host.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
    }

    private void save(LinearLayout form, String value) {
        // The number field is the form's second child; the tests read their results from it too.
        EditText field = (EditText) form.getChildAt(1);
        field.setText(value);
        // The save button is found by its text among the form's direct children, and every button
        // with that text is clicked.
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof Button
                    && host.getString(R.string.identity_card_save).equals(((Button) form.getChildAt(i)).getText().toString())) {
                form.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savingAnEditedPhoneShowsTheOfflineApiError() throws Exception {
        LinearLayout form = openPhoneEditor();
        assertEquals("79001234567", ((EditText) form.getChildAt(1)).getText().toString());

        save(form, "79007654321");

        assertEquals("offline", ShadowToast.getTextOfLatestToast());
        // The failed save leaves the activity open instead of finishing it.
        assertFalse(host.isFinishing());
    }

    @Test
    public void anInvalidPhoneIsRefusedBeforeAnyRequest() throws Exception {
        LinearLayout form = openPhoneEditor();

        save(form, "not a phone");

        assertEquals(host.getString(R.string.identity_card_invalid), ((EditText) form.getChildAt(1)).getError().toString());
        // No toast shows that the check stopped the save before any request.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
