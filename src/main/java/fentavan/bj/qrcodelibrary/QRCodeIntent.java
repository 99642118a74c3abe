package fentavan.bj.qrcodelibrary;

/**
 * Extra names for starting {@link CaptureActivity} and reading its result.
 */
public final class QRCodeIntent {
    /** int, width of the scan frame in dp. */
    public static final String FRAME_WIDTH = "FRAME_WIDTH";
    /** int, height of the scan frame in dp. */
    public static final String FRAME_HEIGHT = "FRAME_HEIGHT";
    /** boolean, true to hand the code back to the caller instead of only showing it. */
    public static final String SET_RESULT = "SET_RESULT";
    /** String, the text of the code in the result Intent. */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private QRCodeIntent() {
    }
}
