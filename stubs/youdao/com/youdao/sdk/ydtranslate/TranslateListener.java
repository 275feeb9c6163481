// Stand-in for the Youdao translation SDK's result listener (com.youdao.sdk.ydtranslate.TranslateListener).
package com.youdao.sdk.ydtranslate;

import java.util.List;

public interface TranslateListener {

    void onResult(Translate translate, String input, String requestId);

    void onError(TranslateErrorCode error, String requestId);

    void onResult(List<Translate> translates, List<String> inputs, List<TranslateErrorCode> errors, String requestId);
}
