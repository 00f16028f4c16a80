package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the old support library's Toolbar (not served here). Typekit's TypekitFactory only
 * tests views with instanceof against it and then reads getChildCount/getChildAt (ViewGroup's);
 * the app has no such toolbar, so the class only has to load.
 */
public abstract class Toolbar extends ViewGroup {
    public Toolbar(Context context) {
        super(context);
    }
}
