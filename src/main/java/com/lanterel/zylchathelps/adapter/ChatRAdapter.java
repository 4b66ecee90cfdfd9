/*
 * Binds a list of Message objects to chat rows. Each row's layout depends on whether the message
 * isMine. On every bind, the content views are reset and the one that fits the message type is
 * filled from its JSON content. Each bind also asks the server for the sender's avatar and sets it
 * on the row when it arrives. All rows share one MediaPlayer: mPlayer and mPlaying hold the voice
 * currently playing, so that play and stopPlaying can end it when a new voice starts, when the
 * same voice is tapped again, or when playback completes. Server paths for pictures and voices are
 * resolved by webUrl and sent with the stored authorization as the nztoken header.
 */
package com.lanterel.zylchathelps.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback3;
import com.valsato.healthmanager.domain.http.api.manage.DoctorClient;
import com.valsato.healthmanager.util.ShareData;

import org.json.JSONArray;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows the chat: the user's own messages on the right (item_chat_mine), the doctor's on the left
 * (item_chat_other). Each row has the time, the sender's avatar and one content view for the message type:
 * 1 face, 2 text, 3 GIF sticker, 4 voice (played on tap), 5 image or video cover.
 */
public class ChatRAdapter extends RecyclerView.Adapter<ChatRAdapter.ViewHolder> {

    /**
     * The view type chooses the layout, so RecyclerView only reuses a mine row for mine and an
     * other row for other.
     */
    private static final int VIEW_OTHER = 0;
    private static final int VIEW_MINE = 1;

    private Context mContext;
    private List<Message> mData;
    /**
     * Message times are shown as year-month-day hours:minutes in the device locale.
     */
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    // the voice being played, and its message
    private MediaPlayer mPlayer;
    /**
     * mPlaying is compared by reference in play to tell a second tap on the same voice from a tap
     * on another.
     */
    private Message mPlaying;

    /** data may be null: the list is handed over later through refresh. */
    public ChatRAdapter(Context context, List<Message> data) {
        mContext = context;
        mData = data;
    }

    /**
     * The whole list is replaced and every row is rebound, so each visible row asks for its avatar
     * again.
     */
    public void refresh(List<Message> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Shows the avatar of that user (GET /user/showavatar). A null userId asks nothing and leaves the view as
     * it is.
     */
    public static void setPic(String userId, final ImageView imageView) {
        if (userId == null) {
            return;
        }
        // A new request is sent on every call. The picture is set only when the body decodes into
        // a bitmap; on failure the view keeps what it had.
        new DoctorClient().getDoctorPic(userId, new Callback3<Response>() {
            @Override
            public void onSuccess(Response response, Response raw) {
                try {
                    if (response != null && response.getBody() != null) {
                        Bitmap pic = BitmapFactory.decodeStream(response.getBody().in());
                        if (pic != null) {
                            imageView.setImageBitmap(pic);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(RetrofitError error) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows with a different isMine use different layouts, so their holders are never swapped.
        return mData.get(position).isMine() ? VIEW_MINE : VIEW_OTHER;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == VIEW_MINE ? R.layout.item_chat_mine : R.layout.item_chat_other;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Message message = mData.get(position);
        holder.tvTime.setText(message.getTime() == null ? "" : mTimeFormat.format(message.getTime()));
        // Locally added faces and GIFs carry "avatar" instead of a user id: no avatar is asked for them.
        setPic("avatar".equals(message.getSenderId()) ? null : message.getSenderId(), holder.ivAvatar);

        // A recycled holder may still show an earlier message of another type with its voice
        // listener set. Everything is hidden first, and then only the view for this type is shown.
        holder.tvFace.setVisibility(View.GONE);
        holder.tvText.setVisibility(View.GONE);
        holder.ivGif.setVisibility(View.GONE);
        holder.llVoice.setVisibility(View.GONE);
        holder.flPic.setVisibility(View.GONE);
        holder.llVoice.setOnClickListener(null);

        JSONArray content = message.getContent();
        switch (message.getType()) {
            case 1:
                // [[glyph, kind]]
                holder.tvFace.setVisibility(View.VISIBLE);
                // Only the glyph of the first pair is shown.
                holder.tvFace.setText(content.optJSONArray(0).optString(0));
                break;
            case 2:
                // [[piece, kind], ...]: text pieces and inline faces, in order
                StringBuilder text = new StringBuilder();
                // Entries that are not arrays are skipped, and the pieces are joined in order. For
                // example [["Hi ",k],["☺",k]] gives "Hi ☺".
                for (int i = 0; i < content.length(); i++) {
                    JSONArray piece = content.optJSONArray(i);
                    if (piece != null) {
                        text.append(piece.optString(0));
                    }
                }
                holder.tvText.setVisibility(View.VISIBLE);
                holder.tvText.setText(text.toString());
                break;
            case 3:
                holder.ivGif.setVisibility(View.VISIBLE);
                // The sticker address comes from the message's sticker object, not from content.
                Glide.with(mContext).load(message.getBqssWebSticker().getGifUrl()).into(holder.ivGif);
                break;
            case 4:
                // [file Uri or web path, length in seconds]
                holder.llVoice.setVisibility(View.VISIBLE);
                // For example, content [uri, 12] shows 12".
                holder.tvVoiceLength.setText(content.opt(1) + "\"");
                holder.llVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        play(message);
                    }
                });
                break;
            case 5:
                // ["image", Uri or web path] or ["video", cover Uri, video Uri]
                holder.flPic.setVisibility(View.VISIBLE);
                // Only a video row gets the play marker over its cover.
                holder.tvPlay.setVisibility("video".equals(content.optString(0)) ? View.VISIBLE : View.GONE);
                Object picture = content.opt(1);
                // A local Uri is loaded directly. Anything else is taken as a server path,
                // resolved by webUrl, and requested with the nztoken header.
                if (picture instanceof Uri) {
                    Glide.with(mContext).load((Uri) picture).centerCrop().into(holder.ivPic);
                } else {
                    Glide.with(mContext).load(new GlideUrl(webUrl(String.valueOf(picture)), new LazyHeaders.Builder()
                            .addHeader("nztoken", ShareData.getShareStringData("authorization")).build()))
                            .centerCrop().into(holder.ivPic);
                }
                break;
            default:
                break;
        }
    }

    /** A web path from the server is taken against the picture server unless it is a whole address. */
    private String webUrl(String path) {
        // For example "a/b.jpg" becomes base + "/a/b.jpg", "/a/b.jpg" becomes base + "/a/b.jpg",
        // and an http or https address is left as it is.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = mContext.getString(R.string.server_pic);
        return path.startsWith("/") ? base + path : base + "/" + path;
    }

    /** Plays the voice from its local file or its web path; a tap on the voice being played stops it. */
    private void play(Message message) {
        // This is checked before stopPlaying clears mPlaying. A second tap on the same voice
        // therefore only stops it, while a tap on another voice stops the old one and starts the
        // new.
        boolean same = message == mPlaying;
        stopPlaying();
        if (same) {
            return;
        }
        Object source = message.getContent().opt(0);
        MediaPlayer player = new MediaPlayer();
        try {
            // A server voice is streamed through webUrl with the nztoken header. A local one is
            // read either from its Uri or from its path string.
            if (message.isFromWeb()) {
                Map<String, String> headers = new HashMap<>();
                headers.put("nztoken", ShareData.getShareStringData("authorization"));
                player.setDataSource(mContext, Uri.parse(webUrl(String.valueOf(source))), headers);
            } else if (source instanceof Uri) {
                player.setDataSource(mContext, (Uri) source);
            } else {
                player.setDataSource(String.valueOf(source));
            }
        } catch (IOException e) {
            e.printStackTrace();
            // If the source cannot be set, the new player is released; the previous voice has
            // already been stopped.
            player.release();
            return;
        }
        // Preparing runs in the background, and playback starts once it is ready.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The finished player is released and mPlaying cleared, so the next tap on this
                // voice plays it again.
                stopPlaying();
            }
        });
        // These are set before preparing, so a tap while the voice is still loading counts as the
        // same voice and cancels it.
        mPlayer = player;
        mPlaying = message;
        player.prepareAsync();
    }

    private void stopPlaying() {
        // Releasing ends playback whether the player is still preparing or already playing.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPlaying = null;
    }

    /**
     * onBindViewHolder uses every one of these views, so both item_chat_mine and item_chat_other
     * need all ten ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        ImageView ivAvatar;
        TextView tvFace;
        TextView tvText;
        ImageView ivGif;
        LinearLayout llVoice;
        TextView tvVoiceLength;
        View flPic;
        ImageView ivPic;
        TextView tvPlay;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvChatTime);
            ivAvatar = itemView.findViewById(R.id.ivChatAvatar);
            tvFace = itemView.findViewById(R.id.tvChatFace);
            tvText = itemView.findViewById(R.id.tvChatText);
            ivGif = itemView.findViewById(R.id.ivChatGif);
            llVoice = itemView.findViewById(R.id.llChatVoice);
            tvVoiceLength = itemView.findViewById(R.id.tvChatVoiceLength);
            flPic = itemView.findViewById(R.id.flChatPic);
            ivPic = itemView.findViewById(R.id.ivChatPic);
            tvPlay = itemView.findViewById(R.id.tvChatPlay);
        }
    }
}
