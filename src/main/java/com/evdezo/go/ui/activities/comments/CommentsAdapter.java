/*
 * Binds each comment of a list owned by the comments screen to a row; the list is held by
 * reference, so the screen's edits show once it notifies the adapter.
 */
package com.evdezo.go.ui.activities.comments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.go.R;
import com.evdezo.go.model.CommentsModel;
import com.evdezo.go.utilities.utilities_helper.GoUtilitiesDates;

import java.util.ArrayList;

/**
 * One row per comment: who wrote it, from which entity (left out for the user's own), the text and
 * how long ago; a comment that failed to send says so instead of its time.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.MyViewHolder> {

    private final Activity activity;
    private final ArrayList<CommentsModel> comments;
    /**
     * Compared ignoring case with each commenter key to tell the user's own comments apart.
     */
    private final String userAccountKey;

    /**
     * Caches the row's text views so binding does no lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameTextView;
        private final TextView entityNameTextView;
        private final TextView commentTextView;
        private final TextView timeTextView;

        MyViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.tv_name);
            entityNameTextView = itemView.findViewById(R.id.tv_entity_name);
            commentTextView = itemView.findViewById(R.id.tv_comment);
            timeTextView = itemView.findViewById(R.id.tv_time);
        }
    }

    CommentsAdapter(Activity activity, ArrayList<CommentsModel> comments, String userAccountKey) {
        this.activity = activity;
        // Stored without copying, so this is the screen's own list.
        this.comments = comments;
        this.userAccountKey = userAccountKey;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CommentsModel comment = comments.get(position);
        holder.nameTextView.setText(comment.getCommenterName());
        // Visibility is set in both branches because recycled rows keep the previous comment's
        // state; a null commenter key counts as someone else's.
        if (comment.getCommenterKey() != null && comment.getCommenterKey().equalsIgnoreCase(userAccountKey)) {
            holder.entityNameTextView.setVisibility(View.GONE);
        } else {
            holder.entityNameTextView.setVisibility(View.VISIBLE);
            // Example: entity X shows as (X); a missing name would show as (null).
            holder.entityNameTextView.setText("(" + comment.getEntityName() + ")");
        }
        holder.commentTextView.setText(comment.getComment());
        // isFailed wins over the date, so a failed comment shows the not-sent text in the time
        // slot.
        holder.timeTextView.setText(comment.isFailed() ? activity.getString(R.string.comment_not_sent)
                : GoUtilitiesDates.getFormattedDate(activity, comment.getDate()));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
