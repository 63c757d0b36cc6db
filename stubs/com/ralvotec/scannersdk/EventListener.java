// Stand-in for the scanner SDK's listener interface (not in the tree): the six events that
// BarcodeManager forwards and the app's listeners implement.
package com.ralvotec.scannersdk;

public interface EventListener {
    void onReadData(BarcodeData data);

    void onDecodeTimeout();

    void onDecodeStart();

    void onDecodeStop();

    void onDecoderConnected();

    void onDecoderDisconnected();
}
