package com.rennovan.baseframe.utils;

import android.content.Context;
import android.os.Environment;
import android.text.format.DateFormat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhFileUtils {
    /**
     * return Filename
     * @param strFilePath
     * @return String : Filename
     */
    public static String getFileName(String strFilePath) {
        // null and blank paths are returned unchanged.
        if (strFilePath == null || strFilePath.trim().length() == 0)
            return strFilePath;

        // Only '/' counts as a separator: "a/b.txt" gives "b.txt", and a path without '/' comes
        // back whole.
        int iPos = strFilePath.lastIndexOf('/');
        if (iPos >= 0)
            strFilePath = strFilePath.substring(iPos + 1);
        return strFilePath;
    }

    /**
     * return extension name
     *
     * @param strFilePath
     * @return String
     */
    public static String getFileExt(String strFilePath) {
        strFilePath = getFileName(strFilePath);
        if (strFilePath == null)
            return null;

        // The dot is searched in the file name. "a.tar.gz" gives "gz", and no dot gives null.
        int iPos = strFilePath.lastIndexOf('.');
        if (iPos == -1)
            return null;
        else
            return strFilePath.substring(iPos + 1);
    }

    /**
     * return Filename with out extension name
     *
     * @param strFilePath
     * @return String
     */
    public static String getFileNameWithoutExt(String strFilePath) {
        if (strFilePath == null || strFilePath.length() == 0)
            return strFilePath;

        // Cuts at the last dot of the file name: "a.tar.gz" gives "a.tar", and ".rc" gives "".
        int iPos = strFilePath.lastIndexOf(".");
        if (iPos == -1 || iPos < strFilePath.lastIndexOf('/'))
            return strFilePath;

        return strFilePath.substring(0, iPos);
    }

    /**
     * return String of file size
     *
     * @param unFileSize
     */
    public static String getSizeString(long unFileSize) {
        String strUnit = null;
        float numberSize = unFileSize;

        // Units step by 1024. Negative sizes give null, 1 gives "1Byte" and 0 gives "0Bytes".
        if (unFileSize < 0)
            return null;
        else if ((float) unFileSize >= (1024 * 1024 * 1024)) {
            numberSize = numberSize / (1024 * 1024 * 1024);
            strUnit = "GB";
        } else if ((float) unFileSize >= (1024 * 1024)) {
            numberSize = numberSize / (1024 * 1024);
            strUnit = "MB";
        } else if ((float) unFileSize >= 1024) {
            numberSize = numberSize / 1024;
            strUnit = "KB";
        } else {
            if (unFileSize < 2)
                strUnit = "Byte";
            else
                strUnit = "Bytes";
        }

        // ~:integer, ..:decimal
        // integer(9): 1234567890
        // deci n:     ~.1234567890
        // int size:          ~~~~
        int nLengthBySize = -1;
        // The digits of the integer part set the decimals. 1536 gives "1.50KB", 15360 gives
        // "15.0KB" and 153600 gives "150KB". The default locale may print a comma as the decimal
        // separator.
        if ((float) unFileSize >= 1024)
            nLengthBySize = Integer.toString((int) numberSize).length();

        switch (nLengthBySize) {
            // ~.1234567890 -> [<-~.123<-KB]
            case 1: // ~...
                return String.format("%.2f%s", numberSize, strUnit);
            // ~~.1234567890 -> [<-~~.12<-MB]
            case 2: // ~~..
                return String.format("%.1f%s", numberSize, strUnit);
            // bytes
            case -1:
                //~~~~ -> [<-~~~~<-GB]
            default:
                return String.format("%d%s", (int) numberSize, strUnit);
        }
    }

    /**
     * Get Date format of timeMillis to local format
     */
    public static String getTimeString(Context context, long timeMillis) {
        // Date only, no time, in the device's short date format.
        return DateFormat.getDateFormat(context).format(new Date(timeMillis));
    }

    public static String getHomeStoragePath() {
        String strPath = Environment.getExternalStorageDirectory().toString();
        strPath += File.separator;

        return strPath;
    }

    public static String getRootStoragePath() {
        // first path segment of the external storage directory
        String strPath = Environment.getExternalStorageDirectory().toString();
        // Keeps up to the first '/' after index 2: "/storage/emulated/0" gives "/storage/". With
        // no such '/', the result is "".
        strPath = strPath.substring(0, strPath.indexOf('/', 2) + 1);

        return strPath;
    }

    public static String getTempFileName() {
        Date today = new Date();
        // Has one-second resolution in the default time zone, so two calls in the same second
        // return the same name.
        SimpleDateFormat dfmt = new SimpleDateFormat("yyyyMMdd_HHmmss");

        return dfmt.format(today);
    }
}
