/*
 * Opens the image picker from a blank host through the Navigator and feeds its camera a photo file
 * or nothing through Apps.answerCamera. One test follows a good pick to the result intent, with
 * the picked file, its document type and the crop flag; the other covers an empty answer, a retake
 * that deletes the discarded photo, and closing as cancelled.
 */
package com.evdezo.base_module.ui;

import static com.evdezo.testing.Apps.answerCamera;
import static com.evdezo.testing.Apps.click;
import static com.evdezo.testing.Apps.photo;
import static com.evdezo.testing.Apps.startedForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evdezo.base_module.R;
import com.evdezo.base_module.navigation.Navigator;
import com.evdezo.base_module.navigation.Target;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumDocType;
import com.evdezo.testing.Apps;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image picker as the carrier app's document slots open it (Target.ImagePicker). */
@RunWith(RobolectricTestRunner.class)
public class ActivityImagePickerTest {

    private final FragmentActivity host = Apps.host();

    {
        // An instance initializer, so it runs for each test after host is built; JUnit makes a new
        // test object per test.
        Apps.mediaStore();
    }

    private ActivityImagePicker open(boolean hasDocType) {
        // hasDocType decides the document-type radio group: shown when true, gone when false.
        Navigator.assistedNavigation(host, new Target.ImagePicker(7, hasDocType, EnumAppName.Carrier), true);
        return startedForResult(host, ActivityImagePicker.class).get();
    }

    @Test
    public void pickedPictureIsCroppedTypedAndReturned() throws Exception {
        ActivityImagePicker picker = open(true);
        File picture = photo("licence.jpg", Color.BLUE);
        answerCamera(picker, picture);

        // shown, with the one-time crop tutorial over it; its close button gives the screen back
        assertNotNull(picker.viewBinding.ivSelectedImage.getDrawable());
        // While the tutorial is up the check button stays disabled.
        assertFalse(picker.viewBinding.faCheck.isEnabled());
        click(picker.getWindow().getDecorView().findViewById(R.id.btn_close_target));
        assertTrue(picker.viewBinding.faCheck.isEnabled());
        assertEquals(View.VISIBLE, picker.viewBinding.rgRadioButtons.getVisibility());

        click(picker.viewBinding.rbReceipt);
        // Picking receipt before confirming makes the returned type EvdezoReceipt.
        click(picker.viewBinding.faCheck);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<String> files = result.getStringArrayListExtra("selectedImage");
        assertEquals(1, files.size());
        // The path is the photo file itself, not a copy; canonical forms keep the compare
        // independent of path spelling.
        assertEquals(picture.getCanonicalFile(), new File(files.get(0)).getCanonicalFile());
        assertNotNull(BitmapFactory.decodeFile(files.get(0)));
        assertEquals(EnumDocType.EvdezoReceipt, result.getParcelableExtra("ImageDocType"));
        // The default is true, so false proves the extra was set.
        assertFalse(result.getBooleanExtra("isDocumentCropped", true));
    }

    @Test
    public void retakeAndCloseWorkAlsoAfterAnEmptyPick() throws Exception {
        ActivityImagePicker picker = open(false);
        assertEquals(View.GONE, picker.viewBinding.rgRadioButtons.getVisibility());
        // A null answer keeps the picker open with no image shown.
        answerCamera(picker, null);
        assertFalse(picker.isFinishing());
        assertNull(picker.viewBinding.ivSelectedImage.getDrawable());

        click(picker.viewBinding.faRetake);
        File discarded = photo("second.jpg", Color.GREEN);
        answerCamera(picker, discarded);
        assertNotNull(picker.viewBinding.ivSelectedImage.getDrawable());
        click(picker.viewBinding.faRetake);
        // Retaking after a photo deletes that photo's file.
        assertFalse(discarded.exists());
        answerCamera(picker, null);

        click(picker.viewBinding.faClose);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        // Both retake clicks count, the one after the empty pick included, and the count goes back
        // with the cancel.
        assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra("retakeClickCount", -1));
    }
}
