/*
 * Turns a View click into a call on a Listener and passes along a fixed source id, so that one
 * Listener can tell several click sources apart.
 */
package com.dorsavio.stormhtsystem.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener{
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // The id given at construction is forwarded with the clicked view;
        // ItemSelectShohinBindingImpl uses id 1.
        this.mListener._internalCallbackOnClick(mSourceId, arg0);
    }
    public static interface Listener {
        public abstract void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
