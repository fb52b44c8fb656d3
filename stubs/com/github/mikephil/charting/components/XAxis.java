// Replaces MPAndroidChart's XAxis: where the x labels go and how many are skipped.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Only two placements exist here; the library also has both-sided and inside positions.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidFirstLastClipping;
    private int spaceBetweenLabels = 4;
    private int labelsToSkip = -1;

    public void setPosition(XAxisPosition position) { this.position = position; }
    public void setAvoidFirstLastClipping(boolean avoid) { this.avoidFirstLastClipping = avoid; }
    public void setSpaceBetweenLabels(int characters) { this.spaceBetweenLabels = characters; }
    public void setLabelsToSkip(int count) { this.labelsToSkip = count; }

    public XAxisPosition getPosition() { return position; }
    public boolean isAvoidFirstLastClipping() { return avoidFirstLastClipping; }
    public int getSpaceBetweenLabels() { return spaceBetweenLabels; }
    public int getLabelsToSkip() { return labelsToSkip; }
}
