/*
 * Callback through which a dialog reports closing, by button index.
 */
package com.garreno.rsj.ui.task;

public interface DialogStateListener {

    void onDismiss(int index);
}
