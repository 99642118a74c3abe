// Stand-in for NoHttp's RequestMethod (com.yanzhenjie.nohttp.RequestMethod).
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    POST
}
