// Stand-in for the device's "time.set" system service interface (not in the tree): the member
// jp.co.fenretix.Time calls. Off the device getSystemService("time.set") gives null.
package com.b4.time;

import android.os.RemoteException;

public interface ITime {
    boolean setTimeFinished(int year, int month, int day, int hour, int minute, int second)
            throws RemoteException;
}
