/*
 * Shows and sends the comments of one transaction: a list arrives with the intent, pull-to-refresh
 * reloads it through the shipment comments view model, and sending goes through CommentsViewModel.
 * The activity's comments list is the one instance the adapter reads, so every change is made in
 * place and followed by an adapter notification. New comments are shown before the server answers
 * and marked if sending fails.
 */
package com.evdezo.go.ui.activities.comments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.R;
import com.evdezo.go.databinding.ContentActivityCommentsBinding;
import com.evdezo.go.model.CommentsModel;
import com.evdezo.go.ui.activities.base.ActivityBase;
import com.evdezo.go.ui.activities.shipment_details.comments.ShipmentDetailsCommentsViewModel;
import com.evdezo.identity_module.model.User;

import java.util.ArrayList;
import java.util.Date;

/**
 * The comments of one transaction, oldest first, with a box to send a new one. Pulling down reloads
 * them. Leaving returns the list, new comments included, as COMMENTS.
 */
public class ActivityComments extends ActivityBase {

    private ContentActivityCommentsBinding binding;
    private ShipmentDetailsCommentsViewModel shipmentDetailsCommentsViewModel;
    private CommentsViewModel commentsViewModel;

    private String transactionKey;
    private ArrayList<CommentsModel> comments;
    private CommentsAdapter commentsAdapter;
    private User user;

    @Override
    protected int getContentView() {
        return R.layout.activity_comments;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        UtilitiesText.useFontAwesome(this, binding.faNoComment, EnumFontType.Solid);
        UtilitiesText.useFontAwesome(this, binding.faSendComment, EnumFontType.Solid);

        binding.srlRoot.setOnRefreshListener(() -> shipmentDetailsCommentsViewModel.getTransactionComments(transactionKey));
        binding.faSendComment.setOnClickListener(v -> sendComment());

        controlView();
        scrollToLastComment();
    }

    @Override
    protected void setToolbarTitle() {
        setTitle(R.string.title_activity_comments);
    }

    @Override
    protected void initializeValues() {
        // Bound in initializeValues, not create, because the adapter setup below and create both
        // need it.
        binding = ContentActivityCommentsBinding.bind(findViewById(R.id.content));
        user = preferenceHelper.getUser();

        transactionKey = getIntent().getStringExtra("TRANSACTION_KEY");
        comments = getIntent().getParcelableArrayListExtra("COMMENTS");
        // Opened without a list, the screen starts empty and relies on a refresh to load comments.
        if (comments == null)
            comments = new ArrayList<>();

        shipmentDetailsCommentsViewModel = ViewModelProviders.of(this).get(ShipmentDetailsCommentsViewModel.class);
        commentsViewModel = ViewModelProviders.of(this).get(CommentsViewModel.class);

        // The adapter keeps this very list, and own comments are recognised by the account key.
        commentsAdapter = new CommentsAdapter(this, comments, user.getAccountKey());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(commentsAdapter);
    }

    @Override
    protected void initializeObservers() {
        shipmentDetailsCommentsViewModel.getCommentsLiveData().observe(this, loadedComments -> {
            binding.srlRoot.setRefreshing(false);
            // Cleared and refilled instead of reassigned, so the adapter keeps reading the same
            // list.
            comments.clear();
            comments.addAll(loadedComments);
            commentsAdapter.notifyDataSetChanged();
            controlView();
            scrollToLastComment();
        });
        // A failed reload only stops the spinner; the shown comments stay.
        shipmentDetailsCommentsViewModel.getFailResponseLiveData().observe(this, code -> binding.srlRoot.setRefreshing(false));

        // The failed comment is the object added in sendComment; indexOf finds its row so it is
        // redrawn as not sent.
        commentsViewModel.getFailedCommentLiveData().observe(this, failedComment -> commentsAdapter.notifyItemChanged(comments.indexOf(failedComment)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back and Up both return the whole list, unsent and failed comments included, to the caller.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("COMMENTS", comments);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * The comment shows at once as the user's own; if sending fails it is marked as not sent.
     */
    private void sendComment() {
        String text = binding.etComment.getText().toString().trim();
        // Blank or whitespace-only text sends nothing.
        if (TextUtils.isEmpty(text))
            return;

        // No entity name is set; the adapter hides that field for the user's own comments.
        CommentsModel commentsModel = new CommentsModel();
        commentsModel.setCommenterKey(user.getAccountKey());
        commentsModel.setCommenterName(user.getFullName());
        commentsModel.setComment(text);
        commentsModel.setDate(new Date());

        comments.add(commentsModel);
        // Only the new row is announced, so the rest of the list is not rebound.
        commentsAdapter.notifyItemInserted(comments.size() - 1);
        controlView();
        scrollToLastComment();
        binding.etComment.setText("");

        // The same model object is passed on, so a failure can flag it and find it in this list.
        commentsViewModel.addComment(transactionKey, commentsModel);
    }

    private void controlView() {
        binding.llNoComments.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void scrollToLastComment() {
        if (!comments.isEmpty())
            binding.recyclerView.scrollToPosition(comments.size() - 1);
    }
}
