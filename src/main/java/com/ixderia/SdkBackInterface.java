/*
 * Callback contract for login and ad outcomes, each success or failure without data.
 */
package com.ixderia;

public interface SdkBackInterface {
    void loginCallBackSucess();
    void loginCallBackFail();

    void adCallBackSucess();
    void adCallBackFail();
}
