// Stand-in for the device's Wi-Fi save listener type (not in the tree); jp.co.fenretix.Wifi only
// passes it on, so it has no members.
package com.b4.wifi;

public interface ISaveListener {
}
