// Replaces the settings MPAndroidChart's axes share: shown or not, label colour, axis line,
// grid lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class AxisBase {
    protected boolean enabled = true;
    /**
     * Labels default to dark grey here; the library's default label colour is black.
     */
    protected int textColor = Color.DKGRAY;
    protected boolean drawAxisLine = true;
    protected boolean drawGridLines = true;
    protected float[] gridDash;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setTextColor(int color) { this.textColor = color; }
    public void setDrawAxisLine(boolean draw) { this.drawAxisLine = draw; }
    public void setDrawGridLines(boolean draw) { this.drawGridLines = draw; }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = lineLength > 0 && spaceLength > 0 ? new float[]{lineLength, spaceLength, phase} : null;
    }

    public boolean isEnabled() { return enabled; }
    public int getTextColor() { return textColor; }
    public boolean isDrawAxisLine() { return drawAxisLine; }
    public boolean isDrawGridLines() { return drawGridLines; }
    public float[] getGridDash() { return gridDash; }
}
