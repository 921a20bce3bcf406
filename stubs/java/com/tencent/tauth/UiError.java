/*
 * Stand-in for the QQ open SDK (com.tencent.tauth; no registry serves it), written for this project
 * from the app's calls; only the members the app calls. QQ sharing is NOT rebuilt: every share
 * reports to its listener the error QQ gives when the QQ app is not installed.
 */
package com.tencent.tauth;

/**
 * Error handed to {@link IUiListener#onError(UiError)}.
 */
public class UiError {

    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
