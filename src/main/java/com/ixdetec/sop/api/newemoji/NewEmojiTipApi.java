/*
 * Fetches a new-emoji tip by passing a fixed path and a handler to the inherited request method.
 * The handler parses the raw body into an ApiResponse whose data holds a count and a timestamp
 * string, then reports to the caller's callback. Only a parsed response with non-null data reaches
 * onSuccess. A missing or null data object, a JSON error or a failure reported to onFailure all
 * end in onError.
 */
package com.ixdetec.sop.api.newemoji;

import com.ixdetec.sop.api.client.BaseApi;
import com.ixdetec.sop.api.client.ResponseHandler;
import com.ixdetec.sop.api.client.ResultCallback;
import com.ixdetec.sop.api.models.ApiResponse;
import com.ixdetec.sop.api.models.RawResponse;
import com.ixdetec.sop.api.models.open.modelinfos.NewEmojiTip;

import org.json.JSONException;
import org.json.JSONObject;

public class NewEmojiTipApi extends BaseApi {

    public void queryNewEmojiTip(ResultCallback<NewEmojiTip> callback) {
        NewEmojiTipCallback handler = new NewEmojiTipCallback(this, callback);
        String path = "/checkpackage/new";
        request(path, handler);
    }

    /**
     * False when parseResponse left data null, which happens when the body's data key is missing
     * or JSON null.
     */
    private Boolean hasTipData(ApiResponse<NewEmojiTip> response) {
        NewEmojiTip tip = response.getData();
        if (tip == null) {
            return false;
        }
        return true;
    }

    private ApiResponse<NewEmojiTip> parseResponse(RawResponse in) throws JSONException {
        ApiResponse<NewEmojiTip> apiResponse = new ApiResponse<>();
        apiResponse.setCode(in.getCode());
        apiResponse.setMessage(in.getMessage());
        JSONObject root = new JSONObject(in.getBody());
        // isNull is true both for a missing key and for an explicit null, so either case yields
        // null data instead of throwing.
        JSONObject data = !root.isNull("data") ? root.getJSONObject("data") : null;
        apiResponse.setData(parseTip(data));
        return apiResponse;
    }

    private NewEmojiTip parseTip(JSONObject data) throws JSONException {
        if (data == null) {
            return null;
        }
        NewEmojiTip newEmojiTip = new NewEmojiTip();
        // getInt and getString throw JSONException when a key is missing or has the wrong type,
        // and the handler turns that into onError.
        newEmojiTip.setNewEmojiCount(data.getInt("newEmojiCount"));
        newEmojiTip.setNewEmojiCountTimestamp(data.getString("newEmojiCountTimestamp"));
        return newEmojiTip;
    }

    static class NewEmojiTipCallback implements ResponseHandler {
        final NewEmojiTipApi owner;
        final ResultCallback callback;

        NewEmojiTipCallback(NewEmojiTipApi owner, ResultCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onResponse(RawResponse in) {
            try {
                ApiResponse<NewEmojiTip> response = owner.parseResponse(in);
                if (owner.hasTipData(response)) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(new Exception("response is empty or not right"));
                }
            } catch (JSONException e) {
                callback.onError(e);
            }
        }

        @Override
        public void onFailure(Throwable ex) {
            callback.onError(ex);
        }
    }
}
