// Stand-in for the Sobot SDK's ZhiChiUploadAppFileModelResult: an uploaded-file result, used here
// only as a list element type.
package com.sobot.chat.api.model;

public class ZhiChiUploadAppFileModelResult {
}
