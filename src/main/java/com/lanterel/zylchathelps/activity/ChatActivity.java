/*
 * Runs a one-to-one chat screen with the contact whose id comes from the doctorid intent extra. It
 * loads pages of 10 messages through DoctorClient, polls every six seconds for new ones, and sends
 * text, voice recordings, pictures and video covers. Every incoming and outgoing item goes into
 * the shared datas list, which ChatRAdapter draws on each refresh call. onCreate binds the views
 * with ButterKnife before the init methods that use them, then starts the first history load; that
 * load's reply starts the poll loop through mHandler. onDestroy turns the loop off and removes any
 * queued poll.
 */
package com.lanterel.zylchathelps.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback3;
import com.valsato.healthmanager.domain.http.api.manage.DoctorClient;
import com.valsato.healthmanager.domain.http.response.manage.MsgHistoryResponse;
import com.valsato.healthmanager.domain.http.response.manage.SendResponse;
import com.valsato.healthmanager.presentation.activity.BaseInfoActivity;
import com.valsato.healthmanager.presentation.widgets.RecyclerViewNoBugLinearLayoutManager;
import com.valsato.healthmanager.util.CommonUtil;
import com.lqr.imagepicker.bean.ImageItem;
import com.lqr.imagepicker.ui.ImageGridActivity;
import com.ixdetec.bqmmsdk.bean.BQMMGif;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.sdk.BQMMMessageHelper;
import com.ixdetec.bqmmsdk.sdk.IBqmmSendMessageListener;
import com.ixdetec.bqmmsdk.ui.keyboard.BQMMKeyboard;
import com.ixdetec.bqmmsdk.ui.keyboard.IGifButtonClickListener;
import com.ixdetec.bqmmsdk.widget.BQMMEditView;
import com.ixdetec.bqmmsdk.widget.BQMMSendButton;
import com.lanterel.chathelp.audio.AudioRecordManager;
import com.lanterel.chathelp.audio.IAudioRecordListener;
import com.lanterel.chathelp.utils.EmotionKeyboard;
import com.lanterel.chathelp.video.CameraActivity;
import com.lanterel.zylchathelps.adapter.ChatRAdapter;
import com.lanterel.zylchathelps.adapter.Message;
import com.lanterel.zylchathelps.bqmmgif.BQMMGifManager;
import com.lanterel.zylchathelps.bqmmgif.IBqmmSendGifListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ChatActivity extends BaseInfoActivity {

    /**
     * Singleton from BQMM.getInstance(); initBqsdk attaches it to the edit field, the emoji
     * keyboard and the send button, and onDestroy releases it.
     */
    BQMM bqmmsdk;

    private EmotionKeyboard mEmotionKeyboard;
    private ChatRAdapter mAdapter;
    /**
     * The scroll listener in onCreate asks this manager whether the first item is fully visible,
     * which decides when an older page is requested.
     */
    RecyclerViewNoBugLinearLayoutManager linearLayoutManager;

    /**
     * Every item the list shows, oldest first. It stays null until the first getData call creates
     * it, so initRecyView builds the adapter with null and the real list reaches the adapter
     * through refresh. History pages insert at index 0, while polls and sends append at the end.
     */
    List<Message> datas;

    /**
     * Zero-based history page. The scroll listener increments it before each older-page request,
     * and onFailure decrements it again if that request fails.
     */
    private int page = 0;
    /**
     * Id of the other party. It is sent with every request and compared to each message's sender
     * id to pick the side of the bubble.
     */
    private String mDoctorId;

    /**
     * Set to true once getData is called while the list already has items. From then on a history
     * refresh does not scroll to the newest message, so only the first load jumps to the bottom.
     */
    private boolean alReadyGetMsg;

    /**
     * Gates the poll loop: true from just after the first request in onCreate until onDestroy. A
     * response that arrives while it is false queues no further poll.
     */
    private boolean getDataSwitch;

    /**
     * True while an older-page request is in flight, so repeated drags at the top do not stack
     * requests for the same page.
     */
    private boolean historyLoading;
    /**
     * Message what 0 is the only poll trigger. Each one runs a single poll, whose response or
     * failure queues the next message 0 six seconds later.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Only what 0 is handled; any other message is ignored. The Handler is built with the
            // no-argument constructor while the activity is constructed, so this runs on that
            // thread's looper, and so do getData and the list changes its callbacks make.
            if (msg.what == 0) {
                getData(false);
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chat);
        // Fills every @BindView field. The init calls below read those views, so they have to run
        // after this line.
        ButterKnife.bind(this);
        bqmmsdk = BQMM.getInstance();

        initEmotionKeyboard();
        initListener();

        initBqsdk();
        initBqListener();

        // Builds the adapter while datas is still null; getData's callback later hands the list
        // over with mAdapter.refresh(datas).
        initRecyView();
        initAudioRecordManager();
        initAudioListener();
        // The title and the contact id are both read from the launching intent, so the screen
        // needs the doctorname and doctorid extras.
        setTitle(getIntent().getStringExtra("doctorname"));
        mDoctorId = getIntent().getStringExtra("doctorid");
        setBackArrow();


        // The first load asks for page 0 as history. Its messages are inserted into the empty
        // list, and because alReadyGetMsg is still false the list then scrolls to the end.
        getData(true);
        // The switch is set right after the first request is issued. The first response, or its
        // failure, sees it and starts the 6 second polling loop.
        getDataSwitch = true;
        // Older pages load only when a drag starts. A fling that reaches the top does not trigger
        // a load, because only SCROLL_STATE_DRAGGING is checked.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A drag that starts while the first item is fully visible requests the next
                    // older page, once the previous page has arrived or failed.
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 && !historyLoading) {
                        // page is incremented before the request goes out, so getData reads the
                        // new value. onFailure undoes the increment if the request fails.
                        page++;
                        historyLoading = true;
                        getData(true);

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are turned off and given zero duration, so an item reported as changed
        // after a refresh is redrawn in place without a cross-fade.
        rv.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to route the
     * picker and camera results.
     */
    public static final int REQUEST_IMAGE_PICKER = 1000;
    public static final int REQUEST_TAKE_PHOTO = 1001;
    public static final int REQUEST_MY_LOCATION = 1002;

    /**
     * Fetches one page of 10 messages and merges it into datas: with isHistory true the page is
     * prepended, otherwise only unseen messages are appended. The callback also clears
     * historyLoading and schedules the next poll. The poll branch returns early, but only after
     * queueing its own next poll.
     */
    private void getData(final boolean isHistory) {
        // A list that already has items is kept, and the method records that a first load has
        // happened. A null or empty list is replaced by a new ArrayList.
        if (datas != null && datas.size() > 0) {
            alReadyGetMsg = true;
        } else {
            datas = new ArrayList<>();
        }
        // A history call asks for 10 messages from the current page, while a poll always asks for
        // the newest 10 (page 0), so several messages sent between two polls all arrive. The page
        // field only affects history calls.
        new DoctorClient().getMsgHistoryBoth(mDoctorId, isHistory ? page : 0, 10, new Callback3<MsgHistoryResponse>() {
            @Override
            public void onSuccess(MsgHistoryResponse msgHistoryResponse, Response response) {
                // Cleared before the body is checked, so a response with no messages still lets
                // the next drag request another page.
                if (isHistory) {
                    historyLoading = false;
                }
                // A null body or an empty message list skips the merge but still reaches the poll
                // scheduling at the end of onSuccess.
                if (msgHistoryResponse != null) {
                    if (msgHistoryResponse.getMessages() != null && msgHistoryResponse.getMessages().size() > 0) {

                        List<MsgHistoryResponse.MessagesBean> messages = msgHistoryResponse.getMessages();
                        // Each history message is inserted at index 0 in the order received. A
                        // page that arrives as 50, 49, 48 inserts 50, then 49 above it, then 48
                        // above both, leaving 48, 49, 50 followed by what was already shown.
                        if (isHistory) {
                            for (MsgHistoryResponse.MessagesBean messagesBean : messages) {
                                // Messages sent or received since the first load move the pages,
                                // so an older page can repeat messages already shown; those are
                                // skipped.
                                if (isShown(messagesBean.getId())) {
                                    continue;
                                }
                                // isMine is true whenever the sender id differs from mDoctorId.
                                // The call throws if the sender id is null.
                                boolean isMine = !messagesBean.getSenderId().equals(mDoctorId);
                                // Only content types 1, 3 and 4 produce an item. Type 6 and any
                                // other type are dropped without a placeholder.
                                switch (messagesBean.getContentType()) {
                                    case 1://文字
                                        // Text data is a nested array, [[content, "3"]], so the
                                        // Message gets an array holding one two-element entry.
                                        JSONArray jsonArray1 = new JSONArray();
                                        JSONArray jsonArray2 = new JSONArray();
                                        try {
                                            jsonArray2.put(0, messagesBean.getContent());
                                            jsonArray2.put(1, "3");
                                            jsonArray1.put(jsonArray2);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // Display type 2 is used for text. The stored id is the
                                        // server id, which isShown compares on later history pages
                                        // and polls.
                                        Message message = new Message(messagesBean.getId(), 2, 1, "Tom", messagesBean.getSenderId() + "", "Jerry", messagesBean.getReceiverId() + "", jsonArray1, isMine, true, CommonUtil.YMDHMSToDate(CommonUtil.dateToYMDHMS( messagesBean.getSendTime())));
                                        if (isHistory) {
                                            datas.add(0, message);
                                        } else {
                                            if (datas != null && datas.size() > 0) {
                                                if (datas.get(datas.size() - 1).getId() != message.getId()) {
                                                    LogUtils.e("添加一条新轮询数据");
                                                    datas.add(message);
                                                }
                                            } else {
                                                datas.add(message);
                                            }
                                        }

                                        break;
                                    case 3://图片

                                        JSONArray jsonArray4 = new JSONArray();
                                        try {
                                            // Image data is ["image", url], where url is the part
                                            // of attach before the first |. For "a.jpg|x" that is
                                            // "a.jpg"; an attach with no | is used whole.
                                            jsonArray4.put(0, "image");

                                            // A picture whose attach is null or empty produces no
                                            // item, because it has no address to load.
                                            if (messagesBean.getAttach() != null && messagesBean.getAttach().length() > 0) {
                                                jsonArray4.put(1, messagesBean.getAttach().split("\\|")[0]);

                                                // Display type 5 is used for server images; sendFile
                                                // uses the same type for sent pictures and video
                                                // covers.
                                                Message message1 = new Message(messagesBean.getId(), 5, 1, "Tom", messagesBean.getSenderId() + "", "Jerry", messagesBean.getReceiverId() + "", jsonArray4, isMine, true, CommonUtil.YMDHMSToDate(CommonUtil.dateToYMDHMS( messagesBean.getSendTime())));
                                                if (isHistory) {
                                                    datas.add(0, message1);
                                                } else {
                                                    if (datas != null && datas.size() > 0) {
                                                        if (datas.get(datas.size() - 1).getId() != message1.getId()) {
                                                            LogUtils.e("添加一条新轮询数据");
                                                            datas.add(message1);
                                                        }
                                                    } else {
                                                        datas.add(message1);
                                                    }
                                                }
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 4://语音
                                        JSONArray jsonArray3 = new JSONArray();
                                        try {
                                            // This is the folder initAudioRecordManager records
                                            // into. A message whose content contains this path is
                                            // treated as a recording made on this device.
                                            String native_path = Environment.getExternalStorageDirectory() + "/jianguanAUDIO/";
                                            if (messagesBean.getAttach() != null && messagesBean.getAttach().length() > 0) {
                                                // Attach is read as path|length. For example,
                                                // "v.amr|7" gives path v.amr and length 7. An attach
                                                // without a | gives null for both, so the length
                                                // check below skips the message.
                                                String length = messagesBean.getAttach().split("\\|").length > 1 ? messagesBean.getAttach().split("\\|")[1] : null;
                                                String path = messagesBean.getAttach().split("\\|").length > 1 ? messagesBean.getAttach().split("\\|")[0] : null;
                                                if (length != null && length.length() > 0) {
                                                    boolean fromWeb;
                                                    // For a local recording, the content holds a file
                                                    // path under native_path, so the item plays that
                                                    // file through a file Uri and fromWeb is false.
                                                    // Otherwise the path from attach is used and fromWeb
                                                    // is true.
                                                    if (messagesBean.getContent() != null && messagesBean.getContent().length() > 0 && messagesBean.getContent().contains(native_path)) {
                                                        Uri uri = Uri.fromFile(new File(messagesBean.getContent()));
                                                        jsonArray3.put(0, uri);
                                                        fromWeb = false;
                                                        LogUtils.e("get a native voice " + uri.getPath());
                                                    } else {
                                                        jsonArray3.put(0, path);
                                                        fromWeb = true;
                                                        LogUtils.e("get a web voice " + path);
                                                    }

                                                    // The second element is the length text taken from
                                                    // attach, kept as a string. Locally recorded items
                                                    // built in onFinish hold an int duration here
                                                    // instead.
                                                    jsonArray3.put(1, length);

                                                    Message message2 = new Message(messagesBean.getId(), 4, 1, "Tom", messagesBean.getSenderId() + "", "Jerry", messagesBean.getReceiverId() + "", jsonArray3, isMine, true, CommonUtil.YMDHMSToDate(CommonUtil.dateToYMDHMS( messagesBean.getSendTime())));
                                                    message2.setFromWeb(fromWeb);
                                                    if (isHistory) {
                                                        datas.add(0, message2);
                                                    } else {
                                                        if (datas != null && datas.size() > 0) {
                                                            if (datas.get(datas.size() - 1).getId() != message2.getId()) {
                                                                LogUtils.e("添加一条新轮询数据");
                                                                datas.add(message2);
                                                            }
                                                        } else {
                                                            datas.add(message2);
                                                        }

                                                    }
                                                }

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 6://表情
                                        break;
                                    default:
                                        break;
                                }
                            }

                        } else {
                            // Polling fetches the newest messages, and each one is added, oldest
                            // first, only when no item in the list has its id. For example, with
                            // 57 shown, a poll that returns 59, 58, 57 appends 58 and then 59. A
                            // face or GIF shown last (id 0) does not make 57 new again.
                            int shownBefore = datas.size();
                            // Walks the response from its last entry to its first, so the appended
                            // items come out in the order the example above shows. shownBefore,
                            // taken just above, lets the refresh run only when something was
                            // added, so idle polls leave the adapter and scroll position alone.
                            for (int i = messages.size() - 1; i >= 0; i--) {
                                MsgHistoryResponse.MessagesBean messagesBean = messages.get(i);
                                if (isShown(messagesBean.getId())) {
                                    continue;
                                }

                                // The same side rule as the history branch: any sender other than
                                // the contact counts as the user's own message.
                                boolean isMine = !messagesBean.getSenderId().equals(mDoctorId);
                                switch (messagesBean.getContentType()) {
                                    case 1://文字
                                        JSONArray jsonArray1 = new JSONArray();
                                        JSONArray jsonArray2 = new JSONArray();
                                        try {
                                            jsonArray2.put(0, messagesBean.getContent());
                                            jsonArray2.put(1, "3");
                                            jsonArray1.put(jsonArray2);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        Message message = new Message(messagesBean.getId(), 2, 1, "Tom", messagesBean.getSenderId() + "", "Jerry", messagesBean.getReceiverId() + "", jsonArray1, isMine, true, CommonUtil.YMDHMSToDate(CommonUtil.dateToYMDHMS( messagesBean.getSendTime())));
                                        if (isHistory) {
                                            datas.add(0, message);
                                        } else {
                                            if (datas != null && datas.size() > 0) {
                                                if (datas.get(datas.size() - 1).getId() != message.getId()) {
                                                    LogUtils.e("添加一条新轮询数据");
                                                    datas.add(message);
                                                }
                                            } else {
                                                datas.add(message);
                                            }
                                        }

                                        break;
                                    case 3://图片

                                        JSONArray jsonArray4 = new JSONArray();
                                        try {
                                            jsonArray4.put(0, "image");

                                            if (messagesBean.getAttach() != null && messagesBean.getAttach().length() > 0) {
                                                jsonArray4.put(1, messagesBean.getAttach().split("\\|")[0]);

                                                Message message1 = new Message(messagesBean.getId(), 5, 1, "Tom", messagesBean.getSenderId() + "", "Jerry", messagesBean.getReceiverId() + "", jsonArray4, isMine, true, CommonUtil.YMDHMSToDate(CommonUtil.dateToYMDHMS( messagesBean.getSendTime())));
                                                if (isHistory) {
                                                    datas.add(0, message1);
                                                } else {
                                                    if (datas != null && datas.size() > 0) {
                                                        if (datas.get(datas.size() - 1).getId() != message1.getId()) {
                                                            LogUtils.e("添加一条新轮询数据");
                                                            datas.add(message1);
                                                        }
                                                    } else {
                                                        datas.add(message1);
                                                    }
                                                }
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 4://语音
                                        JSONArray jsonArray3 = new JSONArray();
                                        try {
                                            String native_path = Environment.getExternalStorageDirectory() + "/jianguanAUDIO/";
                                            if (messagesBean.getAttach() != null && messagesBean.getAttach().length() > 0) {
                                                String length = messagesBean.getAttach().split("\\|").length > 1 ? messagesBean.getAttach().split("\\|")[1] : null;
                                                String path = messagesBean.getAttach().split("\\|").length > 1 ? messagesBean.getAttach().split("\\|")[0] : null;
                                                if (length != null && length.length() > 0) {
                                                    boolean fromWeb;
                                                    if (messagesBean.getContent() != null && messagesBean.getContent().length() > 0 && messagesBean.getContent().contains(native_path)) {
                                                        Uri uri = Uri.fromFile(new File(messagesBean.getContent()));
                                                        jsonArray3.put(0, uri);
                                                        fromWeb = false;
                                                        LogUtils.e("get a native voice " + uri.getPath());
                                                    } else {
                                                        jsonArray3.put(0, path);
                                                        fromWeb = true;
                                                        LogUtils.e("get a web voice " + path);
                                                    }

                                                    jsonArray3.put(1, length);

                                                    Message message2 = new Message(messagesBean.getId(), 4, 1, "Tom", messagesBean.getSenderId() + "", "Jerry", messagesBean.getReceiverId() + "", jsonArray3, isMine, true, CommonUtil.YMDHMSToDate(CommonUtil.dateToYMDHMS( messagesBean.getSendTime())));
                                                    message2.setFromWeb(fromWeb);
                                                    if (isHistory) {
                                                        datas.add(0, message2);
                                                    } else {
                                                        if (datas != null && datas.size() > 0) {
                                                            if (datas.get(datas.size() - 1).getId() != message2.getId()) {
                                                                LogUtils.e("添加一条新轮询数据");
                                                                datas.add(message2);
                                                            }
                                                        } else {
                                                            datas.add(message2);
                                                        }

                                                    }
                                                }

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    // Types 5 and 6 are ignored by polling, like any type that has
                                    // no case in this switch.
                                    case 5:

                                        break;
                                    case 6://表情
                                        break;
                                }
                            }
                            if (datas.size() > shownBefore) {
                                mAdapter.refresh(datas);
                                rv.smoothScrollToPosition(datas.size());
                            }


                            // The next poll is queued here and the method returns. This keeps the
                            // shared scheduling at the end of onSuccess from queueing a second
                            // poll for the same response, which would double the polling rate each
                            // cycle.
                            if (getDataSwitch) {
                                mHandler.sendEmptyMessageDelayed(0, 6 * 1000);
                            }
                            return;
                        }


                        // Reached only by a history load that returned messages, whether the first
                        // load or an older page.
                        mAdapter.refresh(datas);
                        // Only the first load jumps to the newest message. Older pages are
                        // inserted above without scrolling.
                        if (!alReadyGetMsg) {
                            rv.smoothScrollToPosition(datas.size());
                        }


                    }
                }
                // The next poll is queued only while getDataSwitch is set, and only after a poll
                // or the first load (page 0). An older page's response queues none, so one poll
                // loop runs per screen. An empty or null response still queues one, and so does
                // onFailure, so a single failed request does not stop polling.
                if (getDataSwitch && (!isHistory || page == 0)) {
                    mHandler.sendEmptyMessageDelayed(0, 6 * 1000);
                }
            }

            @Override
            public void onFailure(RetrofitError error) {
                if (getDataSwitch && (!isHistory || page == 0)) {
                    mHandler.sendEmptyMessageDelayed(0, 6 * 1000);
                }
                // A failed older page is asked for again at the next drag.
                if (isHistory) {
                    historyLoading = false;
                    // Undoes the increment made by the scroll listener. A failed page 3 sets page
                    // back to 2, so the next drag asks for 3 again. Page 0 is never decremented
                    // below zero.
                    if (page > 0) {
                        page--;
                    }
                }
            }
        });
    }

    /**
     * Whether the list already shows the message with this server id.
     */
    private boolean isShown(long id) {
        // Linear scan over every shown item, so merging costs the list length for each incoming
        // message. Faces and GIFs added locally carry id 0, so they only match a server message
        // whose id is 0.
        for (Message message : datas) {
            if (message.getId() == id) {
                return true;
            }
        }
        return false;
    }

    private void initBqsdk() {
        // The edit field, the emoji keyboard and the send button are all handed to the BQMM
        // singleton before load is called.
        bqmmsdk.setEditView(mEtContent);
        // Clicking the GIF tab closes the emotion frame or the soft keyboard through closebroad,
        // refocuses the edit field, shows the soft keyboard and resets the emoji icon. Half a
        // second later, on a new Handler, the trending GIF list is shown.
        bqmmsdk.setKeyboard(mElEmotion, new IGifButtonClickListener() {
            @Override
            public void didClickGifTab() {
                closebroad();
                mEtContent.requestFocus();
                showSoftInput(mEtContent);
                mIvEmo.setImageResource(R.mipmap.ic_cheat_emo);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BQMMGifManager.getInstance(mElEmotion.getContext()).showTrending();
                    }
                }, 500);
            }
        });
        bqmmsdk.setSendButton(mBtnSend);
        bqmmsdk.load();
        // The GIF manager is attached to the edit view here. initBqListener asks
        // BQMMGifManager.getInstance again to set its send listener.
        BQMMGifManager.getInstance(this).addEditViewListeners();


    }

    private void initBqListener() {
        // A mixed text and emoji message is sent to the server as the edit field's plain text,
        // read at the moment of sending. The list item is built instead from the emoji objects
        // through BQMMMessageHelper, and it appears only after the server answers.
        bqmmsdk.setBqmmSendMsgListener(new IBqmmSendMessageListener() {
            @Override
            public void onSendMixedMessage(final List<Object> emojis, boolean isMixed) {
                new DoctorClient().sendMsgText(mDoctorId, mEtContent.getText().toString(), new Callback3<SendResponse>() {
                    @Override
                    public void onSuccess(SendResponse sendResponse, Response response) throws InterruptedException, JSONException {
                        // The item is added only when the reply names the current contact as
                        // receiver; any other reply adds nothing and shows no error. The reply's
                        // server id is stored, so a later poll that returns the same message skips
                        // it through isShown.
                        if (sendResponse != null && sendResponse.getReceiverId() != null) {
                            if (sendResponse.getReceiverId().equals(mDoctorId)) {
                                JSONArray jsonArray = BQMMMessageHelper.getMixedMessageData(emojis);

                                // The timestamp is the local clock at the time of the reply, not
                                // the server's send time.
                                Message message = new Message(sendResponse.getId(), 2, 1, "Tom", sendResponse.getSenderId() + "", "Jerry", "avatar", jsonArray, true, true, new Date());
                                LogUtils.e("发送：" + sendResponse.getContent() + " success！");
                                datas.add(message);
                                mAdapter.refresh(datas);
                                rv.smoothScrollToPosition(datas.size());
                            }
                        }

                    }

                    @Override
                    public void onFailure(RetrofitError error) {
                        Toast.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onSendFace(Emoji emoji) {
                // This listener makes no request and adds the face only to the local list, with id
                // 0 and the user's side. Its data comes from BQMMMessageHelper.getFaceMessageData.
                Message message = new Message(0, 1, 1, "Tom", "avatar", "Jerry", "avatar", BQMMMessageHelper.getFaceMessageData(emoji), true, true, new Date());
                datas.add(message);
                mAdapter.refresh(datas);
                rv.smoothScrollToPosition(datas.size());
            }
        });
        BQMMGifManager.getInstance(getBaseContext()).setBQMMSendGifListener(new IBqmmSendGifListener() {
            @Override
            public void onSendBQMMGif(BQMMGif bqmmGif) {
                // GIF items carry null data and get the sticker through setBqssWebSticker. Like
                // faces, they use id 0 and are added only locally by this listener.
                Message message = new Message(0, 3, 1, "Tom", "avatar", "Jerry", "avatar", null, true, true, new Date());
                message.setBqssWebSticker(bqmmGif);
                datas.add(message);
                mAdapter.refresh(datas);
                rv.smoothScrollToPosition(datas.size());
            }
        });


    }

    private void initRecyView() {

        initLayoutManager();
        // datas is still null here; see onCreate and getData for how the list reaches the adapter.
        mAdapter = new ChatRAdapter(this, datas);
        rv.setAdapter(mAdapter);

    }

    private void initLayoutManager() {
        linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
    }


    private void initEmotionKeyboard() {
        mEmotionKeyboard = EmotionKeyboard.with(this);
        mEmotionKeyboard.bindToEditText(mEtContent);
        mEmotionKeyboard.bindToContent(mLlContent);
        mEmotionKeyboard.setEmotionLayout(mFlEmotionView);
        mEmotionKeyboard.bindToEmotionButton(mIvEmo, mIvMore);

        // Decides which bottom panel the emoji and more buttons open. It returns true only when it
        // switches directly from one open panel to the other, and false in every other path.
        mEmotionKeyboard.setOnEmotionButtonOnClickListener(new EmotionKeyboard.OnEmotionButtonOnClickListener() {
            @Override
            public boolean onEmotionButtonOnClickListener(View view) {
                switch (view.getId()) {
                    case R.id.ivEmo:
                        // Emoji button: if the emotion keyboard is closed and the more panel is
                        // open, the two swap and true is returned. If both are closed, the code
                        // falls through to the same swap at the end but returns false.
                        if (!mElEmotion.isShown()) {
                            if (mLlMore.isShown()) {
                                showEmotionLayout();
                                hideMoreLayout();
                                hideAudioButton();
                                return true;
                            }
                        } else if (mElEmotion.isShown() && !mLlMore.isShown()) {
                            // Emotion keyboard open and more panel closed: only the icon goes back
                            // to the emoji image, and false is returned without changing any
                            // visibility.
                            mIvEmo.setImageResource(R.mipmap.ic_cheat_emo);
                            return false;
                        }
                        showEmotionLayout();
                        hideMoreLayout();
                        hideAudioButton();
                        break;
                    case R.id.ivMore:
                        // More button: the mirror of the emoji case. With the emotion keyboard
                        // open, the panels swap and true is returned; otherwise the more panel is
                        // shown and false is returned.
                        if (!mLlMore.isShown()) {
                            if (mElEmotion.isShown()) {
                                showMoreLayout();
                                hideEmotionLayout();
                                hideAudioButton();
                                return true;
                            }
                        }
                        showMoreLayout();
                        hideEmotionLayout();
                        hideAudioButton();
                        break;
                    default:
                        break;
                }
                return false;
            }

        });
    }

    public void initListener() {
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A finger down on the message list closes both bottom panels and the soft
                // keyboard and resets the emoji icon. Returning false leaves the event unconsumed,
                // so the list still scrolls.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    closeBottomAndKeyboard();
                    mEmotionKeyboard.hideSoftInput();
                    mIvEmo.setImageResource(R.mipmap.ic_cheat_emo);
                }
                return false;
            }
        });

        mIvAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between the hold-to-talk button and the text field. Leaving audio mode
                // refocuses the field and opens the soft keyboard; entering it closes the emotion
                // and more panels.
                if (mBtnAudio.isShown()) {
                    hideAudioButton();
                    mEtContent.requestFocus();
                    if (mEmotionKeyboard != null) {
                        mEmotionKeyboard.showSoftInput();
                    }
                } else {
                    showAudioButton();
                    hideEmotionLayout();
                    hideMoreLayout();
                }
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The send button shows only when the trimmed text is non-empty; otherwise the
                // more button takes its place. Typing "  " trims to length 0 and keeps the more
                // button visible.
                if (mEtContent.getText().toString().trim().length() > 0) {
                    mBtnSend.setVisibility(View.VISIBLE);
                    mIvMore.setVisibility(View.GONE);
                } else {
                    mBtnSend.setVisibility(View.GONE);
                    mIvMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Views filled by ButterKnife.bind in onCreate. Each is null before that call.
     */
    @BindView(R.id.btnSend)
    BQMMSendButton mBtnSend;
    @BindView(R.id.flEmotionView)
    FrameLayout mFlEmotionView;
    @BindView(R.id.llContent)
    LinearLayout mLlContent;
    @BindView(R.id.ivMore)
    ImageView mIvMore;
    @BindView(R.id.etContent)
    BQMMEditView mEtContent;
    @BindView(R.id.ivEmo)
    ImageView mIvEmo;
    @BindView(R.id.bqmm_keyboard)
    BQMMKeyboard mElEmotion;
    @BindView(R.id.btnAudio)
    Button mBtnAudio;
    @BindView(R.id.ivAudio)
    ImageView mIvAudio;
    @BindView(R.id.llRoot)
    LinearLayout mLlRoot;
    @BindView(R.id.llMore)
    LinearLayout mLlMore;
    @BindView(R.id.rv)
    RecyclerView rv;

    private void initAudioRecordManager() {
        int maxVoiceDuration = 60; // 语音最长录制时间
        AudioRecordManager.getInstance(this).setMaxVoiceDuration(maxVoiceDuration);

        // Created on external storage if missing. getData compares message content against this
        // same folder path to tell local recordings from remote ones.
        File fileDir = new File(Environment.getExternalStorageDirectory(), "jianguanAUDIO");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        // Recordings are saved under the folder just created, so their paths contain the
        // native_path that getData looks for.
        AudioRecordManager.getInstance(this).setAudioSavePath(fileDir.getAbsolutePath());

        // Each tip-view method below checks mRecordWindow first, so a call after destroyTipView
        // changes nothing. The window and its three child views are created together in
        // initTipView and dropped together in destroyTipView.
        AudioRecordManager.getInstance(this).setAudioRecordListener(new IAudioRecordListener() {
            private PopupWindow mRecordWindow;
            private ImageView mStateIV;
            private TextView mStateTV;
            private TextView mTimerTV;

            @Override
            public void initTipView() {
                // Inflates the popup layout and keeps references to its state icon, state text and
                // timer, which the other callbacks update.
                View view = View.inflate(ChatActivity.this, R.layout.popup_audio_wi_vo, null);
                mStateIV = view.findViewById(R.id.rc_audio_state_image);
                mStateTV = view.findViewById(R.id.rc_audio_state_text);
                mTimerTV = view.findViewById(R.id.rc_audio_timer);
                // Full-screen popup centred on the root layout.
                mRecordWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mRecordWindow.showAtLocation(mLlRoot, Gravity.CENTER, 0, 0);
                mRecordWindow.setFocusable(true);
                mRecordWindow.setOutsideTouchable(false);
                mRecordWindow.setTouchable(false);
            }

            @Override
            public void setTimeoutTipView(int counter) {
                // Timeout tip: the icon is hidden and the counter value passed by the recorder
                // becomes the timer text.
                if (mRecordWindow != null) {
                    mStateIV.setVisibility(View.GONE);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_rec);
                    mStateTV.setBackgroundResource(R.drawable.bg_voice_popup);
                    mTimerTV.setText(String.format("%s", counter));
                    mTimerTV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void setRecordingTipView() {
                // Normal recording tip: starts at the first volume image and hides the timer until
                // a timeout counter arrives.
                if (mRecordWindow != null) {
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.mipmap.ic_volume_1);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_rec);
                    mStateTV.setBackgroundResource(R.drawable.bg_voice_popup);
                    mTimerTV.setVisibility(View.GONE);
                }
            }

            @Override
            public void setAudioShortTipView() {
                // The short-recording tip changes only the icon and the text, keeping the current
                // visibility and background.
                if (mRecordWindow != null) {
                    mStateIV.setImageResource(R.mipmap.ic_volume_wraning);
                    mStateTV.setText(R.string.voice_short);
                }
            }

            @Override
            public void setCancelTipView() {
                if (mRecordWindow != null) {
                    mTimerTV.setVisibility(View.GONE);
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.mipmap.ic_volume_cancel);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_cancel);
                    mStateTV.setBackgroundResource(R.drawable.corner_voice_style);
                }
            }

            @Override
            public void destroyTipView() {
                if (mRecordWindow != null) {
                    // The window is dismissed and every reference is cleared, so the null checks
                    // in the other callbacks skip work until initTipView runs again.
                    mRecordWindow.dismiss();
                    mRecordWindow = null;
                    mStateIV = null;
                    mStateTV = null;
                    mTimerTV = null;
                }
            }

            @Override
            public void onStartRecord() {

            }

            // Uploads a finished recording only if the file exists and is non-empty. A missing or
            // zero-length file is dropped without a message.
            @Override
            public void onFinish(Uri audioPath, int duration) {
                File file = new File(audioPath.getPath());
                LogUtils.e("upload a voice "+audioPath.getPath());
                if (file.exists() && file.length() != 0) {
                    JSONArray jsonArray = new JSONArray();
                    try {
                        // The list item's data is [file Uri, duration in the recorder's unit],
                        // which sendFile shows once the server accepts the upload.
                        jsonArray.put(0, audioPath);
                        jsonArray.put(1, duration);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (file != null) {
                        TypedFile typedFile = new TypedFile("multipart/form-data", file);
                        LogUtils.e("send "+System.currentTimeMillis());
                        // Type 4 upload: the local path goes as the path argument and the duration
                        // as the content length.
                        sendFile(jsonArray, "4", audioPath.getPath(), typedFile, duration);
                    }
                }
            }

            // Volume is bucketed by integer division by 5: 0 to 4 shows ic_volume_1, a level of 12
            // gives 2 and shows ic_volume_3, and 35 or more falls to the default ic_volume_8.
            @Override
            public void onAudioDBChanged(int db) {
                switch ((db / 5)) {
                    case 0:
                        mStateIV.setImageResource(R.mipmap.ic_volume_1);
                        break;
                    case 1:
                        mStateIV.setImageResource(R.mipmap.ic_volume_2);
                        break;
                    case 2:
                        mStateIV.setImageResource(R.mipmap.ic_volume_3);
                        break;
                    case 3:
                        mStateIV.setImageResource(R.mipmap.ic_volume_4);
                        break;
                    case 4:
                        mStateIV.setImageResource(R.mipmap.ic_volume_5);
                        break;
                    case 5:
                        mStateIV.setImageResource(R.mipmap.ic_volume_6);
                        break;
                    case 6:
                        mStateIV.setImageResource(R.mipmap.ic_volume_7);
                        break;
                    default:
                        mStateIV.setImageResource(R.mipmap.ic_volume_8);
                        break;
                }
            }
        });
    }

    /**
     * 根据用户的触摸位置更新视图内容
     */
    private void initAudioListener() {
        mBtnAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press starts recording, release stops it and then destroys it, and each move
                // decides between cancel and continue. A finished recording reaches onFinish in
                // the listener set in initAudioRecordManager.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AudioRecordManager.getInstance(ChatActivity.this).startRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                        AudioRecordManager.getInstance(ChatActivity.this).stopRecord();
                        AudioRecordManager.getInstance(ChatActivity.this).destroyRecord();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The choice is made again on each move event, so sliding back into the
                        // zone after leaving it resumes the recording.
                        if (isCancelled(v, event)) {
                            AudioRecordManager.getInstance(ChatActivity.this).willCancelRecord();
                        } else {
                            AudioRecordManager.getInstance(ChatActivity.this).continueRecord();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch unconsumed by this listener.
                return false;
            }
        });
    }

    /**
     * Reports whether the finger has left the record button's cancel zone: outside its left or
     * right edge, or more than 40 pixels above its top. Moving below the button is not checked.
     */
    private boolean isCancelled(View view, MotionEvent event) {

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Example: a button at screen x 100, y 1800 with width 300. A raw x of 50 or 450 cancels.
        // A raw y of 1750 also cancels, since it is below 1760. A raw y of 1900 does not cancel.
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() < (location[1] - 40)) {
            return true;
        }

        return false;
    }

    private void closebroad() {
        // With the emotion frame showing, the panel is closed through EmotionKeyboard; otherwise
        // the soft keyboard is hidden.
        if (mFlEmotionView.isShown()) {
            if (mEmotionKeyboard != null) {
                mEmotionKeyboard.interceptBackPress();
            }
        } else {
            if (mEmotionKeyboard != null) {
                mEmotionKeyboard.hideSoftInput();
            }
        }
    }

    //请求焦点并显示软键盘
    private void showSoftInput(View view) {
        // Focus is requested first, before the input method manager is asked to show the keyboard
        // for this view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    //隐藏软件盘
    private void hideSoftInput(View view) {
        // Hides the keyboard for the window that owns the given view, using its window token.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears focus from the edit field each time the screen resumes.
        mEtContent.clearFocus();
    }

    private void showAudioButton() {
        // Swaps the text field for the hold-to-talk button and changes the toggle icon to the
        // keyboard image. Then it closes the emotion frame or the soft keyboard in the same way as
        // closebroad.
        mBtnAudio.setVisibility(View.VISIBLE);
        mEtContent.setVisibility(View.GONE);
        mIvAudio.setImageResource(R.mipmap.ic_cheat_keyboard);
        if (mFlEmotionView.isShown()) {
            if (mEmotionKeyboard != null) {
                mEmotionKeyboard.interceptBackPress();
            }
        } else {
            if (mEmotionKeyboard != null) {
                mEmotionKeyboard.hideSoftInput();
            }
        }
    }

    private void hideAudioButton() {
        // Restores the text field and the voice icon. Callers that want the keyboard open again
        // request focus themselves.
        mBtnAudio.setVisibility(View.GONE);
        mEtContent.setVisibility(View.VISIBLE);
        mIvAudio.setImageResource(R.mipmap.ic_cheat_voice);
    }

    private void showEmotionLayout() {
        // The emoji button icon switches to the keyboard image while the emotion keyboard is
        // visible, and back to the emoji image when it is hidden.
        mElEmotion.setVisibility(View.VISIBLE);
        mIvEmo.setImageResource(R.mipmap.ic_cheat_keyboard);
    }

    private void hideEmotionLayout() {
        mElEmotion.setVisibility(View.GONE);
        mIvEmo.setImageResource(R.mipmap.ic_cheat_emo);
    }

    private void showMoreLayout() {
        mLlMore.setVisibility(View.VISIBLE);
    }

    private void hideMoreLayout() {
        mLlMore.setVisibility(View.GONE);
    }

    private void closeBottomAndKeyboard() {
        // Hides both bottom panels directly, then lets EmotionKeyboard run its back-press handling
        // as well.
        mElEmotion.setVisibility(View.GONE);
        mLlMore.setVisibility(View.GONE);
        if (mEmotionKeyboard != null) {
            mEmotionKeyboard.interceptBackPress();
        }
    }

    @Override
    public void onBackPressed() {
        // While the emotion keyboard or the more panel is visible, back closes it through
        // EmotionKeyboard instead of leaving the screen.
        if (mElEmotion.isShown() || mLlMore.isShown()) {
            mEmotionKeyboard.interceptBackPress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bqmmsdk.destroy();
        // The switch is cleared and the queued poll is removed. A request already in flight still
        // calls back, but it then finds the switch off and queues nothing.
        getDataSwitch = false;
        mHandler.removeMessages(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_IMAGE_PICKER:

                // Only result code 1004 with non-null data is handled. Each picked item is either
                // sent as the original file or compressed first.
                if (resultCode == 1004 && data != null) {
                    boolean isOrigin = data.getBooleanExtra("isOrigin", false);
                    ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    Log.e("AAA", isOrigin ? "发原图" : "不发原图");
                    // Original images are sent at once inside this loop. Compressed ones are sent
                    // later from Luban's onSuccess, so several compressed images may reach the
                    // list in any order.
                    for (ImageItem imageItem : imageItems) {
                        File file_origin = null;
                        if (isOrigin) {
                            file_origin = new File(imageItem.path);
                        } else {
                            compressWithLs(new File(imageItem.path));
                        }
                        if (file_origin != null) {

                            JSONArray jsonArray = new JSONArray();
                            try {
                                jsonArray.put(0, "image");
                                jsonArray.put(1, Uri.fromFile(file_origin));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            TypedFile typedFile = new TypedFile("multipart/form-data", file_origin);
                            // The path argument is the current time in milliseconds as text, and
                            // the content length is 0. The list shows the local file Uri, not the
                            // server's copy.
                            sendFile(jsonArray, "3", System.currentTimeMillis() + "", typedFile, 0);
                        }
                    }
                }


                break;
            case REQUEST_TAKE_PHOTO:

                // A camera photo goes through the same type 3 upload as an original album image,
                // with the local Uri shown in the list.
                if (resultCode == CameraActivity.RESULT_PHOTO) {
                    String path = data.getStringExtra("path");
                    File file_origin = new File(path);
                    if (path != null) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put("image");
                        jsonArray.put(Uri.fromFile(file_origin));

                        if (file_origin != null) {

                            TypedFile typedFile = new TypedFile("multipart/form-data", file_origin);
                            sendFile(jsonArray, "3", System.currentTimeMillis() + "", typedFile, 0);
                        }

                    }

                } else if (resultCode == CameraActivity.RESULT_VIDEO) {
                    // For a video, only the cover image is uploaded, as type 5. The list item
                    // keeps ["video", cover Uri, video Uri].
                    String path = data.getStringExtra("path");
                    String cover = data.getStringExtra("bitmap");
                    File file_origin = new File(path);
                    File file_origin_cover = new File(cover);
                    if (path != null) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put("video");
                        jsonArray.put(Uri.fromFile(file_origin_cover));
                        jsonArray.put(Uri.fromFile(file_origin));

                        if (file_origin_cover != null) {

                            TypedFile typedFile = new TypedFile("multipart/form-data", file_origin_cover);
                            sendFile(jsonArray, "5", System.currentTimeMillis() + "", typedFile, 0);
                        }

                    }
                } else if (resultCode == CameraActivity.RESULT_NO_PERMISSION) {
                    // No permission result shows a toast and sends nothing.
                    Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
                }
                break;


        }

        // The superclass is called for every request code, after any handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.rlAlbum, R.id.rlTakePhoto, R.id.btnSend})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rlAlbum:
                // The album and camera buttons each show a short toast, then open their screen
                // with the matching request code.
                Toast.makeText(this, "相册", Toast.LENGTH_SHORT).show();

                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_IMAGE_PICKER);
                break;
            case R.id.rlTakePhoto:
                Toast.makeText(this, "拍摄", Toast.LENGTH_SHORT).show();
                startActivityForResult(new Intent(ChatActivity.this, CameraActivity.class), REQUEST_TAKE_PHOTO);

                break;
            case R.id.btnSend:
                // The send button case only logs. The text request itself is made in
                // onSendMixedMessage, which is set in initBqListener.
                LogUtils.e("发送：" + mEtContent.getText().toString() + " success！");
                break;
        }
    }

    /**
     * Holds the content string from the last successful file upload. It is written only in
     * sendFile's success callback.
     */
    String mFileContent;

    /**
     * Uploads one file for the current contact and, once the server replies with non-empty
     * content, appends an item built from the caller's jsonArray. Type "3" is an image, "4" a
     * voice recording and "5" a video cover. contentLenght travels as text.
     */
    void sendFile(final JSONArray jsonArray, final String type, String path, TypedFile typedFile, int contentLenght) {
        new DoctorClient().sendFile(mDoctorId, path, type, contentLenght + "", typedFile, new Callback3<SendResponse>() {
            @Override
            public void onSuccess(SendResponse sendResponse, Response response) throws InterruptedException, JSONException {
                // A sent file is added to the list only when the server returns non-empty content.
                // An empty reply shows nothing to the user; a failure shows a toast.
                if (sendResponse != null && sendResponse.getContent() != null && sendResponse.getContent().length() > 0) {
                    // The stored server id in each item below lets a later poll that returns the
                    // same message skip it through isShown.
                    mFileContent = sendResponse.getContent();

                    // A type not in this switch is uploaded but not shown in the list.
                    switch (type) {
                        case "3":
                            // Pictures and video covers both become display type 5; voice becomes
                            // display type 4 with fromWeb false, so it plays from the local Uri.
                            Message message1 = new Message(sendResponse.getId(), 5, 1, "Tom", sendResponse.getSenderId() + "", "Jerry", "avatar", jsonArray, true, true, new Date());
                            datas.add(message1);
                            mAdapter.refresh(datas);
                            rv.smoothScrollToPosition(datas.size());
                            break;
                        case "4":
                            Message message2 = new Message(sendResponse.getId(), 4, 1, "Tom", sendResponse.getSenderId() + "", "Jerry", "avatar", jsonArray, true, true, new Date());
                            message2.setFromWeb(false);
                            datas.add(message2);
                            mAdapter.refresh(datas);
                            rv.smoothScrollToPosition(datas.size());
                            break;
                        case "5":
                            Message message3 = new Message(sendResponse.getId(), 5, 1, "Tom", sendResponse.getSenderId() + "", "Jerry", "avatar", jsonArray, true, true, new Date());
                            datas.add(message3);
                            mAdapter.refresh(datas);
                            rv.smoothScrollToPosition(datas.size());
                            break;
                    }

                }
            }

            @Override
            public void onFailure(RetrofitError error) {
                Toast.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void compressWithLs(File file) {
        // A null file is ignored. Otherwise Luban compresses it asynchronously and the result is
        // uploaded from onSuccess.
        if (file == null) return;
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    // The compressed file is sent as type 3, with the list showing the compressed
                    // file's Uri.
                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (file != null) {

                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put("image");
                            jsonArray.put(Uri.fromFile(file));

                            TypedFile typedFile = new TypedFile("multipart/form-data", file);
                            sendFile(jsonArray, "3", System.currentTimeMillis() + "", typedFile, 0);
                        }
                    }

                    // When compression fails, nothing is uploaded and no message or toast is
                    // shown, so that picture is silently skipped.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                    }
                }).launch();
    }
}
