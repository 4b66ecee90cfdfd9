/*
 * Drives the chat screen against StubServer through the user's own steps, checking both chat.datas
 * and the rows its RecyclerView lays out. Each test signs in, opens the chat with doctor 2001 and
 * then scrolls, types, picks pictures, takes photos, picks faces or holds to talk. After each
 * action, waitForSize or settle from AppTestBase runs the main looper until server replies, which
 * arrive on other threads, have been handled. Polls are brought on by advancing the main looper's
 * clock by 6 s. Refused requests are produced by swapping the saved authorization token and
 * restoring it afterwards. StubServer is reset before each test, so every chat starts from the
 * same four seed messages.
 */
package com.lanterel.zylchathelps.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Printer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanterel.chathelp.video.CameraActivity;
import com.lanterel.zylchathelps.adapter.Message;
import com.lqr.imagepicker.ui.ImageGridActivity;
import com.valsato.healthmanager.AppTestBase;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.util.ShareData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatActivityTest extends AppTestBase {

    /**
     * The L makes the arithmetic long: 27 * DAY is 2,332,800,000 ms, past Integer.MAX_VALUE
     * (2,147,483,647), so an int product would overflow in the loops below.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** The chat with 王建国 (2001) opened as his row's chat button opens it, once its history has come. */
    private static ChatActivity openChat() {
        // The extras carry the doctor's id and name, which the title and the history request are
        // expected to use.
        final ChatActivity chat = open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("doctorid", "2001").putExtra("doctorname", "王建国"));
        // A size of at least 1 means the history reply has been handled. The seed holds four
        // messages, so any wait for a larger size is a wait for a new message.
        waitForSize(chat, 1);
        return chat;
    }

    private static void waitForSize(final ChatActivity chat, final int size) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // datas is checked for null because the list may not exist until the first reply
                // has been handled.
                return chat.datas != null && chat.datas.size() >= size;
            }
        });
    }

    /** The text of a text or face message. */
    private static String text(Message m) {
        // A text or face message's content is a JSON array whose first element is itself an array
        // with the text first. The opt calls give null or an empty string instead of throwing when
        // the shape differs.
        return m.getContent().optJSONArray(0).optString(0);
    }

    /** The row shown for a position, the list laid out tall enough for every row. */
    private static View row(ChatActivity chat, int position) {
        // An exact 480 by 4000 px layout is tall enough for every row the tests hold. Otherwise
        // findViewHolderForAdapterPosition would return null for rows off screen, and itemView
        // would throw.
        chat.rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        chat.rv.layout(0, 0, 480, 4000);
        return chat.rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user's side: the avatar stands right of the content. */
    private static boolean onUsersSide(View row) {
        View content = (View) row.findViewById(R.id.tvChatText).getParent();
        // The content box is the parent of tvChatText. A row counts as the user's when its
        // avatar's left edge lies further right than that box's left edge.
        return row.findViewById(R.id.ivChatAvatar).getLeft() > content.getLeft();
    }

    /** The user scrolls to the top and drags down once more. */
    private static void dragAtTheTop(ChatActivity chat) {
        // scrollToPosition only takes effect at the next layout, which row(chat, 0) forces before
        // the touch events are sent.
        chat.rv.scrollToPosition(0);
        row(chat, 0);
        chat.rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The finger moves 200 px down (from y 100 to 300) within 50 ms, a downward pull at the
        // top of the list.
        chat.rv.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        chat.rv.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /** How many polls the screen has queued on its handler. */
    private static int queuedPolls(ChatActivity chat) throws Exception {
        // mHandler is private, so it is read by reflection. Renaming the field breaks this helper.
        Field handler = ChatActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        final int[] polls = new int[1];
        ((Handler) handler.get(chat)).dump(new Printer() {
            @Override
            public void println(String line) {
                // Handler.dump writes one line per queued message. The spaces around "what=0" keep
                // messages such as what=10 from being counted.
                polls[0] += line.contains(" what=0 ") ? 1 : 0;
            }
        }, "");
        return polls[0];
    }

    /** The stand-in refuses the app's requests (a token it does not know) until the one given back is restored. */
    private static String refuseRequests() {
        String token = ShareData.getShareStringData("authorization");
        // Only the saved token is replaced. The caller must restore the returned value, or later
        // requests in the same test keep being refused.
        ShareData.setShareStringData("authorization", "expired");
        return token;
    }

    private static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 64 by 48 RGB image encoded as PNG bytes, so that image decoding and compression
        // in the app have a real picture to work on.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Test
    public void theHistoryLoadsInTimeOrderWithTheUsersOwnOnTheirSide() {
        login();
        ChatActivity chat = openChat();
        assertEquals("王建国", ((TextView) chat.findViewById(R.id.common_title_tv)).getText().toString());
        String[] texts = {"王医生您好，我最近早上血压在130左右，需要调整用药吗？", "目前控制得不错，继续按时服药，每天早晚各测一次。",
                "好的，谢谢王医生。", "下次复诊记得带上血压记录。"};
        boolean[] mine = {true, false, true, false};
        assertEquals(texts.length, chat.datas.size());
        for (int i = 0; i < texts.length; i++) {
            Message m = chat.datas.get(i);
            assertEquals(texts[i], text(m));
            assertEquals(mine[i], m.isMine());
            // i == 0 skips the first message, which has no predecessor to compare with.
            assertTrue(i == 0 || m.getTime().after(chat.datas.get(i - 1).getTime()));
            View row = row(chat, i);
            assertEquals(texts[i], ((TextView) row.findViewById(R.id.tvChatText)).getText().toString());
            assertEquals(mine[i], onUsersSide(row));
        }
    }

    @Test
    public void aDragAtTheTopLoadsOlderMessagesAboveTheShownOnes() {
        long now = new Date().getTime();
        // Eight older messages from the doctor, 20 to 27 days old, give twelve in all.
        for (int d = 20; d < 28; d++) {
            StubServer.addMessage("2001", "1001", d + "天前的消息", now - d * DAY);
        }
        login();
        ChatActivity chat = openChat();
        // Worked example: 10 rows are the four seed messages plus the messages 20 to 25 days old.
        // The oldest row shown is therefore the 25-day one, and 26 and 27 wait on the next page.
        assertEquals(10, chat.datas.size());
        assertEquals("25天前的消息", text(chat.datas.get(0)));

        // the user scrolls to the top and drags down once more
        dragAtTheTop(chat);
        // Twelve rows mean the two remaining older messages have been inserted, both above the
        // rows already shown.
        waitForSize(chat, 12);
        assertEquals("27天前的消息", text(chat.datas.get(0)));
        assertEquals("26天前的消息", text(chat.datas.get(1)));
        assertEquals("25天前的消息", text(chat.datas.get(2)));
        assertEquals("下次复诊记得带上血压记录。", text(chat.datas.get(11)));
    }

    @Test
    public void olderPagesComeOnceEachAfterANewMessageAndAFailedDrag() {
        long now = new Date().getTime();
        for (int d = 20; d < 28; d++) {
            StubServer.addMessage("2001", "1001", d + "天前的消息", now - d * DAY);
        }
        login();
        ChatActivity chat = openChat();
        // the doctor's new message comes by the poll and moves the server's pages by one
        StubServer.addMessage("2001", "1001", "血压记录收到了，继续保持。", now);
        // Six seconds of looper time lets the queued poll run, and waitForSize then waits for its
        // reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitForSize(chat, 11);

        // a drag the stand-in refuses skips no page: the next one asks for the same page again
        String token = refuseRequests();
        dragAtTheTop(chat);
        // settle lets the refused page request answer before the token is restored, so the second
        // drag is the only one that can succeed.
        settle();
        ShareData.setShareStringData("authorization", token);
        dragAtTheTop(chat);
        waitForSize(chat, 13);
        // The second settle lets any further page request answer, so the size check would see a
        // duplicate page if one came.
        settle();
        assertEquals(13, chat.datas.size());
        assertEquals("27天前的消息", text(chat.datas.get(0)));
        assertEquals("26天前的消息", text(chat.datas.get(1)));
        assertEquals("25天前的消息", text(chat.datas.get(2)));
        // 11 rows plus the two oldest messages make 13. Position 3 holding the 24-day message
        // shows that the 25-day one did not come twice.
        assertEquals("24天前的消息", text(chat.datas.get(3)));
    }

    @Test
    public void aDragAtTheTopWhilePollingKeepsOnePollQueued() throws Exception {
        login();
        ChatActivity chat = openChat();
        // Exactly one poll is queued once the history has arrived. A drag that queued another
        // would make this 2 after it.
        assertEquals(1, queuedPolls(chat));
        dragAtTheTop(chat);
        settle();
        assertEquals(1, queuedPolls(chat));
    }

    @Test
    public void twoMessagesBetweenTwoPollsBothArrive() {
        login();
        ChatActivity chat = openChat();
        long now = new Date().getTime();
        // Two messages with different times, 1 ms apart, reach the server before the next poll.
        // The poll must bring both, in time order, at positions 4 and 5.
        StubServer.addMessage("2001", "1001", "血压记录收到了。", now - 1);
        StubServer.addMessage("2001", "1001", "继续保持。", now);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitForSize(chat, 6);
        assertEquals("血压记录收到了。", text(chat.datas.get(4)));
        assertEquals("继续保持。", text(chat.datas.get(5)));
    }

    @Test
    public void aFailedPollDoesNotStopThePolling() {
        login();
        ChatActivity chat = openChat();
        // the next poll is refused, the one after it is answered
        String token = refuseRequests();
        // This poll meets the expired token and is refused. settle lets its reply be handled
        // before the token comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        settle();
        ShareData.setShareStringData("authorization", token);
        StubServer.addMessage("2001", "1001", "血压记录收到了，继续保持。", new Date().getTime());
        // The poll after the refused one is expected to be queued and run, bringing the new
        // message as row 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitForSize(chat, 5);
        assertEquals("血压记录收到了，继续保持。", text(chat.datas.get(4)));
    }

    @Test
    public void theDoctorsNewMessageArrivesByThePollOnce() {
        login();
        ChatActivity chat = openChat();
        StubServer.addMessage("2001", "1001", "血压记录收到了，继续保持。", new Date().getTime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitForSize(chat, 5);
        Message m = chat.datas.get(4);
        assertEquals("血压记录收到了，继续保持。", text(m));
        // The new message is the doctor's, so both the message flag and the row's layout put it on
        // the doctor's side.
        assertFalse(m.isMine());
        assertFalse(onUsersSide(row(chat, 4)));

        // the next poll finds the same newest message and adds nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        settle();
        assertEquals(5, chat.datas.size());
    }

    @Test
    public void aSentTextIsShownAndComesBackInTheHistory() {
        login();
        ChatActivity chat = openChat();
        chat.mEtContent.setText("今天早上血压128/82");
        // The send button is expected to be visible once the field holds text.
        assertEquals(View.VISIBLE, chat.mBtnSend.getVisibility());
        chat.mBtnSend.performClick();
        // The field is expected to be cleared on sending, before the server has answered.
        assertEquals("", chat.mEtContent.getText().toString());
        waitForSize(chat, 5);
        Message m = chat.datas.get(4);
        // Type 2 is what the test expects for a text message. Faces below are type 1 and pictures
        // type 5.
        assertEquals(2, m.getType());
        assertEquals("今天早上血压128/82", text(m));
        assertTrue(onUsersSide(row(chat, 4)));

        // A second screen opened on the same chat reloads the history, so the fifth message there
        // proves it was stored on the server.
        ChatActivity again = openChat();
        assertEquals(5, again.datas.size());
        assertEquals("今天早上血压128/82", text(again.datas.get(4)));
        assertTrue(again.datas.get(4).isMine());
    }

    @Test
    public void aPictureFromTheAlbumIsSentCompressedOrOriginal() throws IOException {
        login();
        ChatActivity chat = openChat();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The picker in the app is expected to list pictures from the public Pictures folder, so
        // the file is written there first.
        dir.mkdirs();
        File picture = new File(dir, "report.png");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(png());
        out.close();

        // The compressed pass runs first and the original pass second. Each pass adds one message
        // to the end of the list.
        for (boolean original : new boolean[]{false, true}) {
            chat.findViewById(R.id.rlAlbum).performClick();
            idleMainLooper();
            ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
            assertEquals(ChatActivity.REQUEST_IMAGE_PICKER, pick.requestCode);
            // The picker is built from the intent the chat started, as the system would start it,
            // and then driven by its own views.
            ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
            ViewGroup root = (ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
            ((CheckBox) root.getChildAt(0)).setChecked(original);
            ((GridView) root.getChildAt(2)).performItemClick(null, 0, 0);
            // The grid's result code and intent go back to the chat under the same request as the
            // system would deliver them.
            shadowOf(chat).receiveResult(pick.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());

            // One more than the current size, so each pass waits for its own new message.
            int size = chat.datas.size() + 1;
            waitForSize(chat, size);
            Message m = chat.datas.get(size - 1);
            assertEquals(5, m.getType());
            assertEquals("image", m.getContent().optString(0));
            Uri sent = (Uri) m.getContent().opt(1);
            if (original) {
                // With the original-picture box checked, the message is expected to point at the
                // file itself.
                assertEquals(Uri.fromFile(picture), sent);
            } else {
                // a JPEG made from it in the app's cache
                assertTrue(sent.getPath().startsWith(new File(chat.getCacheDir(), "luban").getPath()));
                assertTrue(sent.getPath().endsWith(".jpg"));
            }
        }
        // both are on the server: the history shows them from its addresses
        ChatActivity again = openChat();
        // 4 seed messages plus the two pictures give 6. Their content then holds the server's
        // download address rather than a local Uri.
        assertEquals(6, again.datas.size());
        assertTrue(again.datas.get(5).getContent().optString(1).contains("/msg/downloadimg?id="));
    }

    @Test
    public void aPhotoFromTheCameraIsSent() throws IOException {
        login();
        ChatActivity chat = openChat();
        chat.findViewById(R.id.rlTakePhoto).performClick();
        idleMainLooper();
        ShadowActivity.IntentForResult take = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ChatActivity.REQUEST_TAKE_PHOTO, take.requestCode);
        // The camera permission is granted before the camera screen is built, so that it can go
        // ahead without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, take.intent).setup().get();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        // The first button in the camera screen's layout is expected to start the device's
        // capture.
        buttons.getChildAt(0).performClick();

        // the device's camera app writes the photo where it is asked to
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The shadow content resolver returns the PNG bytes for the output Uri, as if the camera
        // app had written them there.
        shadowOf(camera.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(png()));
        // RESULT_OK with an empty intent matches a capture app that wrote its output where the
        // request asked.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertTrue(camera.isFinishing());
        Intent photo = shadowOf(camera).getResultIntent();
        shadowOf(chat).receiveResult(take.intent, shadowOf(camera).getResultCode(), photo);

        waitForSize(chat, 5);
        Message m = chat.datas.get(4);
        assertEquals(5, m.getType());
        assertEquals("image", m.getContent().optString(0));
        // The message is expected to point at the file named by the camera screen's "path" extra.
        assertEquals(Uri.fromFile(new File(photo.getStringExtra("path"))), m.getContent().opt(1));
        assertTrue(onUsersSide(row(chat, 4)));
    }

    @Test
    public void aFaceIsShownLocallyOnly() {
        login();
        ChatActivity chat = openChat();
        chat.findViewById(R.id.ivEmo).performClick();
        // The face panel must be shown before one of its faces can be clicked.
        assertTrue(chat.mElEmotion.isShown());
        ((ViewGroup) chat.mElEmotion.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(5, chat.datas.size());
        Message m = chat.datas.get(4);
        assertEquals(1, m.getType());
        // Id 0 marks a message with no server id: the face is added to the list locally and not
        // sent.
        assertEquals(0, m.getId());
        assertEquals("😊", text(m));
        assertEquals("😊", ((TextView) row(chat, 4).findViewById(R.id.tvChatFace)).getText().toString());
        // the next poll finds the doctor's last message already shown above the face
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        settle();
        assertEquals(5, chat.datas.size());
        // A fresh chat shows only the 4 seed messages, so the face was never stored on the server.
        assertEquals(4, openChat().datas.size());
    }

    /** Touches the hold-to-talk button: inside at its middle, or left of it. */
    private static void touch(View button, int action, boolean inside) {
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        // Outside means 10 px left of the button's left edge, which the app is expected to treat
        // as moving off to cancel.
        float x = inside ? at[0] + button.getWidth() / 2f : at[0] - 10;
        // The touch is at half the button's height, so only x decides whether it is inside or
        // outside.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, at[1] + button.getHeight() / 2f, 0));
    }

    private static String tipText(PopupWindow tip) {
        return ((TextView) tip.getContentView().findViewById(R.id.rc_audio_state_text)).getText().toString();
    }

    @Test
    public void holdToTalkShowsItsTipsAndEndsAtTheCap() {
        login();
        ChatActivity chat = openChat();
        // The audio icon switches the input to the hold-to-talk button, which must be shown before
        // it is touched.
        chat.mIvAudio.performClick();
        View talk = chat.mBtnAudio;
        assertTrue(talk.isShown());

        touch(talk, MotionEvent.ACTION_DOWN, true);
        // The tip is read as the latest PopupWindow, since the app opens it on the touch.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals(chat.getString(R.string.voice_rec), tipText(tip));
        touch(talk, MotionEvent.ACTION_MOVE, false);
        assertEquals(chat.getString(R.string.voice_cancel), tipText(tip));
        touch(talk, MotionEvent.ACTION_MOVE, true);
        assertEquals(chat.getString(R.string.voice_rec), tipText(tip));
        // released at once: too short, the tip says so for a moment
        touch(talk, MotionEvent.ACTION_UP, true);
        assertEquals(chat.getString(R.string.voice_short), tipText(tip));
        // One second of looper time is enough for the short-recording tip to go away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(tip.isShowing());

        // held on: the last 10 seconds count down, and the recording ends by itself at 60 s
        touch(talk, MotionEvent.ACTION_DOWN, true);
        // The tip is fetched again because a new press may open a new popup window.
        tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // 50.5 s of looper time is 9.5 s short of the 60 s cap, and at this point the counter is
        // expected to show 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50500));
        assertEquals("10", ((TextView) tip.getContentView().findViewById(R.id.rc_audio_timer)).getText().toString());
        // Ten more seconds bring the total to 60.5 s, past the cap, so the recording has ended and
        // its tip is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(tip.isShowing());
        touch(talk, MotionEvent.ACTION_UP, true);
        // without a microphone no audio is written, so nothing is sent
        settle();
        // The list still holds the four seed messages, so no voice message was added.
        assertEquals(4, chat.datas.size());
    }
}
