/*
 * Relays login and ad results to one replaceable SdkBackInterface target while implementing that
 * interface itself. Every forwarding method checks the target for null, so results that arrive
 * before setCallBack are dropped.
 */
package com.ixderia;

public class AndroidToUnityProxy implements SdkBackInterface {
	private final String TAG = "AndroidToUnityProxy";

    /**
     * 设置回调对象
     * @param cb 回调对象
     */
	public void setCallBack(SdkBackInterface cb) {
        // Replaces any earlier target; a null argument makes later forwards no-ops.
        this.mCallbackInterface = cb;
	}

    public void adCallBackSucess() {
        if (this.mCallbackInterface != null) {
            this.mCallbackInterface.adCallBackSucess();
        }
    }

    public void adCallBackFail() {
        if (this.mCallbackInterface != null) {
            this.mCallbackInterface.adCallBackFail();
        }
    }

    public void loginCallBackSucess(){
        if (this.mCallbackInterface != null) {
            this.mCallbackInterface.loginCallBackSucess();
        }
    }
    public void loginCallBackFail(){
        if(this.mCallbackInterface != null){
            this.mCallbackInterface.loginCallBackFail();
        }
    }

	private SdkBackInterface mCallbackInterface;
}
