/*
 * Turns a content URI into a file path by reading the MediaStore data column. getDocumentPath
 * handles document URIs by looking up the image row with the same ID, while getDataColumnPath
 * queries the URI itself.
 */
package com.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FilePathResolver {

    @SuppressLint("NewApi")
    public static String getDocumentPath(Context context, Uri contentUri) {

        String wholeID = DocumentsContract.getDocumentId(contentUri);

        // A document ID such as "image:42" is split on the colon and the part after it is used as
        // the row ID; an ID without a colon throws, and CameraHelper catches that to fall back.
        String id = wholeID.split(":")[1];

        String[] column = {MediaStore.Images.Media.DATA};

        String sel = MediaStore.Images.Media._ID + "=?";

        Cursor cursor = context.getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{id}, null);

        // Stays empty when no row matches the ID.
        String filePath = "";

        int columnIndex = cursor.getColumnIndex(column[0]);

        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }

        cursor.close();

        return filePath;
    }

    @SuppressLint("NewApi")
    public static String getDataColumnPath(Context context, Uri uri) {


        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, uri, proj, null, null, null);
        // loadInBackground runs the query on the calling thread; a null cursor or an empty result
        // yields null.
        Cursor cursor = loader.loadInBackground();
        int column_index = 0;
        String result = null;
        if (cursor != null) {
            column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst())
                result = cursor.getString(column_index);
            cursor.close();
        }

        return result;
    }

}
