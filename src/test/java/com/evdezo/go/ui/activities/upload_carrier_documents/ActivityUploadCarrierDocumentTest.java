/*
 * Uploads a carrier's three documents in order. For each one it opens the image picker, answers
 * its camera request with a generated photo, confirms the photo and hands the result back. It then
 * presses upload and checks the stored document record. During the second pass the activity is
 * recreated, and the loop's upload reference is replaced so that later steps act on the new
 * instance. The screen must be finishing once the third document is uploaded.
 */
package com.evdezo.go.ui.activities.upload_carrier_documents;

import static com.evdezo.testing.Apps.answerCamera;
import static com.evdezo.testing.Apps.click;
import static com.evdezo.testing.Apps.photo;
import static com.evdezo.testing.Apps.returnResult;
import static com.evdezo.testing.Apps.startedForResult;
import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.evdezo.base_module.ui.ActivityImagePicker;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.go.R;
import com.evdezo.go.ui.activities.landing.ActivityLanding;
import com.evdezo.testing.Apps;
import com.evdezo.testing.Backend;
import com.evdezo.testing.SignIn;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A new carrier's documents, picked through the image picker and uploaded (account/upload). */
@RunWith(RobolectricTestRunner.class)
public class ActivityUploadCarrierDocumentTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void eachDocumentIsPickedThenUploadedForTheCarrierAndTheLastClosesTheScreen() {
        Apps.mediaStore();
        SignIn.as(Robolectric.buildActivity(ActivityLanding.class).setup().get(), EnumAppName.GO, SignIn.GO_OPS);
        // CARRIER_KEY names the account the documents are stored under; each stored record's
        // accountKey is checked against it.
        ActivityController<ActivityUploadCarrierDocument> controller = Robolectric.buildActivity(ActivityUploadCarrierDocument.class,
                new Intent().putExtra("CARRIER_KEY", "acc1020")).setup();
        ActivityUploadCarrierDocument upload = controller.get();
        String[] types = {"DrivingLicense", "VehicleLicenseFront", "VehicleLicenseBack"};
        for (int i = 0; i < types.length; i++) {
            // Keeps the description shown before the upload so it can be compared afterwards to
            // prove the screen moved on to the next document.
            String asked = description(upload);
            // Upload stays disabled until a photo has been picked for the current document.
            assertFalse(upload.findViewById(R.id.btn_upload_photo).isEnabled());

            click(upload.findViewById(R.id.rl_upload_document));
            ActivityImagePicker picker = startedForResult(upload, ActivityImagePicker.class).get();
            // The red component is 0, 40 and 80 for i = 0, 1 and 2, so each document gets a
            // different image.
            answerCamera(picker, photo("document" + i + ".jpg", Color.rgb(40 * i, 90, 160)));
            if (i == 0)  // the picker's one-time crop tutorial
                click(picker.getWindow().getDecorView().findViewById(com.evdezo.base_module.R.id.btn_close_target));
            click(picker.viewBinding.faCheck);
            // Hands the picker's finished result back to the upload screen, which enables the
            // upload button.
            returnResult(upload, picker);
            assertTrue(upload.findViewById(R.id.btn_upload_photo).isEnabled());

            // Cleared so the await sees this upload's toast rather than an earlier one.
            ShadowToast.reset();
            click(upload.findViewById(R.id.btn_upload_photo));
            await(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Photo uploaded successfully", ShadowToast.getTextOfLatestToast());
            // The record keys run doc1002, doc1003 and doc1004 for i = 0 to 2, so each upload is
            // expected to create the next document in order.
            JsonObject stored = backend.server().record("accountDocuments", "doc" + (1002 + i));
            assertEquals("acc1020 " + types[i], stored.get("accountKey").getAsString() + " " + stored.get("type").getAsString());
            // Skipped on the last pass, because the screen finishes instead of asking for another
            // document.
            if (i < types.length - 1)
                assertFalse(asked.equals(description(upload)));
            if (i == 1) {  // turned, the screen stays on the document it asks for
                String next = description(upload);
                // recreate rebuilds the activity as on a configuration change; get returns the new
                // instance, which replaces upload for the rest of the loop.
                upload = controller.recreate().get();
                assertEquals(next, description(upload));
            }
        }
        // The last upload leaves no document to ask for, so the screen finishes itself.
        assertTrue(upload.isFinishing());
    }

    private static String description(ActivityUploadCarrierDocument upload) {
        return ((TextView) upload.findViewById(R.id.tv_description)).getText().toString();
    }
}
