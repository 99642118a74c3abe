// Stand-in for NoHttp's DownloadQueue (com.yanzhenjie.nohttp.download.DownloadQueue): only the type is used.
package com.yanzhenjie.nohttp.download;

public class DownloadQueue {
}
