// Replaces MPAndroidChart's LineDataSet: the entries of one line and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * Keeps the entries and drawing settings as plain fields and draws nothing; each setter stores its
 * value unchanged, unlike MPAndroidChart, which clamps line width to 0.2–10 and converts widths
 * and circle sizes from dp to pixels.
 */
public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private int fillColor = Color.rgb(140, 234, 255);
    private int fillAlpha = 85;
    private float lineWidth = 1f;
    private float circleSize = 4f;
    private float valueTextSize = 9f;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private boolean drawValues = true;
    private float[] dash;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        // Non-positive lengths clear the dash here, where MPAndroidChart builds a DashPathEffect
        // from whatever lengths it gets.
        dash = lineLength > 0 && spaceLength > 0 ? new float[]{lineLength, spaceLength, phase} : null;
    }

    public void setColor(int color) { this.color = color; }
    public void setCircleColor(int color) { this.circleColor = color; }
    public void setLineWidth(float width) { this.lineWidth = width; }
    public void setCircleSize(float size) { this.circleSize = size; }
    public void setDrawCircleHole(boolean hole) { this.drawCircleHole = hole; }
    public void setValueTextSize(float size) { this.valueTextSize = size; }
    public void setFillAlpha(int alpha) { this.fillAlpha = alpha; }
    public void setFillColor(int color) { this.fillColor = color; }
    public void setDrawFilled(boolean filled) { this.drawFilled = filled; }
    public void setDrawValues(boolean values) { this.drawValues = values; }

    public List<Entry> getEntries() { return entries; }
    public String getLabel() { return label; }
    public int getColor() { return color; }
    public int getCircleColor() { return circleColor; }
    public int getFillColor() { return fillColor; }
    public int getFillAlpha() { return fillAlpha; }
    public float getLineWidth() { return lineWidth; }
    public float getCircleSize() { return circleSize; }
    public float getValueTextSize() { return valueTextSize; }
    public boolean isDrawCircleHole() { return drawCircleHole; }
    public boolean isDrawFilled() { return drawFilled; }
    public boolean isDrawValues() { return drawValues; }
    public float[] getDash() { return dash; }
}
