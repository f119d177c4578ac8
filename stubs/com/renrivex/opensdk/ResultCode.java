// Stand-in for the renamed AppNexus-style ad SDK (com.renrivex.opensdk.ResultCode).
package com.renrivex.opensdk;

public final class ResultCode {
    public static final int UNABLE_TO_FILL = 2;
    private final int code;
    private final String message;

    private ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ResultCode getNewInstance(int code) {
        return new ResultCode(code, code == UNABLE_TO_FILL ? "No ad available" : "Error " + code);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
