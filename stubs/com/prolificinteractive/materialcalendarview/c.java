// Replaces MaterialCalendarView's display mode (obfuscated name as the code names it).
package com.prolificinteractive.materialcalendarview;

public enum c {
    MONTHS, WEEKS
}
