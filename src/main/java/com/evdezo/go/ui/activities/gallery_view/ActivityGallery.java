/*
 * Shows a horizontal, snapping gallery of document images that opens at a chosen index. The
 * documents and the start index come from intent extras. The presenter turns each document into
 * its link string, and those strings feed the adapter. BigImageViewer gets a Glide loader in
 * initializeValues, the same place that creates the presenter fillView depends on.
 */
package com.evdezo.go.ui.activities.gallery_view;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.evdezo.go.R;
import com.evdezo.go.ui.activities.base.ActivityBase;
import com.evdezo.transactions_api_module.model.DocumentModel;

import java.util.ArrayList;
import java.util.Objects;

public class ActivityGallery extends ActivityBase {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ArrayList<DocumentModel> documentModelArrayList;
    private int position;
    private PresenterGallery presenterGallery;

    @Override
    protected int getContentView() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getExtras();
        fillView();

    }


    @Override
    protected void setToolbarTitle() {
        setTitle(R.string.title_activity_gallery);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initializeValues() {
        // Sets up the image viewer with a Glide loader and creates presenterGallery, which
        // fillView dereferences when it builds the adapter.
        BigImageViewer.initialize(GlideImageLoader.with(getApplicationContext()));


        this.documentModelArrayList = new ArrayList<>();
        presenterGallery = new PresenterGallery(this);

    }

    @Override
    protected void initializeObservers() {

    }


    private void getExtras() {
        if (getIntent() == null)
            return;
        // Requires extras holding a DOCUMENTS_LIST entry. With no extras at all, requireNonNull
        // throws NullPointerException. The parcelable list replaces the empty one made in
        // initializeValues.
        this.documentModelArrayList = Objects.requireNonNull(getIntent().getExtras()).getParcelableArrayList("DOCUMENTS_LIST");
        // A missing POSITION defaults to 0, the first document.
        this.position = getIntent().getExtras().getInt("POSITION", 0);
    }


    private void fillView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new AdapterGallery(this, presenterGallery.getGalleryList(documentModelArrayList)));

        // The snap helper settles each fling with the nearest image centred instead of stopping
        // between two images.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // Jumps to the tapped document without animation; for example, POSITION 2 opens on the
        // third image.
        recyclerView.scrollToPosition(position);
    }

}
