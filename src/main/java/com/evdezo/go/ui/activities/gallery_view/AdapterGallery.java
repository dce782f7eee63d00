/*
 * Feeds a RecyclerView with one image per string in the list, each string parsed as a Uri and
 * handed to the row's itemImage view. The list is held by reference and not copied, so a caller
 * that changes it must then call the adapter's notify methods.
 */
package com.evdezo.go.ui.activities.gallery_view;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.go.databinding.ItemGalleryBinding;

import java.util.ArrayList;

/**
 * One full-size, zoomable image per document link, in the order given.
 */
public class AdapterGallery extends RecyclerView.Adapter<AdapterGallery.MyViewHolder> {

    private final Activity activity;
    private final ArrayList<String> imagesLinks;

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final ItemGalleryBinding binding;

        MyViewHolder(ItemGalleryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public AdapterGallery(Activity activity, ArrayList<String> imagesLinks) {
        this.activity = activity;
        this.imagesLinks = imagesLinks;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the activity's inflater and attachToParent set to false,
        // because RecyclerView attaches each row itself.
        return new MyViewHolder(ItemGalleryBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.binding.itemImage.showImage(Uri.parse(imagesLinks.get(position)));
    }

    @Override
    public int getItemCount() {
        return imagesLinks.size();
    }
}
