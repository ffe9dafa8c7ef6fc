package com.weldaro.readbook.alipay;

import java.util.Map;

/**
 * The result map of PayTask.payV2: its resultStatus ("9000" paid, "8000" pending) and result.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
