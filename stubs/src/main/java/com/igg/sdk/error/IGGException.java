// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.error;

/** No error (empty code) or an error code with the code of its underlying cause. */
public class IGGException {
    private final String code;
    private final String underlyingCode;

    public IGGException(String code, String underlyingCode) {
        this.code = code;
        this.underlyingCode = underlyingCode;
    }

    public IGGException(String code) {
        this(code, code);
    }

    public static IGGException none() {
        return new IGGException("");
    }

    public boolean isOccurred() {
        return !code.isEmpty();
    }

    public boolean isNone() {
        return code.isEmpty();
    }

    public String getCode() {
        return code;
    }

    public String getBaseErrorCode() {
        return code;
    }

    public String getReadableUniqueCode() {
        return isNone() ? "" : code + "-" + underlyingCode;
    }

    public IGGException getUnderlyingException() {
        return new IGGException(underlyingCode);
    }

    @Override
    public String toString() {
        return "IGGException(" + getReadableUniqueCode() + ")";
    }
}
