/*
 * Finds a file's MIME type and opens the file in another app. getMimeInfo first looks the exact
 * path up in the MediaStore image, audio and video tables, in that order. On a match it returns
 * the row id, the stored MIME type and a content Uri; otherwise it falls back to a MimeTypeMap
 * lookup of the extension. onActionFile then sends an ACTION_VIEW intent with the content Uri for
 * a media row, or with a file Uri after checking that some activity handles it.
 */
package com.rennovan.baseframe.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.rennovan.baseframe.PhException;

import java.io.File;

public class PhMimeUtils {
    /**
     * Result of a lookup; the constructor's defaults (empty type, UNKNOWN media type, id -1, null
     * media and content Uris) mark a file not found in the MediaStore.
     */
    public static class MimeInfo {
        public String strFileName;
        public String strMimeType;

        public Uri fileUri;
        public int mediaType;
        public int id;
        public Uri mediaUri;
        public Uri contentUri;

        public MimeInfo(String strFileName) {
            this.strFileName = strFileName;
            strMimeType = "";
            mediaType = MediaType.UNKNOWN;
            // A file-scheme Uri of the path, used for the intent when no media row matched.
            fileUri = Uri.fromFile(new File(strFileName));
            id = -1;
            mediaUri = null;
            contentUri = null;
        }
    }

    /**
     * Which MediaStore table matched; UNKNOWN means the extension fallback was used.
     */
    public interface MediaType {
        int UNKNOWN = -1;
        int IMAGE = 1;
        int AUDIO = 2;
        int VIDEO = 3;
    }

    public static void onActionFile(Context context, String strFileName) throws PhException.NotSupportException {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // Get MimeType from DB
        MimeInfo mimeInfo = getMimeInfo(context, strFileName);
        if (mimeInfo == null)
            throw new PhException.NotSupportException();

        // Only the fallback path checks for a handler first; a media Uri goes straight to
        // startActivity.
        if (mimeInfo.mediaType == MediaType.UNKNOWN) {
            intent.setDataAndType(mimeInfo.fileUri, mimeInfo.strMimeType);
            if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() <= 0)
                throw new PhException.NotSupportException();

            // context must be an Activity, since it is cast before starting; a missing handler
            // surfaces as a new ActivityNotFoundException.
            try {
                ((Activity) context).startActivity(intent);
            } catch (ActivityNotFoundException e) {
                throw new ActivityNotFoundException();
            }
        } else {
            intent.setDataAndType(mimeInfo.contentUri, mimeInfo.strMimeType);

            try {
                ((Activity) context).startActivity(intent);
            } catch (ActivityNotFoundException e) {
                throw new ActivityNotFoundException();
            }
        }
    }

    public static MimeInfo getMimeInfo(Context context, String strFileName) {
        // Search MimeType from system DB
        final ContentResolver cr = context.getContentResolver();
        MimeInfo mimeInfo = getMimeInfo(cr, strFileName);

        if (mimeInfo != null)
            return mimeInfo;
        else {
            // Search file extend name in map
            int iLoc = strFileName.lastIndexOf('.');
            // A name without a dot gives an empty extension.
            String strExtName = "";
            if (iLoc >= 0)
                strExtName = strFileName.substring(iLoc + 1);

            mimeInfo = new MimeInfo(strFileName);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // Lowercased so that "photo.JPG" looks up "jpg"; an unknown or empty extension leaves
            // strMimeType null.
            mimeInfo.strMimeType = mime.getMimeTypeFromExtension(strExtName.toLowerCase());
            return mimeInfo;
        }
    }

    private static MimeInfo getMimeInfo(ContentResolver cr, String strFileName) {
        Cursor cursor = null;

        MimeInfo mimeInfo = null;
        try {
            // The path must equal the stored DATA column exactly, and the first table with a
            // matching row wins.
            Uri mimeUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            int iMediaType = MediaType.IMAGE;

            // Audio, then video, is tried only when the previous query finds no row; its empty
            // cursor is closed first.
            cursor = cr.query(mimeUri, null, MediaStore.Images.ImageColumns.DATA + " = ?", new String[]{strFileName}, null);
            if (cursor == null || cursor.getCount() == 0) {
                if (cursor != null)
                    cursor.close();
                mimeUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                iMediaType = MediaType.AUDIO;
                cursor = cr.query(mimeUri, null, MediaStore.Audio.Media.DATA + " = ?", new String[]{strFileName}, null);
            }

            if (cursor == null || cursor.getCount() == 0) {
                if (cursor != null)
                    cursor.close();
                mimeUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                iMediaType = MediaType.VIDEO;
                cursor = cr.query(mimeUri, null, MediaStore.Video.Media.DATA + " = ?", new String[]{strFileName}, null);
            }

            int nID = -1;
            // Column 0 of the first row is taken as the id; with no row nID stays -1 and null is
            // returned after the finally block closes the cursor.
            if (cursor != null && cursor.moveToFirst())
                nID = cursor.getInt(0);

            if (nID == -1)
                return null;

            mimeInfo = new MimeInfo(strFileName);

            mimeInfo.id = nID;
            mimeInfo.mediaType = iMediaType;
            // The MIME type comes from the row's own column, not from the extension.
            mimeInfo.strMimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
            mimeInfo.mediaUri = mimeUri;
            mimeInfo.contentUri = ContentUris.withAppendedId(mimeUri, nID);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return mimeInfo;
    }
}
