/*
 * Carries the outcome of a connection attempt as an error code plus a message; isConnected is true
 * only for CODE_SUCCESS, so any code other than 0 counts as a failure.
 */
package cn.garlavik.lib.go.gtp;

import java.io.Serializable;

public class ConnectResult implements Serializable {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILED = 1;

    public static final long serialVersionUID = 42L;

    public int mErrorCode;
    public String mErrorMessage;

    public ConnectResult(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public boolean isConnected() {
        return mErrorCode == CODE_SUCCESS;
    }
}
