// Stand-in for the device's "time.set" system service, which jp.co.fenretix.Time calls to set the
// clock. It is not the device's service and sets no clock: it keeps the date and time it was last
// given, exactly as received (the month as the caller hands it on), and answers true.
package com.b4.time;

public class TimeServiceStandIn implements ITime {
    /** The last call's fields (year, month, day, hour, minute, second), or null before any call. */
    public int[] lastTime;

    @Override
    public boolean setTimeFinished(int year, int month, int day, int hour, int minute, int second) {
        lastTime = new int[] {year, month, day, hour, minute, second};
        return true;
    }
}
