/*
 * Slider with a text readout for choosing a distance, backed by a DistancePresenter that the view
 * builds itself. User moves go from onValueChanged to the presenter. Values come back through
 * showDistance, which moves the slider and rewrites the label. presenter.start is the last step of
 * initViews, after the views and the slider listener are wired.
 */
package com.pridevia.bluedot.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridevia.bluedot.R;
import com.pridevia.bluedot.data.cloud.PreferencesStore;
import com.pridevia.bluedot.domain.adapter.LocationRequester;
import com.pridevia.bluedot.ui.presenter.DistancePresenter;
import com.pridevia.bluedot.ui.view.FuzzyLocationListener;
import com.gc.materialdesign.views.Slider;

public class FuzzyLocationView extends RelativeLayout implements FuzzyLocationListener, Slider.OnValueChangedListener {

    private TextView valueText;
    private String unit;
    private Slider slider;
    private DistancePresenter presenter;

    public FuzzyLocationView(Context context) {
        super(context);
        initViews(context);
    }

    public FuzzyLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FuzzyLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Every instance builds its own PreferencesStore and LocationRequester chain, and nothing here
     * is injected from outside.
     */
    private void initPresenter(){
        PreferencesStore cloudStorage = new PreferencesStore();
        LocationRequester locationProvider = new LocationRequester(cloudStorage);
        presenter = new DistancePresenter(this, locationProvider);
    }

    private void initViews(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_fuzzy_location, this, true);
        unit = getResources().getString(R.string.meters);
        valueText = (TextView) view.findViewById(R.id.tvValue);
        slider = (Slider) view.findViewById(R.id.slider);
        slider.setOnValueChangedListener(this);

        initPresenter();
        presenter.start();
    }

    @Override
    public void showDistance(int value) {
        // The guard skips updates that arrive before initViews has found both views. Example:
        // value 250 sets the slider to 250 and the text to 250, a space and the R.string.meters
        // string.
        if(slider != null && valueText != null){
            // Detach the listener so setting the value does not report back to the presenter
            slider.setOnValueChangedListener(null);
            slider.setValue(value);
            valueText.setText(value + " " + unit);
            slider.setOnValueChangedListener(this);
        }
    }

    @Override
    public void onValueChanged(int distanceMeters) {
        // presenter is still null between attaching the slider listener and initPresenter, hence
        // this check.
        if(presenter != null) {
            presenter.showDistance(distanceMeters);
        }
    }

}
