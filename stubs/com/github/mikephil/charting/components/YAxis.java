// Replaces MPAndroidChart's YAxis: value range, label count and format, label placement.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private Float axisMax;
    private Float axisMin;
    private int labelCount = 6;
    private float spaceTop = 10f;
    private boolean startAtZero = true;
    private ValueFormatter formatter;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float yOffset;

    /**
     * Limit lines are not kept or drawn here, so this method and the next do nothing, unlike the
     * library.
     */
    public void removeAllLimitLines() {
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
    }

    public void setAxisMaxValue(float max) { this.axisMax = max; }
    public void setAxisMinValue(float min) { this.axisMin = min; }

    public void setLabelCount(int count, boolean force) {
        // The force flag is ignored, and exactly this many evenly spaced labels are always drawn;
        // the library treats the count as approximate unless force is set.
        this.labelCount = Math.max(2, count);
    }

    public void setSpaceTop(float percent) { this.spaceTop = percent; }
    public void setStartAtZero(boolean startAtZero) { this.startAtZero = startAtZero; }
    public void setValueFormatter(ValueFormatter formatter) { this.formatter = formatter; }
    public void setPosition(YAxisLabelPosition position) { this.position = position; }
    public void setYOffset(float offset) { this.yOffset = offset; }

    public Float getAxisMax() { return axisMax; }
    public Float getAxisMin() { return axisMin; }
    public int getLabelCount() { return labelCount; }
    public float getSpaceTop() { return spaceTop; }
    public boolean isStartAtZero() { return startAtZero; }
    public YAxisLabelPosition getLabelPosition() { return position; }
    public float getYOffset() { return yOffset; }

    public String getFormattedLabel(float value) {
        return formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
    }
}
