/*
 * Posts one comment to the comments service and reports back: a success posts the request code to
 * the shared success data, and a failure flags the comment and hands that same object to the
 * screen.
 */
package com.evdezo.go.ui.activities.comments;

import androidx.lifecycle.MutableLiveData;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.go.model.CommentsModel;
import com.evdezo.go.ui.activities.base.GoBaseViewModel;
import com.evdezo.go.utilities.constants.ConstantServiceURLs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Sends the user's comments on a transaction, to the same groups the comments are listed for.
 */
public class CommentsViewModel extends GoBaseViewModel {

    /**
     * Sent with the request and returned as apiCode to the callbacks.
     */
    private static final int REQUEST_ADD_COMMENT = 602;

    /**
     * Each comment whose sending failed, so the screen can mark it.
     */
    private final MutableLiveData<CommentsModel> failedCommentLiveData = new MutableLiveData<>();

    MutableLiveData<CommentsModel> getFailedCommentLiveData() {
        return failedCommentLiveData;
    }

    void addComment(String transactionKey, CommentsModel commentsModel) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("TransactionKey", transactionKey);
        // The account comes from the stored authorization, not from the comment's own commenter
        // key.
        body.put("AccountKey", preferenceHelper.getBaseAuthorization().getAccountKey());
        body.put("Content", commentsModel.getComment());
        body.put("Groups", new ArrayList<>(Arrays.asList("rl23890", "rl29823")));

        apiHelper.postFormData(body, ConstantServiceURLs.COMMENTS_ADD_COMMENT, REQUEST_ADD_COMMENT, new ViewAPIHelper() {
            @Override
            public void onSuccess(String response, int apiCode) {
                setSuccessResponseLiveData(apiCode);
            }

            @Override
            public void onFailure(int errorCode, int apiCode) {
                // Flagged before posting, so the adapter reads isFailed as true when the row is
                // redrawn; postValue works from any thread.
                commentsModel.setFailed(true);
                failedCommentLiveData.postValue(commentsModel);
            }
        });
    }
}
