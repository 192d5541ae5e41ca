/* Stand-in for the iFlytek speech SDK's recognition result (not served by any registry): the result JSON, {"sn":1,"ls":true,"ws":[{"cw":[{"w":"<text>"}]}]}. */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
