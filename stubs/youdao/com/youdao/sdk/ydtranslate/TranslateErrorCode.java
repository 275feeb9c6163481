// Stand-in for the Youdao translation SDK's error codes (com.youdao.sdk.ydtranslate.TranslateErrorCode).
package com.youdao.sdk.ydtranslate;

public enum TranslateErrorCode {
    INPUT_ERROR(101, "input error"),
    UNSUPPORTED_LANGUAGE(102, "unsupported language"),
    NOT_RECOGNIZED(301, "speech not recognized");

    private final int code;
    private final String message;

    TranslateErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
