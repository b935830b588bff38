/*
 * Overlay for the map center that shows one of three states: crosshairs, a text message or a
 * spinner. Each show method sets the visibility of all three child views itself. Calls can
 * therefore come in any order without leftover visibility from the previous state.
 */
package com.pridevia.bluedot.ui.custom_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridevia.bluedot.R;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

public class MapCenterOverlayView extends RelativeLayout {

    private TextView messageView;
    private ImageView crossHairs;
    private ProgressBarCircularIndeterminate progressBar;

    /**
     * Only a Context constructor exists, so this view is built in code; inflating it from layout
     * XML would need the AttributeSet constructor.
     */
    public MapCenterOverlayView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_map_center, this, true);
        crossHairs = (ImageView) view.findViewById(R.id.iv_cross_hairs);
        progressBar = (ProgressBarCircularIndeterminate) view.findViewById(R.id.progressBar);
        messageView = (TextView) view.findViewById(R.id.tvMessage);
    }

    public void showCrossHairs(){
        progressBar.setVisibility(GONE);
        crossHairs.setVisibility(VISIBLE);
        messageView.setVisibility(GONE);
        messageView.setText("");
    }

    public void showMessage(String message){
        messageView.setVisibility(VISIBLE);
        messageView.setText(message);
        progressBar.setVisibility(GONE);
        crossHairs.setVisibility(GONE);
    }

    /**
     * Unlike showCrossHairs, this keeps the message view visible and only empties its text.
     */
    public void showProgress(){
        progressBar.setVisibility(VISIBLE);
        crossHairs.setVisibility(GONE);
        messageView.setVisibility(VISIBLE);
        messageView.setText("");
    }

}
