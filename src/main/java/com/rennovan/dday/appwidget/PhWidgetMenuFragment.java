/*
 * Shows two tappable text items, list and setting, and forwards the id of the tapped view to the
 * hosting activity, which decides what each id does. onAttach binds the activity as
 * PhWidgetListener, and onClick then relays ids to it, so the activity must implement that
 * interface.
 */
package com.rennovan.dday.appwidget;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennovan.baseframe.PhBaseFragment;
import com.rennovan.dday.R;

public class PhWidgetMenuFragment extends PhBaseFragment implements View.OnClickListener {

    private PhWidgetListener mWidgetListener;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host that does not implement the listener fails here at attach time with a message
        // naming the activity, rather than on the first click.
        try {
            mWidgetListener = (PhWidgetListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement PhWidgetListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View widgetMenuView = inflater.inflate(R.layout.fragment_widget_menu, null);

        TextView tvMenuList = widgetMenuView.findViewById(R.id.tv_widget_menu_list);
        tvMenuList.setOnClickListener(this);

        TextView tvMenuSetting = widgetMenuView.findViewById(R.id.tv_widget_menu_setting);
        tvMenuSetting.setOnClickListener(this);

        return widgetMenuView;
    }

    @Override
    public void onClick(View v) {
        int buttonId = v.getId();
        // widget menu click
        mWidgetListener.onClick(buttonId);
    }
}
