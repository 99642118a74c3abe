/*
 * Returns a GIF from a local cache directory, downloading it there when it is absent, and hands
 * the result to a callback: the File on success, or null when the download reports an error.
 */
package fentavan.unpdsb.Utils;

import java.io.File;

import fentavan.unpdsb.AppConfig;
import fentavan.unpdsb.interfaces.CommonCallback;

public class GifCacheUtil {

    //获取缓存的gif图片，不存在时下载
    public static void getFile(final String filename, String filePath, final CommonCallback<File> commonCallback){
        // Without a callback no result could be delivered, so nothing is created or downloaded.
        if (commonCallback==null){
            return;
        }
        final File file= new File(AppConfig.GIF_PATH);
        if (!file.exists()){
            file.mkdirs();
        }
        // Only filename is used to look up the cache, so two sources that share a filename resolve
        // to the same cached file.
        final File file1=new File(file,filename);
        if (file1.exists()){//已经存在直接返回
            commonCallback.callback(file1);
            return;
        }
        DownloadUtil.Callback callback=new DownloadUtil.Callback() {
            @Override
            public void onSuccess(File file) {
                commonCallback.callback(file);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(Throwable e) {
                commonCallback.callback(null);
            }
        };

        // Passes the cache directory and filename with filePath; progress updates are ignored, and
        // only success or error reaches the caller.
        new DownloadUtil().download("downloadGif",file,filename,filePath,callback);
    }


}
