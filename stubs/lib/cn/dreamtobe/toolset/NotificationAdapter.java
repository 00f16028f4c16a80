package cn.dreamtobe.toolset;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * Stand-in for cn.dreamtobe.toolset's NotificationAdapter (not served here): getTitleColor gives
 * the text colour of the system notification title, read from the platform's
 * TextAppearance.Material.Notification.Title style.
 */
public class NotificationAdapter {
    public static int getTitleColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(
                android.R.style.TextAppearance_Material_Notification_Title,
                new int[]{android.R.attr.textColor});
        int color = a.getColor(0, Color.BLACK);
        a.recycle();
        return color;
    }
}
