/*
 * Shows two buttons: one takes a photo, one records a video, each through the device's camera app.
 * On a fresh start it asks for the camera permission and finishes with 103 if the permission is
 * refused. A photo is written to a gallery entry made in takePhoto; its Uri is kept in the saved
 * state so that onActivityResult can still find it if the activity is recreated. onActivityResult
 * copies the capture into the app's private "camera" folder, adds a cover image for a video, sets
 * the result and finishes. If any step fails, a toast is shown, no result is set, and the screen
 * stays open for another try.
 */
package com.lanterel.chathelp.video;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo or a video with the device's camera app and returns it to the caller: 101 with "path" (the photo
 * file), 102 with "path" (the video file) and "bitmap" (a cover image file made from the video), 103 when the
 * camera permission is refused. Backing out returns nothing.
 */
public class CameraActivity extends Activity {

    /**
     * These are returned as the result code itself, not with RESULT_OK, so the caller tells photo,
     * video and refusal apart by the code alone.
     */
    public static final int RESULT_PHOTO = 101;
    public static final int RESULT_VIDEO = 102;
    public static final int RESULT_NO_PERMISSION = 103;

    /**
     * The permission request and the two camera launches each have their own code, so the
     * callbacks can tell which of them answered.
     */
    private static final int REQUEST_PERMISSION = 1;
    private static final int REQUEST_PHOTO = 2;
    private static final int REQUEST_VIDEO = 3;

    /**
     * This is the saved-state key for mPhotoUri.
     */
    private static final String STATE_PHOTO_URI = "photoUri";

    // where the camera app writes the photo (a gallery entry); null when none could be made
    private Uri mPhotoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        Button photo = new Button(this);
        photo.setText("拍照");
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        root.addView(photo);
        Button video = new Button(this);
        video.setText("录像");
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No output location is given, so the camera app picks where the video goes and
                // returns its Uri in the result data, which is read at 731.
                startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_VIDEO);
            }
        });
        root.addView(video);
        setContentView(root);

        // The activity is being recreated, for example while the camera app was in front: the
        // pending gallery entry comes back from the saved state, and the permission is not asked
        // again.
        if (savedInstanceState != null) {
            mPhotoUri = savedInstanceState.getParcelable(STATE_PHOTO_URI);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // storage is asked along, for the gallery entry of a photo on older systems
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PHOTO_URI, mPhotoUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera permission decides here; a refused storage permission lets the screen go
        // on.
        if (requestCode == REQUEST_PERMISSION
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            setResult(RESULT_NO_PERMISSION);
            finish();
        }
    }

    private void takePhoto() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // This adds an empty gallery entry for the camera app to fill. Without storage
            // permission the insert throws, and the photo falls back to the returned small
            // picture.
            mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (SecurityException e) {
            // no storage permission: the camera app's small picture is kept instead
            mPhotoUri = null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (mPhotoUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            // The camera app gets write access to that Uri only through this grant.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled video leaves nothing behind, so only the photo's pending entry needs
        // removing.
        if (resultCode != RESULT_OK) {
            // nothing taken: the empty gallery entry goes, and the user can try again or back out
            if (requestCode == REQUEST_PHOTO && mPhotoUri != null) {
                getContentResolver().delete(mPhotoUri, null, null);
                mPhotoUri = null;
            }
            return;
        }
        File dir = new File(getFilesDir(), "camera");
        dir.mkdirs();
        // One timestamp names both the video and its cover, so they pair up, as in VID_<t>.mp4 and
        // VID_<t>_cover.jpg.
        String name = String.valueOf(System.currentTimeMillis());
        try {
            if (requestCode == REQUEST_PHOTO) {
                File photo = new File(dir, "IMG_" + name + ".jpg");
                if (mPhotoUri != null) {
                    copy(mPhotoUri, photo);
                } else {
                    // With no EXTRA_OUTPUT, the camera app returns only a small bitmap under the
                    // "data" extra.
                    save((Bitmap) data.getExtras().get("data"), photo);
                }
                setResult(RESULT_PHOTO, new Intent().putExtra("path", photo.getAbsolutePath()));
                finish();
            } else if (requestCode == REQUEST_VIDEO) {
                File video = new File(dir, "VID_" + name + ".mp4");
                copy(data.getData(), video);
                File cover = new File(dir, "VID_" + name + "_cover.jpg");
                save(coverOf(video), cover);
                setResult(RESULT_VIDEO, new Intent().putExtra("path", video.getAbsolutePath())
                        .putExtra("bitmap", cover.getAbsolutePath()));
                finish();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "拍摄失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** The first frame of the video, or the system's thumbnail of it. */
    private static Bitmap coverOf(File video) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            retriever.setDataSource(video.getAbsolutePath());
            frame = retriever.getFrameAtTime();
        } finally {
            // The retriever is released even when setDataSource throws.
            retriever.release();
        }
        if (frame == null) {
            // There was no frame at the default time, so the system thumbnail is tried next. If
            // both are null, the failure is reported as an IOException.
            frame = ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
        }
        if (frame == null) {
            throw new IOException("no picture in " + video);
        }
        return frame;
    }

    private void copy(Uri from, File to) throws IOException {
        InputStream in = getContentResolver().openInputStream(from);
        // The content resolver can return null instead of throwing. That case is turned into an
        // IOException so the caller handles it like any other read failure.
        if (in == null) {
            throw new IOException("cannot read " + from);
        }
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Both streams are closed whether the copy ends normally or throws.
            in.close();
            out.close();
        }
    }

    private static void save(Bitmap bitmap, File to) throws IOException {
        OutputStream out = new FileOutputStream(to);
        try {
            // The bitmap is written as JPEG at quality 90, for both the photo fallback and the
            // video cover.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}
