/*
 * Maps the gallery's document models to the link strings that its adapter displays.
 */
package com.evdezo.go.ui.activities.gallery_view;

import android.app.Activity;

import com.evdezo.go.ui.activities.base.PresenterBase;
import com.evdezo.transactions_api_module.model.DocumentModel;

import java.util.ArrayList;

public class PresenterGallery extends PresenterBase {

    public PresenterGallery(Activity activity) {
        super(activity);
    }

    /**
     * Keeps list order, so item N in the result is document N. An empty list gives an empty
     * result.
     */
    ArrayList<String> getGalleryList(ArrayList<DocumentModel> list) {
        ArrayList<String> galleryList = new ArrayList<>();
        for (DocumentModel entity : list) {
            galleryList.add(entity.getLink());
        }
        return galleryList;
    }

}
