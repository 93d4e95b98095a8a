/*
 * Holds the observable display state of the place picker for data binding. A default place and a
 * selected place each arrive as a three-part array that is split into a name and a detail line,
 * alongside a title, loading and showing flags and a click listener. The setters for the selected
 * parts, loading and showing refresh bindings through notifyPropertyChanged with fixed property
 * ids.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import android.databinding.BaseObservable;

import butterknife.internal.DebouncingOnClickListener;

public class SelectPlaceViewModel extends BaseObservable {

    /**
     * The arrays are stored by reference, so getPlaceParts and getSelectedParts return the very
     * array objects the caller passed in.
     */
    private String[] placeParts;
    private String[] selectedParts;

    private String title;
    private String placeName;
    private String placeDetail;
    private String selectedName;
    private String selectedDetail;
    private DebouncingOnClickListener clickListener;
    /**
     * These initial values are overwritten by the constructor arguments, so they never reach a
     * bound view.
     */
    private boolean loading = true;
    private boolean showing = false;

    // 构造函数
    public SelectPlaceViewModel(String[] placeDefaults, String[] selectedDefaults,
                                String title, boolean loading, boolean showing, DebouncingOnClickListener clickListener) {
        this.placeParts = placeDefaults;
        this.selectedParts = selectedDefaults;
        // Only an array of exactly three parts is split: {"A","B","C"} gives name "A" and detail
        // "B C"; null or any other length gives "" for both.
        this.placeName = placeDefaults != null && placeDefaults.length == 3 ? placeDefaults[0] : "";
        this.placeDetail = placeDefaults != null && placeDefaults.length == 3 ? placeDefaults[1] + " " + placeDefaults[2] : "";
        this.selectedName = selectedDefaults != null && selectedDefaults.length == 3 ? selectedDefaults[0] : "";
        this.selectedDetail = selectedDefaults != null && selectedDefaults.length == 3 ? selectedDefaults[1] + " " + selectedDefaults[2] : "";
        this.title = title;
        this.loading = loading;
        this.showing = showing;
        this.clickListener = clickListener;
    }

    /**
     * Recomputes selectedName and selectedDetail with the same three-part rule as the constructor,
     * so a two-element array clears both to "".
     */
    public void setSelectedParts(String[] selectedParts) {
        this.selectedParts = selectedParts;
        this.selectedName = selectedParts != null && selectedParts.length == 3 ? selectedParts[0] : "";
        this.selectedDetail = selectedParts != null && selectedParts.length == 3 ? selectedParts[1] + " " + selectedParts[2] : "";

        // 数据绑定属性 id
        notifyPropertyChanged(30);
        // The fixed integer ids used here and in setLoading and setShowing have to stay in step
        // with the binding ids the layouts observe.
        notifyPropertyChanged(31);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getPlaceDetail() {
        return placeDetail;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getSelectedDetail() {
        return selectedDetail;
    }

    public String getSelectedName() {
        return selectedName;
    }

    public String[] getPlaceParts() {
        return placeParts;
    }

    public String[] getSelectedParts() {
        return selectedParts;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(40);
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
        notifyPropertyChanged(29);
    }

    public DebouncingOnClickListener getClickListener() {
        return clickListener;
    }


}
